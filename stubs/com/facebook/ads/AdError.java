// Stand-in for the Audience Network ad error named in listener callbacks: carries nothing.
package com.facebook.ads;

public final class AdError {
    private AdError() {
    }
}
