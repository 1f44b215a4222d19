/*
 * Shows the music library tabs together with a sliding player panel and keeps that panel in step
 * with the PlaybackManager singleton. onCreateView builds the pager and tabs, looks up the player
 * views, routes clicks and slider changes back to this fragment, draws the current song, and only
 * then registers for playback events through EventManager. Playback events flow into
 * updateNowPlaying, updateSongInfo and updateProgress, which redraw album art, titles, play/pause
 * icons and times. Clicks flow the other way, into PlaybackManager calls. The view fields are only
 * usable between onCreateView and onDestroyView, where the event registration is removed.
 */
package brivador.navigationdrawer;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import brivador.videoplayer.library.AlbumFragment;
import brivador.videoplayer.library.AllSongsFragment;
import brivador.videoplayer.library.ArtistFragment;
import brivador.videoplayer.library.GenreFragment;
import brivador.videoplayer.library.MostPlayFragment;
import brivador.videoplayer.manager.EventManager;
import brivador.videoplayer.manager.PlaybackManager;
import brivador.videoplayer.manager.PlaybackMode;
import brivador.videoplayer.manager.PlayerListener;
import brivador.videoplayer.mixvideoplayer.R;
import brivador.videoplayer.model.Song;
import brivador.videoplayer.slidinguppanelhelper.SlidingUpPanelLayout;
import brivador.videoplayer.tablayout.SlidingTabLayout;
import brivador.videoplayer.uicomponent.PlayPauseView;
import brivador.videoplayer.uicomponent.Slider;
import brivador.videoplayer.uicomponent.SliderListener;
import brivador.videoplayer.util.MusicUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * One object serves as click listener, slider listener and player-event listener for its own
 * views, so all three kinds of callback land here and share the view fields.
 */
public class PlayerFragment extends android.support.v4.app.Fragment implements View.OnClickListener, PlayerListener, SliderListener {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    ArtistFragment artistStore;
    AllSongsFragment songStore;
    GenreFragment genreStore;
    AlbumFragment albumStore;
    MostPlayFragment mostPlayStore;

    private ImageView albumArtMid;
    private ImageView slideOneImage, slideTwoImage;
    private TextView songNameText , artistNameText,songNameTopText , artistNameTopText,progressTimeText , totalTimeText;
    private ImageView backwardButton, forwardButton,toggleButton,shuffleButton;
    private PlayPauseView playButton,bottomBarPlayButton;


    public Slider progressSlider;
    private DisplayImageOptions imageOptions;

    RelativeLayout topViewOne , topViewTwo;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    String logTag = "ActivityDMPlayerBase";
    private ImageLoadingListener imageListener = new FadeInImageListener();



    /**
     * While true, updateProgress leaves the slider where it is but still rewrites the elapsed-time
     * text.
     */
    private boolean userSeeking = false;
    /**
     * Static, so every instance shares one flag, and it can be read without a fragment reference.
     */
    public static  boolean sPanelActive = false;
    private int repeatMode;


    final String[] tabTitles =new String[]{"SONGS","ALBUMS","ARTISTS","GENRES","PLAYLIST"};
    private TypedValue typedValue = new TypedValue();

    /**
     * Static and reassigned on every onCreateView, so it holds the panel of the most recently
     * created view.
     */
    public static  SlidingUpPanelLayout slidingPanel;

    /**
     * With no current song nothing is redrawn, and the views keep the state onCreateView gave
     * them.
     */
    private void refreshCurrentSong() {
        Song song =  PlaybackManager.getInstance().getCurrentSong();

        if (song != null){
            updateSongInfo(song);
            updateNowPlaying(false);
        }
    }

    private void setupPagerAndTabs(View v) {
        viewPager =  ( ViewPager ) v.findViewById( R.id.pager );
        // Passing getChildFragmentManager nests the tab page fragments inside this fragment, so
        // they follow its lifecycle.
        DrawerPagerAdapter adapter = new DrawerPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter( adapter );
        tabLayout = ( SlidingTabLayout ) v.findViewById( R.id.tabs );
        tabLayout.setDistributeEvenly( false );

        tabLayout.setCustomTabColorizer( new TabColorListener(this) );

        tabLayout.setViewPager( viewPager );

    }


    /**
     * Refreshes progress, both play/pause buttons, song details and total time. With no current
     * song only the buttons are refreshed, and not even those when updateList is true.
     */
    private void updateNowPlaying( boolean updateList ) {
        Song song = PlaybackManager.getInstance().getCurrentSong();
        if( song != null || !updateList)
        {
            updateProgress(song);

            // Both play/pause views follow the manager's isPlaying state, not any event argument.
            if( PlaybackManager.getInstance().isPlaying() )
            {
                bottomBarPlayButton.showPause();
                playButton.showPause();
            }
            else
            {
                bottomBarPlayButton.showPlay();
                playButton.showPlay();
            }
            Song currentSong = PlaybackManager.getInstance().getCurrentSong();
            if (currentSong == null)
                return;
            updateSongInfo(currentSong);
            if(totalTimeText!=null)
            {
                long currentVideoDuration = Long.valueOf(currentSong.getDuration());

                // The duration is treated as seconds: 245 becomes "4:05", while 0 gives the
                // placeholder "-:--".
                String durationLabel = (currentVideoDuration != 0) ? String.format("%d:%02d", currentVideoDuration / 60, currentVideoDuration % 60) : "-:--";
                totalTimeText.setText(durationLabel);
            }
        }
    }

