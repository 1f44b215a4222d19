/*
 * Shows videos in a RecyclerView grid in one of two modes: MODE_ALL lists folders from
 * VideoFolderLoader.getFolders, while MODE_ALBUM lists the videos of one folder and also publishes
 * them as PlaybackState.playlist. loadAllVideos and loadAlbum each build a new loader, list and
 * adapter, plus a GridLayoutManager whose column count and span lookup depend on ViewSettings'
 * layout size and orientation. The list, adapter, mode, album, refresh layout and loader are
 * static, so listeners and span lookups can read them without a fragment reference. onCreateView
 * chooses the first load after checking storage permission, and the permission result,
 * pull-to-refresh and saved state all lead back to these loaders.
 */
package brivador.videoplayer.mixvideoplayer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import brivador.videoplayer.playback.PlaybackState;
import brivador.videogallery.myvideos.VideoAdapter;
import brivador.videogallery.myvideos.VideoFolderLoader;
import brivador.videogallery.myvideos.VideoInfo;
import brivador.videogallery.myvideos.ViewSettings;

public class VideosFragment extends android.support.v4.app.Fragment {
    private GridLayoutManager gridLayoutManager;
    private RecyclerView recyclerView;
    View rootView;
    private String galleryModeTag = "Gallery_mode";
    /**
     * The two mode values are compared with viewMode; any other value makes refreshVideos and
     * refresh skip the reload.
     */
    public static int MODE_ALL = 1;
    public static int MODE_ALBUM = 2;
    public static int viewMode;

    /**
     * Static so click listeners can map a clicked view to its index without holding the fragment.
     */
    static List<VideoInfo> videoList;
    public static int selectedPosition;

    /**
     * Static because every span lookup calls getItemViewType on it; it must be assigned before its
     * grid lays out, as both loaders do.
     */
    static VideoAdapter adapter;

    /**
     * The album shown in MODE_ALBUM; it is saved with the instance state and passed back to
     * loadAlbum by refresh.
     */
    static String currentAlbum;
    private String albumName;
    private static SwipeRefreshLayout swipeRefreshLayout;

    private static VideoFolderLoader dataSource;

