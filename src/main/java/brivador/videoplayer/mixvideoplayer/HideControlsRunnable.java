/*
 * Runnable whose run calls hideControls on the VPVideoPlay it was built with.
 */
package brivador.videoplayer.mixvideoplayer;

/**
 * Only hides the player controls when run.
 */
class HideControlsRunnable
    implements Runnable
{

    HideControlsRunnable(VPVideoPlay vpvideoplay)
    {
        player = vpvideoplay;
    }

    @Override
    public void run()
    {
        player.hideControls();
    }

    final VPVideoPlay player;
}
