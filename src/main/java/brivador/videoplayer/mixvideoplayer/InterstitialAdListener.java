package brivador.videoplayer.mixvideoplayer;

import com.facebook.ads.a_2;
import com.facebook.ads.b_2;

/**
 * Keeps the instance it was created for, so a callback acts on that same object. Every callback
 * except c is empty.
 */
class InterstitialAdListener
    implements com.facebook.ads.u
{

    final AdManager adManager;
    /**
     * The same object that was passed to the constructor, used by c below.
     */
    private final com.facebook.ads.r interstitial;

    InterstitialAdListener(AdManager admanager, com.facebook.ads.r r1)
    {
        adManager = admanager;
        interstitial = r1;
    }

    @Override
    public void a(a_2 ad)
    {
    }

    @Override
    public void a(a_2 ad, b_2 error)
    {
    }

    @Override
    public void b(a_2 ad)
    {
    }

    // Shows the interstitial once it has loaded
    @Override
    public void c(a_2 ad)
    {
        interstitial.b();
    }

    @Override
    public void d(a_2 ad)
    {
    }

    @Override
    public void e(a_2 ad)
    {
    }
}
