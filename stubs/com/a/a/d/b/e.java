// Short name for Glide's DiskCacheStrategy: same constants, matched to the real ones by name.
package com.a.a.d.b;

public enum e {
    ALL, NONE, SOURCE, RESULT
}
