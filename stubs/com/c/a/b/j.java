// Short name for Universal Image Loader's ImageLoaderConfiguration.Builder: hands each short method on to the real builder.
package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class j {
    private final ImageLoaderConfiguration.Builder builder;

    public j(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    /** Short threadPriority. */
    public j a(int priority) {
        builder.threadPriority(priority);
        return this;
    }

    /** Short denyCacheImageMultipleSizesInMemory. */
    public j a() {
        builder.denyCacheImageMultipleSizesInMemory();
        return this;
    }

    /** Short diskCacheFileNameGenerator. */
    public j a(com.c.a.a.a.b.c generator) {
        builder.diskCacheFileNameGenerator(generator);
        return this;
    }

    /** Short diskCacheSize, in bytes. */
    public j b(int bytes) {
        builder.diskCacheSize(bytes);
        return this;
    }

    /** Short tasksProcessingOrder. */
    public j a(com.c.a.b.a.h order) {
        builder.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
        return this;
    }

    /** Short writeDebugLogs. */
    public j b() {
        builder.writeDebugLogs();
        return this;
    }

    /** Short build. */
    public ImageLoaderConfiguration c() {
        return builder.build();
    }
}
