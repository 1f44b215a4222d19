/*
 * Activity that fills an album or artist header from its intent extras, then asks SongLoader for
 * that list's songs, with this activity's AlbumSongsListener as the callback. Songs are shown
 * through a SongListAdapter on lv_songs, and the image options are built for Universal Image
 * Loader. A SlidingUpPanelLayout holds two header views, one for collapsed and one for expanded,
 * and click and slide listeners built with this activity are attached to them. Back collapses an
 * expanded panel before it closes the activity.
 */
package brivador.videoplayer.mixvideoplayer;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import brivador.videoplayer.library.AllSongsFragment;
import brivador.videoplayer.model.Song;
import brivador.videoplayer.slidinguppanelhelper.PanelState;
import brivador.videoplayer.slidinguppanelhelper.SlidingUpPanelLayout;
import brivador.videoplayer.util.ListType;
import brivador.videoplayer.util.SongLoader;

/**
 * Songs of one album or artist. The extras are id, tagfor (the ListType ordinal), albumname,
 * title_one and title_sec, as the album and artist cells send them.
 */
public class VPAlbumAndArtisDetailsActivity extends android.support.v7.app.AppCompatActivity {

    ArrayList<Song> songList = new ArrayList<Song>();
    SongListAdapter songAdapter;
    ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions imageOptions;
    ImageView albumArtView;
    TextView songCountText;
    boolean panelExpanded;
    View collapsedView, expandedView;
    SlidingUpPanelLayout slidingPanel;
    long playlistType, playlistId;

    /**
     * Removes the file's MediaStore entry; the file itself stays.
     */
    static void deleteMediaFile(ContentResolver contentResolver, File file) {
        AllSongsFragment.deleteFromMediaStore(contentResolver, file);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_details);
        Bundle extras = getIntent().getExtras();
        playlistId = extras.getLong("id");
        // tagfor is read as a long and cast to an int to index ListType.values(), so a value of 2
        // selects the third ListType and a value outside the enum throws.
        playlistType = extras.getLong("tagfor");
        ((TextView) findViewById(R.id.tv_albumname)).setText(extras.getString("albumname"));
        ((TextView) findViewById(R.id.tv_title_one)).setText(extras.getString("title_one"));
        ((TextView) findViewById(R.id.tv_title_sec)).setText(extras.getString("title_sec"));

        // Every case, whether loading, an empty URI or a failed load, shows the default album art.
        // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, which halves bitmap memory.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_default_album_art)
                .showImageForEmptyUri(R.drawable.bg_default_album_art)
                .showImageOnFail(R.drawable.bg_default_album_art)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        albumArtView = (ImageView) findViewById(R.id.iv_album_art);
        songCountText = (TextView) findViewById(R.id.tv_songcount);
        songAdapter = new SongListAdapter(this, this);
        ((ListView) findViewById(R.id.lv_songs)).setAdapter(songAdapter);

        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        collapsedView = findViewById(R.id.slidepanelchildtwo_topviewone);
        expandedView = findViewById(R.id.slidepanelchildtwo_topviewtwo);
        // The collapsed header starts visible and the expanded one invisible, matching a collapsed
        // panel; tapping the collapsed header expands the panel and tapping the expanded one
        // collapses it.
        collapsedView.setVisibility(View.VISIBLE);
        expandedView.setVisibility(View.INVISIBLE);
        collapsedView.setOnClickListener(new PanelExpandClickListener(this));
        expandedView.setOnClickListener(new PanelCollapseClickListener(this));
        slidingPanel.setPanelSlideListener(new DetailsPanelSlideListener(this));

        // The callback is set before load is called, so the result can reach this activity.
        // setCallback is static, so the last activity to set it receives the results.
        SongLoader.setCallback(new AlbumSongsListener(this));
        SongLoader.getInstance().load(this, playlistId, ListType.values()[(int) playlistType], "");
    }

    @Override
    public void onBackPressed() {
        // While panelExpanded is true, back only collapses the panel; the activity closes on a
        // later back press, once the flag is false.
        if (panelExpanded) {
            slidingPanel.setPanelState(PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }
}