    // reloads the list for the current mode
    public static void refreshVideos() {

        // Unlike refresh, this keeps the existing adapter and layout manager and only swaps in new
        // data, using the loader from the last full load.
        if (viewMode == MODE_ALL) {

            videoList = dataSource.getFolders();
            adapter.setVideos(videoList);
            adapter.refreshItems();
            // Leaving album mode clears the album, so a later save stores no album.
            currentAlbum = null;

        } else if (viewMode == MODE_ALBUM) {

            videoList = dataSource.getVideosInFolder(currentAlbum);
            // The album list doubles as the playlist; the cast requires getVideosInFolder to
            // return an ArrayList, or a ClassCastException is thrown.
            PlaybackState.playlist = (ArrayList) videoList;
            adapter.setVideos(videoList);
            adapter.refreshItems();

        }
        // Ends the pull-to-refresh spinner once the new data is in place.
        swipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Switches to album mode and rebuilds the list, adapter and grid for the given folder;
     * rootView and recyclerView must already be set by onCreateView.
     */
    void loadAlbum(String albumName) {

        VideosFragment.viewMode = MODE_ALBUM;
        // The field takes the static currentAlbum, not the parameter; the adapter below gets this
        // value, while the list is loaded from the parameter.
        this.albumName = currentAlbum;

        // A new loader is made on each load and kept in the static field for refreshVideos to use.
        dataSource = new VideoFolderLoader(getActivity());

        videoList = dataSource.getVideosInFolder(albumName);

        PlaybackState.playlist = (ArrayList) videoList;

        // Looked up again from rootView and given its colours and AlbumRefreshListener on every
        // load, so the static field matches the current view.
        swipeRefreshLayout =
                (SwipeRefreshLayout)rootView
                        .findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.accent_green,
                R.color.teal, R.color.purple, R.color.md_deep_orange_300);
        swipeRefreshLayout.setEnabled(true);

        swipeRefreshLayout.setOnRefreshListener(new AlbumRefreshListener(this));

        adapter = new VideoAdapter(videoList, getActivity(), this.albumName, true,
                false);

        // Clicks on items go to VideoItemClickListener, which opens the video in the player.
        adapter.setItemClickListener(new VideoItemClickListener(this));
        // the column count depends on the layout type and the orientation
        if (ViewSettings.getLayoutType(getActivity()) == Configuration.SCREENLAYOUT_SIZE_LARGE) {

            // Large screens: any orientation other than landscape gets 5 columns and landscape
            // gets 8. A full-width view type then fills 5 or 8 spans.
            if (ViewSettings.getOrientation(getActivity()) != Configuration.ORIENTATION_LANDSCAPE) {
                gridLayoutManager = new GridLayoutManager(getActivity(),
                        5);

                gridLayoutManager
                        .setSpanSizeLookup(new FiveSpanLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);

            } else {
                gridLayoutManager = new GridLayoutManager(getActivity(),
                        8);
                gridLayoutManager
                        .setSpanSizeLookup(new WideEightSpanLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            // The adapter is attached after the layout manager in each branch, so the first layout
            // already uses the chosen span lookup.
            recyclerView.setAdapter(adapter);
        } else if (ViewSettings.getLayoutType(getActivity()) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            // Xlarge screens: 6 columns when not landscape, 10 in landscape.
            if (ViewSettings.getOrientation(getActivity()) != Configuration.ORIENTATION_LANDSCAPE) {
                gridLayoutManager = new GridLayoutManager(getActivity(),
                        6);

                gridLayoutManager
                        .setSpanSizeLookup(new SixSpanLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);

            } else {

                gridLayoutManager = new GridLayoutManager(getActivity(),
                        10);
                gridLayoutManager
                        .setSpanSizeLookup(new TenSpanLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);

            }
            recyclerView.setAdapter(adapter);

        } else if (ViewSettings.getLayoutType(getActivity()) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            // Normal screens test for landscape directly: 4 columns in landscape and 2 otherwise,
            // so both tests send any non-landscape orientation to the narrower grid.
            if (ViewSettings.getOrientation(getActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
                gridLayoutManager = new GridLayoutManager(getActivity(),
                        4);

                gridLayoutManager
                        .setSpanSizeLookup(new FourSpanLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);

            } else {
                gridLayoutManager = new GridLayoutManager(getActivity(),
                        2);

                gridLayoutManager
                        .setSpanSizeLookup(new TwoSpanLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            recyclerView.setAdapter(adapter);

        } else if (ViewSettings.getLayoutType(getActivity()) == Configuration.SCREENLAYOUT_SIZE_SMALL) {

            // Small screens: 3 columns in landscape, 2 otherwise.
            if (ViewSettings.getOrientation(getActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
                gridLayoutManager = new GridLayoutManager(getActivity(),
                        3);

                gridLayoutManager
                        .setSpanSizeLookup(new ThreeSpanLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);

            } else {
                gridLayoutManager = new GridLayoutManager(getActivity(),
                        2);

                gridLayoutManager
                        .setSpanSizeLookup(new TwoSpanLookupB(this));
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            recyclerView.setAdapter(adapter);

        } else {
            // Any other layout size falls back to 4 columns in landscape and 2 otherwise, with
            // their own lookup classes.
            if (ViewSettings.getOrientation(getActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
                gridLayoutManager = new GridLayoutManager(getActivity(),
                        4);

                gridLayoutManager
                        .setSpanSizeLookup(new FourSpanLookupB(this));
                recyclerView.setLayoutManager(gridLayoutManager);

            } else {
                gridLayoutManager = new GridLayoutManager(getActivity(),
                        2);

                gridLayoutManager
                        .setSpanSizeLookup(new TwoSpanLookupC(this));
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            recyclerView.setAdapter(adapter);
        }

    }

    // loads all video folders into the list
    public void loadAllVideos() {
        // Switches to folder mode; unlike refreshVideos, this does not clear currentAlbum.
        VideosFragment.viewMode = MODE_ALL;
        dataSource = new VideoFolderLoader(getActivity());

        // In this mode the list holds folders, not single videos, and is not published as a
        // playlist.
        videoList = dataSource.getFolders();

        swipeRefreshLayout =
                (SwipeRefreshLayout)rootView
                        .findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.accent_green,
                R.color.teal, R.color.purple, R.color.md_deep_orange_300);
        swipeRefreshLayout.setEnabled(true);

        // Pull-to-refresh on the folder list goes through GalleryRefreshListener.
        swipeRefreshLayout.setOnRefreshListener(new GalleryRefreshListener(this));

        // The adapter is given "Gallery" as its name and a FolderItemClickListener, so clicks open
        // a folder, not the player.
        adapter = new VideoAdapter(videoList, getActivity(), "Gallery", true, false);

        adapter.setItemClickListener(new FolderItemClickListener(this));
        // the column count depends on the layout type and the orientation
        if (ViewSettings.getLayoutType(getActivity()) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            // Same screen-size table as loadAlbum (5/8, 6/10, 4/2, 3/2, 4/2 columns), paired with
            // the folder-mode lookup classes.
            if (ViewSettings.getOrientation(getActivity()) != Configuration.ORIENTATION_LANDSCAPE) {
                gridLayoutManager = new GridLayoutManager(getActivity(),
                        5);
                gridLayoutManager
                        .setSpanSizeLookup(new SpanSizeFiveLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);
            } else {
                gridLayoutManager = new GridLayoutManager(getActivity(),
                        8);
                gridLayoutManager
                        .setSpanSizeLookup(new SpanSizeEightLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            recyclerView.setAdapter(adapter);
        } else if (ViewSettings.getLayoutType(getActivity()) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            if (ViewSettings.getOrientation(getActivity()) != Configuration.ORIENTATION_LANDSCAPE) {
                gridLayoutManager = new GridLayoutManager(getActivity(),
                        6);
                // Xlarge folder grids use lookups that also give view type 1000 the whole row.
                gridLayoutManager
                        .setSpanSizeLookup(new WideSixSpanLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);
            } else {
                gridLayoutManager = new GridLayoutManager(getActivity(),
                        10);
                gridLayoutManager
                        .setSpanSizeLookup(new WideTenSpanLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            recyclerView.setAdapter(adapter);

        } else if (ViewSettings.getLayoutType(getActivity()) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
            if (ViewSettings.getOrientation(getActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
                gridLayoutManager = new GridLayoutManager(getActivity(),
                        4);
                // Normal landscape folder grids also give view type 1000 all 4 spans.
                gridLayoutManager
                        .setSpanSizeLookup(new WideFourSpanLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);
            } else {
                gridLayoutManager = new GridLayoutManager(getActivity(),
                        2);
                gridLayoutManager
                        .setSpanSizeLookup(new SpanSizeTwoLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            recyclerView.setAdapter(adapter);
        } else if (ViewSettings.getLayoutType(getActivity()) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            if (ViewSettings.getOrientation(getActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
                gridLayoutManager = new GridLayoutManager(getActivity(),
                        3);
                gridLayoutManager
                        .setSpanSizeLookup(new SpanSizeThreeLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);
            } else {
                gridLayoutManager = new GridLayoutManager(getActivity(),
                        2);
                gridLayoutManager
                        .setSpanSizeLookup(new SpanSizeTwoAltLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            recyclerView.setAdapter(adapter);
        } else {
            if (ViewSettings.getOrientation(getActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
                gridLayoutManager = new GridLayoutManager(getActivity(),
                        4);
                gridLayoutManager
                        .setSpanSizeLookup(new SpanSizeFourLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);
            } else {
                gridLayoutManager = new GridLayoutManager(getActivity(),
                        2);
                gridLayoutManager
                        .setSpanSizeLookup(new SpanSizeTwoOtherLookup(this));
                recyclerView.setLayoutManager(gridLayoutManager);
            }
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * Reloads the current mode in full, rebuilding adapter and layout manager; both loaders run on
     * this thread before the spinner is turned off.
     */
    public void refresh() {

        swipeRefreshLayout.setRefreshing(true);

        if (viewMode == MODE_ALL) {

            loadAllVideos();

        } else if (viewMode == MODE_ALBUM) {
            // Album mode reloads the static currentAlbum, which onCreateView restores from saved
            // state.
            loadAlbum(currentAlbum);
        }
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view has to exist before any load, since both loaders look up the refresh layout
        // from rootView and use recyclerView.
        rootView = inflater
                .inflate(R.layout.videos_fragment, container, false);

        swipeRefreshLayout =
                (SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.mainRecylerView);
        setHasOptionsMenu(true);

        // Saved state restores mode and album first, so the refresh below reloads the same screen
        // the user left.
        if (savedInstanceState != null) {
            currentAlbum = savedInstanceState.getString("currentAlbum");
            viewMode = savedInstanceState.getInt("viewMode", MODE_ALL);

            // Before Android 6.0 (API 23) there are no runtime permissions, so the reload runs at
            // once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                refresh();

            } else {
                // check for permission
                if (ContextCompat.checkSelfPermission(getContext(),
                        android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Read access is the only check here; with it granted, the saved mode is
                    // reloaded.
                    refresh();
                } else {

                    // With read access missing, checkStoragePermission asks for both permissions
                    // and returns false, so loading waits for onRequestPermissionsResult, which
                    // loads folders, not the saved album.
                    if (checkStoragePermission()) {
                        loadAllVideos();
                    }

                }
            }

        } else {
            // A fresh start always begins in folder mode.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                loadAllVideos();
            } else {

                // On API 23+, folders load at once only if both permissions are already held;
                // otherwise the request result triggers the load.
                if (checkStoragePermission()) {
                    loadAllVideos();

                }
            }

        }

        return rootView;
    }

    /**
     * Handles the answer to the request made with code 201 in checkStoragePermission; other codes
     * are ignored.
     */
    @Override
    @SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 201:

                // grantResults follows the order requested: index 0 is write access and index 1 is
                // read access; both must be granted.
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {

                    // A grant always loads folders, whatever mode was saved.
                    loadAllVideos();
                } else {

                    // If either permission is refused, this shows a toast and calls finish() on
                    // getActivity().
                    Toast.makeText(getActivity(), "Premission not granted",
                            Toast.LENGTH_SHORT).show();
                    // Closes the host activity, since the list cannot be shown without access.
                    getActivity().finish();
                }

                return;
        }
    }

    /**
     * The keys must match those read back in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentAlbum", currentAlbum);
        outState.putInt("viewMode", viewMode);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The search item is hidden while this fragment is showing; the menu must contain
        // action_search, or findItem returns null.
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(false);

    }

    /**
     * Returns true when the list may load now; on API 23+ with write or read access missing, it
     * requests both with code 201 and returns false.
     */
    @SuppressLint("InlinedApi")
    boolean checkStoragePermission() {
        boolean permissionStatus = true;

        int permissionCheck_write = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean writeDenied =
                (permissionCheck_write != PackageManager.PERMISSION_GRANTED);
        int permissionCheck_read = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean readDenied =
                (permissionCheck_read != PackageManager.PERMISSION_GRANTED);

        // Before API 23 the permissions are granted at install time, so the result stays true
        // whatever the checks return.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (writeDenied || readDenied)) {
            String permissions[] = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            ActivityCompat.requestPermissions(getActivity(),
                    permissions, 201);
            permissionStatus = false;
        }
        return permissionStatus;
    }


} // VideosFragment
