/*
 * Static fields shared across the app with no locking and no copying, so a write to playlist,
 * currentIndex or position is seen by every later reader. The playlist starts as an empty list
 * rather than null.
 */
package brivador.videoplayer.playback;

import java.util.ArrayList;

import brivador.videogallery.myvideos.VideoInfo;

/**
 * Hand-off between the video lists and VPVideoPlay. The lists write the playlist, the tapped
 * index and a start position of 0; the player reads them, moves the index with next and previous,
 * and writes the position back when it stops or closes.
 */
public class PlaybackState {

    public static ArrayList<VideoInfo> playlist = new ArrayList<VideoInfo>();
    public static int currentIndex;
    public static int lastIndex;
    public static String currentVideoPath;
    /** Milliseconds: where the player starts, and where it was when it last stopped. */
    public static long position;
    public static long duration;
    public static String databasePath;
}
