package brivador.videoplayer.mixvideoplayer;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

/**
 * Keeps the instance it was created for, so a callback acts on that same object. Every callback
 * except onAdLoaded is empty.
 */
class InterstitialAdListener
    implements com.facebook.ads.InterstitialAdListener
{

    final AdManager adManager;
    /**
     * The same object that was passed to the constructor, used by onAdLoaded below.
     */
    private final com.facebook.ads.InterstitialAd interstitial;

    InterstitialAdListener(AdManager admanager, com.facebook.ads.InterstitialAd interstitialAd)
    {
        adManager = admanager;
        interstitial = interstitialAd;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad)
    {
    }

    @Override
    public void onError(Ad ad, AdError error)
    {
    }

    @Override
    public void onInterstitialDismissed(Ad ad)
    {
    }

    // Shows the interstitial once it has loaded
    @Override
    public void onAdLoaded(Ad ad)
    {
        interstitial.show();
    }

    @Override
    public void onAdClicked(Ad ad)
    {
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
    }
}
