/*
 * Holds one gallery entry, either a folder or a single video. VideoFolderLoader fills it through
 * the package-private setters: folders get a bucket id, title and thumbnail path, while videos get
 * a title, thumbnail path and duration text. writeToParcel flattens all nine fields in a fixed
 * order.
 */
package brivador.videogallery.myvideos;

import android.os.Parcel;
import android.os.Parcelable;

// A video or video folder entry of the gallery lists
public class VideoInfo extends MediaItemBase implements Parcelable {


    String  dataPath;
    String  title;
    String  displayName;
    String  bucketName;
    String durationText;
    long duration;
    String album;

    // media file path, also used to load the thumbnail
    public  String  thumbnailPath;
    String bucketId;

    private String extraInfo = null;

    public String getThumbnailPath() { return thumbnailPath; }

    void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getTitle() {return title;}

    void setThumbnailPath(String thumbnailPath) {

        this.thumbnailPath = thumbnailPath;
    }

    void setTitle(String title) {
        this.title = title;
    }

    void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any reader must read in this same order: bucketId, bucketName, album, thumbnailPath,
        // title, durationText, dataPath, duration, displayName.
        dest.writeString(bucketId);
        dest.writeString(bucketName);

        dest.writeString(album);
        dest.writeString(thumbnailPath);
        dest.writeString(title);
        dest.writeString(durationText);

        dest.writeString(dataPath);
        dest.writeLong(duration);
        dest.writeString(displayName);
    }

}