    /**
     * Only the clicked view, which must be a PlayPauseView for the cast to work, is flipped here.
     * The other play/pause view changes only when updateNowPlaying next runs.
     */
    private void togglePlayPause( View v ) {
        if( PlaybackManager.getInstance().isPlaying() )
        {
            PlaybackManager.getInstance().pause(PlaybackManager.getInstance().getCurrentSong());
            ((PlayPauseView)v).showPlay();
        }
        else
        {
            PlaybackManager.getInstance().play(PlaybackManager.getInstance().getCurrentSong());
            ((PlayPauseView)v).showPause();
        }
    }

    private void updateProgress(Song song)
    {
        // Both the slider and a song are required. A null song, which updateNowPlaying can pass,
        // skips both the slider and the elapsed text.
        if( progressSlider != null && song !=null)
        {
            if(!userSeeking)
                progressSlider.setValue( ( int ) ( song.progress * 100f ) );

            // The elapsed time is shown as minutes and zero-padded seconds: 65 seconds shows as
            // "1:05".
            String progressLabel = String.format("%d:%02d", song.elapsedSeconds / 60, song.elapsedSeconds % 60);
            progressTimeText.setText(progressLabel);
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {

        // The view is inflated with no parent; the fragment manager attaches the returned view
        // itself.
        View v = inflater.inflate(R.layout.fragment_library, null);
        setupPagerAndTabs(v);


        // Every album-art load shows bg_default_album_art while loading, for an empty URI and on
        // failure. It caches in memory and on disk, honours EXIF orientation, and decodes to
        // RGB_565, which takes two bytes per pixel instead of four.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_default_album_art)
                .showImageForEmptyUri(R.drawable.bg_default_album_art)
                .showImageOnFail(R.drawable.bg_default_album_art)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();


        // Each id must exist in fragment_library. findViewById returns null for a missing id, and
        // the first call on that field then throws.
        slidingPanel = (SlidingUpPanelLayout) v.findViewById(R.id.sliding_layout);
        albumArtMid = (ImageView) v.findViewById(R.id.image_songAlbumbg_mid);
        slideOneImage = (ImageView) v.findViewById(R.id.img_bottom_slideone);
        slideTwoImage = (ImageView) v.findViewById(R.id.img_bottom_slidetwo);
        progressTimeText = (TextView) v.findViewById(R.id.slidepanel_time_progress);
        totalTimeText = (TextView) v.findViewById(R.id.slidepanel_time_total);
        backwardButton = (ImageView) v.findViewById(R.id.btn_backward);
        forwardButton = (ImageView) v.findViewById(R.id.btn_forward);
        toggleButton = (ImageView) v.findViewById(R.id.btn_toggle);
        shuffleButton = (ImageView) v.findViewById(R.id.btn_suffel);
        playButton = (PlayPauseView) v.findViewById(R.id.btn_play);
        progressSlider = (Slider) v.findViewById(R.id.audio_progress_control);
        bottomBarPlayButton = (PlayPauseView) v.findViewById(R.id.bottombar_play);

        // The slider starts at 0, and later value changes are reported to onValueChanged, which
        // seeks the current song.
        progressSlider.setValue(0);
        progressSlider.setOnValueChangedListener(this);

        backwardButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        shuffleButton.setOnClickListener(this);
        // Both play/pause views start out showing pause. refreshCurrentSong corrects them only
        // when a current song exists.
        bottomBarPlayButton.showPause();
        playButton.showPause();

        songNameText = (TextView)v.findViewById(R.id.txt_playesongname);
        artistNameText = (TextView)v.findViewById(R.id.txt_songartistname);
        songNameTopText = (TextView)v.findViewById(R.id.txt_playesongname_slidetoptwo);
        artistNameTopText = (TextView)v.findViewById(R.id.txt_songartistname_slidetoptwo);


        topViewOne = (RelativeLayout)v.findViewById(R.id.slidepanelchildtwo_topviewone);
        topViewTwo = (RelativeLayout)v.findViewById(R.id.slidepanelchildtwo_topviewtwo);

        // Top view one starts visible and top view two hidden. Their clicks go to
        // ExpandClickListener and CollapseClickListener, which both receive this fragment.
        topViewOne.setVisibility(View.VISIBLE);
        topViewTwo.setVisibility(View.INVISIBLE);

        topViewOne.setOnClickListener(new ExpandClickListener(this));
        topViewTwo.setOnClickListener(new CollapseClickListener(this));

        ((PlayPauseView) v.findViewById(R.id.bottombar_play)).setOnClickListener( this );
        ((PlayPauseView) v.findViewById( R.id.btn_play )).setOnClickListener(this);



        slidingPanel.setPanelSlideListener( new PanelListener(this) );

        // Registration comes last, after every view field is assigned, because each event handler
        // writes to those views.
        refreshCurrentSong();

        registerForEvents();
        return v;
    }

    public void registerForEvents() {
        // Takes a snapshot of the manager's repeat mode at the moment of registration.
        repeatMode = PlaybackManager.getInstance().getRepeatMode();
        EventManager.getInstance().register(this, EventManager.PLAY_STATE_CHANGED);
        EventManager.getInstance().register(this, EventManager.SONG_CHANGED);
        EventManager.getInstance().register(this, EventManager.PLAYLIST_CHANGED);
        EventManager.getInstance().register(this, EventManager.PROGRESS_CHANGED);
        EventManager.getInstance().register(this, EventManager.REPEAT_MODE_CHANGED);
    }

    @Override
    public void onDestroyView() {
        // Undoes registerForEvents before the view hierarchy is torn down, so later events don't
        // reach views of a destroyed layout.
        EventManager.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onValueChanged( int value ) {
        // Inverse of the scaling in updateProgress: a value of 37 seeks to 0.37 of the current
        // song.
        PlaybackManager.getInstance().seek(PlaybackManager.getInstance().getCurrentSong(), value / 100f);
    }

    @Override
    public void onPlayerEvent(int eventType, Object... args) {
        if (eventType == EventManager.PLAYLIST_CHANGED
                || eventType == EventManager.SONG_CHANGED
                || eventType == EventManager.PLAY_STATE_CHANGED)
        {
            // For PLAY_STATE_CHANGED, args must have at least two entries with a Boolean at index
            // 1, or the cast or index fails. A true value there stops updateNowPlaying when no
            // song is current. Song and playlist changes always pass false.
            boolean updateList = eventType == EventManager.PLAY_STATE_CHANGED
                    && ((Boolean) args[1]).booleanValue();
            updateNowPlaying(updateList);
        }
        else if (eventType == EventManager.PROGRESS_CHANGED) {
            // Progress events carry nothing that is used here; the current song is read again from
            // the manager.
            updateProgress(PlaybackManager.getInstance().getCurrentSong());
        }
    }

    @Override
    public void onEmptyEvent(Object... args) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Needs a non-null song and the views from onCreateView. The album art is the MediaStore
     * external audio URI for the song id followed by "/albumart", loaded into all three image
     * views with the same options and listener.
     */
    public void updateSongInfo( Song currentSong ) {

        String uri = "content://media/external/audio/media/"
                + currentSong.getId() + "/albumart";
        imageLoader.displayImage(uri , albumArtMid,
                imageOptions, imageListener);
        imageLoader.displayImage(uri , slideOneImage,
                imageOptions, imageListener);

        imageLoader.displayImage(uri , slideTwoImage,
                imageOptions, imageListener);
        songNameText.setText(currentSong.getTitle());
        artistNameText.setText(currentSong.getArtist());

        songNameTopText.setText(currentSong.getTitle());
        artistNameTopText.setText(currentSong.getArtist());
        if(totalTimeText!=null)
        {
            long currentVideoDuration = Long.valueOf(currentSong.getDuration());

            String durationLabel = (currentVideoDuration != 0) ? String.format("%d:%02d", currentVideoDuration / 60, currentVideoDuration % 60) : "-:--";
            totalTimeText.setText(durationLabel);
        }
        // Ends with updateProgress, so the slider and the elapsed text match the new song at once.
        updateProgress(currentSong);
    }

    @Override
    public void onClick(View view) {

        // The backward, forward and both play buttons do nothing while the manager has no current
        // song.
        switch (view.getId()) {
            case R.id.btn_backward:
                if (PlaybackManager.getInstance().getCurrentSong() != null) {
                    PlaybackManager.getInstance().playPrevious();
                }
                break;
            case R.id.btn_suffel:

                // The view's selected state is flipped first and then copied to shuffleEnabled and
                // to the icon through MusicUtils.setToggleState, so the icon and the flag stay
                // equal.
                view.setSelected(!view.isSelected());
                PlaybackManager.getInstance().shuffleEnabled = view.isSelected();
                PlaybackManager.getInstance().setPlaybackMode(PlaybackMode.SHUFFLE);
                MusicUtils.setToggleState(getContext(), (ImageView) view, view.isSelected());
                break;
            case R.id.btn_play:
                if (PlaybackManager.getInstance().getCurrentSong() != null) {
                    togglePlayPause(view);
                }
                break;
            case R.id.btn_forward:
                if (PlaybackManager.getInstance().getCurrentSong() != null) {
                    PlaybackManager.getInstance().playNext();
                }
                break;
            case R.id.btn_toggle:


                view.setSelected(!view.isSelected());
                // Selected maps to repeatMode 1 and unselected to 0, written straight into the
                // manager's field.
                PlaybackManager.getInstance().repeatMode  = view.isSelected() ? 1 : 0;
                MusicUtils.setToggleState(getContext(), (ImageView) view, view.isSelected());
                break;

            case R.id.bottombar_play:
                if (PlaybackManager.getInstance().getCurrentSong() != null) {
                    togglePlayPause(view);
                }
                break;
            default:
                break;
        }
    }


}
