package brivador.videoplayer.mixvideoplayer;

/**
 * Sets progress and then max from the video view's current position and duration, both cast to
 * int.
 */
class ProgressUpdateRunnable
    implements Runnable
{

    ProgressUpdateRunnable(VPVideoPlay vpvideoplay)
    {
        player = vpvideoplay;
    }

    // Refreshes the seek bar every 100 ms
    @Override
    public void run()
    {
        player.progressSeekBar.setProgress((int)player.videoView.getCurrentPosition());
        player.progressSeekBar.setMax((int)player.videoView.getDuration());
        // Reposts itself, so it keeps running until removed from player.handler, at the latest in
        // onDestroy.
        player.handler.postDelayed(this, 100L);
    }

    final VPVideoPlay player;
}
