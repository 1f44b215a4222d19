package brivador.videoplayer.mixvideoplayer;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.f_2;

/**
 * Each method catches every exception, so ad failures never reach the caller.
 */
public class AdManager
{

    com.google.android.gms.ads.j interstitialAd;

    public AdManager()
    {
        interstitialAd = null;
    }

    /**
     * Before loadInterstitial the field is null; the resulting exception is caught, so the call
     * does nothing.
     */
    public void showInterstitial()
    {
        try
        {
            if(interstitialAd.a())
                interstitialAd.b();
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    /**
     * Replaces any earlier instance each call, using the ad unit string resource R.string.full.
     */
    public void loadInterstitial(Context context)
    {
        try
        {
            interstitialAd = new com.google.android.gms.ads.j(context);
            interstitialAd.a(context.getString(R.string.full));
            d_2 adRequest = (new f_2()).a();
            interstitialAd.a(adRequest);
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    /**
     * The flag picks the edge: true aligns to the parent top (rule 10), false to the bottom (rule
     * 12).
     */
    public void addFacebookBanner(Context context, RelativeLayout relativelayout, boolean flag)
    {
        try
        {
            com.facebook.ads.g g1 = new com.facebook.ads.g(context, "FB_BANNER_PLACEMENT_ID", com.facebook.ads.f.c);
            // addView comes first so the view has RelativeLayout params for the cast below.
            relativelayout.addView(g1);
            g1.a();
            android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams)g1.getLayoutParams();
            if(flag)
                layoutparams.addRule(10);
            else
                layoutparams.addRule(12);
            g1.setLayoutParams(layoutparams);
            return;
        }
        catch(Exception exception)
        {
            // Unlike the other methods, a failure here is shown to the user as a long toast.
            Toast.makeText(context, exception.getMessage(), Toast.LENGTH_LONG).show();
        }
        return;
    }

    /**
     * Any exception while requesting the banner is swallowed.
     */
    public void loadBanner(AdView adview)
    {
        try
        {
            adview.a((new f_2()).a());
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    /**
     * Registers the listener before r1.a(), so its callbacks are in place for this request.
     */
    public void loadFacebookInterstitial(Context context)
    {
        try
        {
            com.facebook.ads.r r1 = new com.facebook.ads.r(context, "FB_INTERSTITIAL_PLACEMENT_ID");
            r1.a(new InterstitialAdListener(this, r1));
            r1.a();
            return;
        }
        catch(Exception exception) { return; }
    }
}
