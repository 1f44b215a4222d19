// Stand-in for the Audience Network ad size: an opaque constant for the banner size.
package com.facebook.ads;

public final class f {
    public static final f c = new f();

    private f() {
    }
}
