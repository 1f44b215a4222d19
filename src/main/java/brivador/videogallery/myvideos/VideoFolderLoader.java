/*
 * Reads the device's external video entries from MediaStore through the context's ContentResolver.
 * getFolders returns one VideoInfo per folder, holding its bucket id, display name and one file
 * path used as the thumbnail. getVideosInFolder takes a folder's display name and returns its
 * videos, newest first. Each call builds a new list, replacing the matching field, so lists
 * returned by earlier calls are not changed.
 */
package brivador.videogallery.myvideos;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class VideoFolderLoader{

    private Context context;
    private ArrayList folders;
    private ArrayList videos;



    public VideoFolderLoader(Context context) {

        this.context = context;

    }

    public List<VideoInfo> getFolders(){
        folders = new ArrayList<>();

        // Order matters: bucket_id must stay first because the loop reads column 0 as the id and
        // the GROUP BY refers to columns by position.
        String projection[] = new String[] {
                "bucket_id",
                "bucket_display_name",
                "datetaken",
                "_data"
        };
        // selection closes the implicit WHERE parenthesis to group rows by bucket
        String selection = "1) GROUP BY 1,(2";
        // Orders the grouped folders by their newest video, so the folder with the latest
        // recording comes first.
        String orderBy = "MAX(datetaken) DESC";
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(uri, projection,selection,null, orderBy);

        // A null or empty cursor yields an empty list, never null.
        if (cursor != null && cursor.moveToFirst()) {
            final int bucketNameColumn = cursor
                    .getColumnIndex("bucket_display_name");
            final int dateTakenColumn = cursor.getColumnIndex("datetaken");
            final int dataColumn = cursor.getColumnIndex("_data");
            final int bucketIDColumn = cursor.getColumnIndex("bucket_id");


            do {
                final String bucketName = cursor.getString(bucketNameColumn);
                final String dateTaken = cursor.getString(dateTakenColumn);
                final String dataPath = cursor.getString(dataColumn);
                // bucketID feeds only the log line below.
                final long bucketID = cursor.getInt(bucketIDColumn);

                // Rows whose bucket name is null or empty are skipped, so the folder count can be
                // less than the number of grouped rows.
                if (bucketName != null && bucketName.length() > 0) {
                    VideoInfo folderInfo = new VideoInfo();
                    folderInfo.setBucketId(cursor.getString(0));
                    folderInfo.setTitle(bucketName);
                    // The thumbnail is the file path of whichever row the grouped query returned
                    // for that folder.
                    folderInfo.setThumbnailPath(dataPath);
                    folders.add(folderInfo);

                    Log.v("ListingImages", " bucket=" + bucketName
                            + "  date_taken=" + dateTaken + "  _data=" + dataPath +" bucket_id=" + bucketID);

                }
            } while (cursor.moveToNext());
            cursor.close();
            return folders;

        } else {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            return folders;
        }
    }

    /**
     * Matches folders by display name and lists their rows newest first. Exceptions are printed
     * and swallowed, and the rows read so far are returned: an empty list when there are none.
     */
    public List<VideoInfo> getVideosInFolder(String folderName) {
        videos = new ArrayList<>();
        try {
            String projection[] = new String[] {
                    "_id",
                    "_display_name",
                    "datetaken",
                    "_data",
                    "duration"
            };
            // The folder name is bound as a query argument rather than pasted into the SQL.
            // Folders sharing a display name come back as one list.
            String selection = "bucket_display_name = ?";
            Cursor videoCursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, new String[] { folderName }, "datetaken DESC");

            if (videoCursor != null && videoCursor.moveToFirst()) {

                final int columnIndexColumn = videoCursor.getColumnIndex("_id");
                final int displayNameColumn = videoCursor.getColumnIndex("_display_name");
                final int dateTakenColumn = videoCursor.getColumnIndex("datetaken");
                final int dataColumn = videoCursor.getColumnIndex("_data");
                final int durationColumn = videoCursor.getColumnIndex("duration");
                do {

                    final String dateTaken = videoCursor.getString(dateTakenColumn);
                    final String dataPath = videoCursor.getString(dataColumn);
                    final String mediaName = videoCursor.getString(displayNameColumn);
                    final String durationText = videoCursor.getString(durationColumn);

                    VideoInfo video = new VideoInfo();
                    video.setTitle(mediaName);
                    video.setThumbnailPath(dataPath);
                    // Duration is kept as the raw column text and not converted here.
                    video.setDurationText(durationText);

                    videos.add(video);
                } while (videoCursor.moveToNext());
            }
            if (videoCursor != null)
                videoCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videos;
    }

}
