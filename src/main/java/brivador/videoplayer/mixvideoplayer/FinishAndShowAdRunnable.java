/*
 * Runnable for a VPVideoPlay. On run it calls finish, and afterwards calls showInterstitial on the
 * player's adHelper field when that field is non-null.
 */
package brivador.videoplayer.mixvideoplayer;

/**
 * Finishes the player first, then shows the interstitial only if adHelper is set.
 */
class FinishAndShowAdRunnable
    implements Runnable
{

    FinishAndShowAdRunnable(VPVideoPlay vpvideoplay)
    {
        player = vpvideoplay;
    }

    @Override
    public void run()
    {
        player.finish();
        if(player.adHelper != null)
            player.adHelper.showInterstitial();
    }

    final VPVideoPlay player;
}
