/*
 * Handles taps on rows of the storage browser list, whose data lives in StorageBrowserFragment's
 * static fields. A row with no file pops the last saved BrowseState and reloads that directory or
 * the storage roots. A directory row saves the current level and opens it. A readable file within
 * the size limit goes to video playback or to the audio queue, chosen by its MIME type. Navigation
 * needs listItems, savedPositions, currentPath and listView to stay in step, so each directory
 * change also updates currentPath and calls notifyPathChanged.
 */
package brivador.navigationdrawer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import brivador.videogallery.myvideos.VideoFolderLoader;
import brivador.videogallery.myvideos.VideoInfo;
import brivador.videoplayer.model.Song;
import brivador.videoplayer.util.ListType;
import brivador.videoplayer.playback.PlaybackState;
import brivador.videoplayer.manager.PlaybackManager;
import brivador.videoplayer.mixvideoplayer.VPMainActivity;
import brivador.videoplayer.mixvideoplayer.VPVideoPlay;

import java.io.File;
import java.util.ArrayList;

class FileItemClickListener implements AdapterView.OnItemClickListener
{
    final StorageBrowserFragment host;

    FileItemClickListener(StorageBrowserFragment host)
    {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int pos, long id)
    {
        // Positions outside listItems are ignored rather than throwing.
        if (pos >= 0 && pos < StorageBrowserFragment.listItems.size())
        {
            FileEntry item = StorageBrowserFragment.listItems.get(pos);

            // an entry without a file is the "go back" entry
            if (item.file == null)
            {
                // Expects at least one saved level on savedPositions, since remove(size - 1) on an
                // empty list throws.
                BrowseState pop = StorageBrowserFragment.savedPositions.remove(StorageBrowserFragment.savedPositions.size() - 1);
                // The path is restored first so notifyPathChanged reports the level being returned
                // to.
                StorageBrowserFragment.currentPath = pop.path;
                StorageBrowserFragment.notifyPathChanged(StorageBrowserFragment.currentPath);
                // A null directory marks the top level, so the storage roots are listed instead.
                if (pop.directory != null)
                {
                    StorageBrowserFragment.browseDirectory(pop.directory);
                } else
                {
                    StorageBrowserFragment.loadStorageRoots();
                }
                // Scroll is restored only after the list is reloaded, using the saved first
                // visible row and its pixel offset.
                StorageBrowserFragment.listView.setSelectionFromTop(pop.scrollIndex, pop.scrollOffset);
                return;
            }

            if (item.file.isDirectory())
            {
                BrowseState back = new BrowseState(host);
                back.scrollIndex = StorageBrowserFragment.listView.getFirstVisiblePosition();
                // Keeping the top offset of the first visible row lets going back land on the same
                // pixel position; the tapped row guarantees at least one child is visible.
                back.scrollOffset = StorageBrowserFragment.listView.getChildAt(0).getTop();
                back.directory = StorageBrowserFragment.currentDirectory;
                back.path = StorageBrowserFragment.currentPath.toString();
                StorageBrowserFragment.notifyPathChanged(StorageBrowserFragment.currentPath);
                // The level is saved and the path changed only when browseDirectory reports
                // success, so a failed open leaves the navigation stack unchanged.
                if (StorageBrowserFragment.browseDirectory(item.file))
                {
                    StorageBrowserFragment.savedPositions.add(back);
                    StorageBrowserFragment.currentPath = item.title;
                    StorageBrowserFragment.notifyPathChanged(StorageBrowserFragment.currentPath);
                    StorageBrowserFragment.listView.setSelection(0);
                }
                return;
            }

            if (!item.file.canRead())
            {
                StorageBrowserFragment.showErrorDialog("AccessError");
                return;
            }

            // A size of 0 means no limit.
            if (host.maxFileSize != 0 && item.file.length() > host.maxFileSize)
            {
                StorageBrowserFragment.showErrorDialog("FileUploadLimit");
                return;
            }
            // Zero-length files, or a null directoryCallback, end the tap with no action.
            if (item.file.length() != 0 && StorageBrowserFragment.directoryCallback !=null)
            {
                ArrayList<String> list = new ArrayList();
                list.add(item.file.getAbsolutePath());

                // Splits the absolute path: for /sdcard/Movies/clip.mp4, filePath is
                // /sdcard/Movies, folder is Movies and videoName is clip.mp4.
                String filePath3 = list.get(0);
                String filePath = filePath3.substring(0, filePath3.lastIndexOf("/"));
                String folder = filePath.substring(filePath.lastIndexOf("/") + 1);
                String videoName = filePath3.substring(filePath3.lastIndexOf("/") + 1);
                // Video or audio is chosen by a case-insensitive substring match on the MIME type
                // text.
                String caseFileData = StorageBrowserFragment.getMimeType(filePath3);

                if (StorageBrowserFragment.containsIgnoreCase(caseFileData, "video/"))
                {
                    PlaybackState.playlist = new ArrayList<VideoInfo>();
                    VideoFolderLoader vfl = new VideoFolderLoader(VPMainActivity.instance);
                    // The playlist becomes the videos VideoFolderLoader returns for the folder
                    // name alone, not the full path.
                    PlaybackState.playlist = (ArrayList) vfl.getVideosInFolder(folder);
                    VideoInfo vi = new VideoInfo();
                    // Picks the index whose thumbnail file name equals the tapped file name; if
                    // several match the last wins, and if none match currentIndex keeps its old
                    // value.
                    for (int i = 0; i < PlaybackState.playlist.size(); i++)
                    {
                        vi = PlaybackState.playlist.get(i);
                        String videoImage = vi.getThumbnailPath();
                        String imageName = videoImage.substring(videoImage.lastIndexOf("/") + 1);
                        if (videoName.equals(imageName))
                        {
                            PlaybackState.currentIndex = i;
                        }
                    }
                    // Playback starts from the beginning, and the tapped path also travels in the
                    // Intent as videoPath.
                    PlaybackState.position = 0;
                    Intent i = new Intent(VPMainActivity.instance, VPVideoPlay.class);
                    i.putExtra("videoPath", filePath3);

                    VPMainActivity.instance.startActivity(i);
                } else if (StorageBrowserFragment.containsIgnoreCase(caseFileData, "audio/"))
                {
                    ArrayList<Song> selectedSongs = new ArrayList<Song>();
                    // Looks up the tapped path in host.queue, which ItemsLoadedListener fills; a
                    // file not in the queue plays nothing.
                    for (Song currentSong : host.queue)
                    {
                        if (currentSong.getPath().equals(filePath3))
                        {
                            selectedSongs.add(currentSong);
                            // A song that is already current but paused is resumed with play,
                            // skipping the list rebuild.
                            if (PlaybackManager.getInstance().isCurrentSong(currentSong)
                                    && !PlaybackManager.getInstance().isPlaying())
                            {
                                PlaybackManager.getInstance().play(currentSong);
                                continue;
                            }
                            // Otherwise playback restarts with a list of the matches found so far,
                            // tagged with the MostPlay list type ordinal.
                            PlaybackManager.getInstance().playList(selectedSongs, currentSong, ListType.MostPlay.ordinal(), -1);
                        }
                    }
                }
            }

        }
    }
}
