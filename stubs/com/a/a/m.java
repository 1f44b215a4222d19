// Short name for Glide's RequestManager: hands load(String) on to the real one.
package com.a.a;

import com.bumptech.glide.RequestManager;

public final class m {
    private final RequestManager manager;

    m(RequestManager manager) {
        this.manager = manager;
    }

    /** Short load(String). */
    public c a(String model) {
        return new c(manager.load(model));
    }
}
