/*
 * Loads and shows ads from two SDKs: Google Mobile Ads interstitials and banners, and
 * com.facebook.ads banners and interstitials. The Google interstitial is kept in one field, so
 * loadInterstitial must run before showInterstitial, and it is shown only once isLoaded reports
 * true. The Facebook interstitial is not kept here; its listener shows it when loading finishes.
 * Every method catches all exceptions, and only addFacebookBanner reports the failure, as a toast
 * with the exception message.
 */
package brivador.videoplayer.mixvideoplayer;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager
{

    /**
     * Null until loadInterstitial runs; each later call replaces it with a new, not yet loaded ad.
     */
    InterstitialAd interstitialAd;

    public AdManager()
    {
        interstitialAd = null;
    }

    public void showInterstitial()
    {
        try
        {
            // If loadInterstitial has not run, interstitialAd is null and this call throws, which
            // the catch turns into a silent return. An ad that is still loading is skipped, not
            // queued for later.
            if(interstitialAd.isLoaded())
                interstitialAd.show();
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    public void loadInterstitial(Context context)
    {
        try
        {
            interstitialAd = new InterstitialAd(context);
            // The ad unit id is read from the string resource R.string.full through the context
            // passed in.
            interstitialAd.setAdUnitId(context.getString(R.string.full));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    /**
     * The flag picks the edge: true aligns to the parent top, false to the bottom.
     */
    public void addFacebookBanner(Context context, RelativeLayout relativelayout, boolean flag)
    {
        try
        {
            com.facebook.ads.AdView bannerView = new com.facebook.ads.AdView(context, "FB_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            // The view is added before its layout params are read, because addView gives it
            // default RelativeLayout.LayoutParams; the cast below depends on that.
            relativelayout.addView(bannerView);
            bannerView.loadAd();
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)bannerView.getLayoutParams();
            if(flag)
                layoutparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            else
                layoutparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Setting the params back makes the parent lay the banner out again with the new
            // alignment rule.
            bannerView.setLayoutParams(layoutparams);
            return;
        }
        catch(Exception exception)
        {
            Toast.makeText(context, exception.getMessage(), Toast.LENGTH_LONG).show();
        }
        return;
    }

    public void loadBanner(AdView adview)
    {
        try
        {
            // Sends a fresh default request on each call, and any failure is dropped.
            adview.loadAd(new AdRequest.Builder().build());
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    /**
     * Registers the listener before loadAd, so its callbacks are in place for this request.
     */
    public void loadFacebookInterstitial(Context context)
    {
        try
        {
            com.facebook.ads.InterstitialAd interstitial = new com.facebook.ads.InterstitialAd(context, "FB_INTERSTITIAL_PLACEMENT_ID");
            interstitial.setAdListener(new InterstitialAdListener(this, interstitial));
            interstitial.loadAd();
            return;
        }
        catch(Exception exception) { return; }
    }
}
