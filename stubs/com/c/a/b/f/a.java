// Short name for Universal Image Loader's ImageLoadingListener: the real listener interface under this name.
package com.c.a.b.f;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public interface a extends ImageLoadingListener {
}
