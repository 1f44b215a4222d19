/*
 * Binds AllSongsFragment's static songs list to ListView rows. Each row shows the title, a
 * duration-and-artist line and album art, which Universal Image Loader loads from a content URI
 * built from the song id. A tap on the row goes to AllSongClickListener, and a tap on its more
 * icon goes to ItemOptionsClickListener; both get the row position. The count and row contents are
 * read live from the fragment's list, so the list holds nothing shown until the loader callback
 * replaces it and calls notifyDataSetChanged.
 */
package brivador.videoplayer.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import brivador.videoplayer.mixvideoplayer.R;
import brivador.videoplayer.model.Song;
import brivador.videoplayer.util.MusicUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AllSongsAdapter extends BaseAdapter {
    Context context = null;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;
    final AllSongsFragment owner;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public AllSongsAdapter(AllSongsFragment aowner, Context context) {
        this.owner = aowner;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // One options object serves every row: the default album-art drawable covers loading,
        // empty URI and failure, and images are cached in memory and on disk and decoded as
        // RGB_565, which uses two bytes per pixel instead of four.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_default_album_art)
                .showImageForEmptyUri(R.drawable.bg_default_album_art)
                .showImageOnFail(R.drawable.bg_default_album_art).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the ListView stays empty rather than failing.
        return owner.songs != null ? owner.songs.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SongViewHolder songviewholder;
        // View holder pattern: the findViewById lookups run once per inflated row and are kept in
        // the tag, so recycled rows skip them.
        if (convertView == null) {
            songviewholder = new SongViewHolder(this);
            convertView = inflater.inflate(R.layout.inflate_allsongsitem, null);
            songviewholder.container = (LinearLayout) convertView
                    .findViewById(R.id.inflate_allsong_row);
            songviewholder.title = (TextView) convertView
                    .findViewById(R.id.inflate_allsong_textsongname);
            songviewholder.subtitle = (TextView) convertView
                    .findViewById(R.id.inflate_allsong_textsongArtisName_duration);
            songviewholder.thumbnail = (ImageView) convertView
                    .findViewById(R.id.inflate_allsong_imgSongThumb);
            songviewholder.optionsButton = (ImageView) convertView
                    .findViewById(R.id.img_moreicon);
            convertView.setTag(songviewholder);
        } else {
            songviewholder = (SongViewHolder) convertView.getTag();
        }
        Song currentSong = owner.songs.get(position);
        String duration = "";
        // A duration string that is not a valid long, such as "abc", leaves duration empty, so the
        // subtitle drops the " | " separator and shows only the artist.
        try {
            duration = MusicUtils.formatDuration(Long.parseLong(currentSong.getDuration()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        songviewholder.subtitle.setText((duration.isEmpty() ? "" : duration
                + " | ") + currentSong.getArtist());
        songviewholder.title.setText(currentSong.getTitle());
        String uriArt = "content://media/external/audio/media/"
                + currentSong.getId() + "/albumart";
        imageLoader.displayImage(uriArt, songviewholder.thumbnail,
                displayOptions);
        // A fresh listener is bound each time because a recycled view now shows a different
        // position than the one it was built for.
        convertView.setOnClickListener(new AllSongClickListener(this,position));
        songviewholder.optionsButton.setColorFilter(Color.DKGRAY);
		// Opacity is reset on every bind; setImageAlpha exists from API 16, and older devices fall
		// back to setAlpha.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			songviewholder.optionsButton.setImageAlpha(255);
		}else {
			songviewholder.optionsButton.setAlpha(255);
		}
        songviewholder.optionsButton.setOnClickListener(new ItemOptionsClickListener(this,position,currentSong));
        return convertView;
    }

}
