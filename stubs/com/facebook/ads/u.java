// Stand-in for the Audience Network interstitial listener: the callbacks an interstitial would make (the stand-in makes none).
package com.facebook.ads;

public interface u {
    void a(a_2 ad);

    void a(a_2 ad, b_2 error);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
