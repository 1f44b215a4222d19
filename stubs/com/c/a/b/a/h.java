// Short name for Universal Image Loader's QueueProcessingType: same constants, matched to the real ones by name.
package com.c.a.b.a;

public enum h {
    FIFO, LIFO
}
