package brivador.videoplayer.mixvideoplayer;

/**
 * Only hides the player controls when run.
 */
class StartPlaybackRunnable
    implements Runnable
{

    StartPlaybackRunnable(VPVideoPlay vpvideoplay)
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
