// Stand-in for the Audience Network ad error named in listener callbacks: carries nothing.
package com.facebook.ads;

public final class b_2 {
    private b_2() {
    }
}
