/*
 * Fills a ListView from MostPlayFragment's static displayedSongs list, reusing the all-songs row
 * layout. Each row shows the title, a duration-and-artist line and album art that Universal Image
 * Loader loads from a content URI built on the song id. A tap on a row goes to
 * MostPlayClickListener, and the more icon opens a popup through SongMenuListener, both bound to
 * the row position; a delete from that popup removes the row and refreshes this adapter.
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

public class MostPlayAdapter extends BaseAdapter {
    /**
     * SongMenuListener reads this to build its popup menu.
     */
    Context context = null;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;

    final MostPlayFragment owner;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public MostPlayAdapter(MostPlayFragment aowner, Context context) {
        this.owner = aowner;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // All rows share these options: the default album-art drawable covers loading, empty URI
        // and failure, and images are cached in memory and on disk and decoded as RGB_565 to halve
        // bitmap memory.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bg_default_album_art)
                .showImageForEmptyUri(R.drawable.bg_default_album_art)
                .showImageOnFail(R.drawable.bg_default_album_art).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        // Counts displayedSongs, so a removal made from the popup shrinks the list by one row
        // after notifyDataSetChanged.
        return owner.displayedSongs != null ? owner.displayedSongs.size() : 0;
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
        MostPlayViewHolder songviewholder;
        // The child views are looked up once per inflated row and kept in the tag, so a recycled
        // row reuses them.
        if (convertView == null) {
            songviewholder = new MostPlayViewHolder(this);
            convertView = inflater.inflate(R.layout.inflate_allsongsitem, null);
            songviewholder.row = (LinearLayout) convertView.findViewById(R.id.inflate_allsong_row);
            songviewholder.title = (TextView) convertView
                    .findViewById(R.id.inflate_allsong_textsongname);
            songviewholder.durationView = (TextView) convertView
                    .findViewById(R.id.inflate_allsong_textsongArtisName_duration);
            songviewholder.thumbnail = (ImageView) convertView
                    .findViewById(R.id.inflate_allsong_imgSongThumb);
            songviewholder.moreButton = (ImageView) convertView.findViewById(R.id.img_moreicon);
            convertView.setTag(songviewholder);
        } else {
            songviewholder = (MostPlayViewHolder) convertView.getTag();
        }
        Song currentSong = owner.displayedSongs.get(position);
        String duration = "";
        // An unparsable duration leaves the text empty, so the line shows only the artist without
        // a " | " separator.
        try {
            duration = MusicUtils.formatDuration(Long.parseLong(currentSong.getDuration()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        songviewholder.durationView.setText((duration.isEmpty() ? "" : duration + " | ")
                + currentSong.getArtist());
        songviewholder.title.setText(currentSong.getTitle());
        String uriArt = "content://media/external/audio/media/" + currentSong.getId() + "/albumart";
        imageLoader.displayImage(uriArt, songviewholder.thumbnail, displayOptions);
        // The listeners are rebuilt on each bind so that a recycled view acts on the position it
        // now shows.
        convertView.setOnClickListener(new MostPlayClickListener(this, position));
        songviewholder.moreButton.setColorFilter(Color.DKGRAY);
        // Full opacity is set each time; setImageAlpha needs API 16, and older devices use
        // setAlpha.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            songviewholder.moreButton.setImageAlpha(255);
        } else {
            songviewholder.moreButton.setAlpha(255);
        }
        songviewholder.moreButton.setOnClickListener(new SongMenuListener(this, position,
                currentSong));
        return convertView;
    }

}
