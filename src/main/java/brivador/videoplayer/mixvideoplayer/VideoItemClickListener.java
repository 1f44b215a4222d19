/*
 * Handles a click on a video in the album list: it finds the clicked item's index in
 * VideosFragment.videoList, records it in the fragment and in PlaybackState along with the item's
 * path and a zero position, then starts VPVideoPlay with that path as the "videoPath" extra. It
 * reads static fragment state, so the list must be loaded before any click.
 */
package brivador.videoplayer.mixvideoplayer;

import android.content.Intent;
import android.view.View;

import brivador.videoplayer.playback.PlaybackState;

/**
 * Opens the clicked video in VPVideoPlay.
 */
class VideoItemClickListener implements View.OnClickListener {

    final VideosFragment fragment;

    VideoItemClickListener(VideosFragment videosFragment) {
        fragment = videosFragment;
    }
    @Override
    public void onClick(View view) {

        // The index comes from matching the tag on the item's media_details view against
        // videoList; a tag not in the list gives -1, and the get below would then throw
        // IndexOutOfBoundsException.
        VideosFragment.selectedPosition = VideosFragment.videoList
                .indexOf(view.findViewById(R.id.media_details)
                        .getTag());

        // The item's getThumbnailPath value is used as the video path and is stored in
        // PlaybackState.currentVideoPath as well.
        String path = PlaybackState.currentVideoPath = VideosFragment.videoList
                .get(VideosFragment.selectedPosition).getThumbnailPath();

        PlaybackState.currentIndex = VideosFragment.selectedPosition;
        // PlaybackState.position is set to 0 and currentIndex and lastIndex both take the clicked
        // index, so the shared state starts fresh at the new item.
        PlaybackState.position = 0L;
        PlaybackState.lastIndex = VideosFragment.selectedPosition;

        Intent mIntent = new Intent(fragment.getContext(), VPVideoPlay.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // VPVideoPlay receives the same path under the "videoPath" extra.
        mIntent.putExtra("videoPath", path);
        fragment.getContext().startActivity(mIntent);

    }

} // VideoItemClickListener
