// Stand-in for the Audience Network ad type named in listener callbacks: an empty marker.
package com.facebook.ads;

public interface Ad {
}
