/*
 * List adapter that draws the details activity's songList, one row per song. It reads the list
 * from the activity on every call, so notifyDataSetChanged after the list is replaced shows the
 * new content. Each row shows the title, a line with duration and artist, album art loaded through
 * the activity's imageLoader, and a more icon that opens a per-row menu. Rows are recycled through
 * a SongViewHolder kept in the view's tag, while click listeners are rebuilt on every bind.
 */
package brivador.videoplayer.mixvideoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import brivador.videoplayer.model.Song;
import brivador.videoplayer.util.MusicUtils;

public class SongListAdapter extends BaseAdapter {

    final VPAlbumAndArtisDetailsActivity activity;
    Context context;
    private LayoutInflater inflater;

    public SongListAdapter(VPAlbumAndArtisDetailsActivity vpalbumandartisdetailsactivity, Context context1) {
        context = null;
        activity = vpalbumandartisdetailsactivity;
        context = context1;
        inflater = LayoutInflater.from(context1);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be drawn before the songs load.
        return activity.songList == null ? 0 : activity.songList.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId return fixed values; getView reads each song straight from
        // activity.songList.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    @Override
    @SuppressLint({"NewApi"})
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        String s;
        SongViewHolder songviewholder;
        if(view == null)
        {
            songviewholder = new SongViewHolder(this);
            // Inflated with a null parent, so the layout params on the XML root are not applied to
            // the row.
            view = inflater.inflate(R.layout.inflate_allsongsitem, null);
            songviewholder.row = (LinearLayout)view.findViewById(R.id.inflate_allsong_row);
            songviewholder.title = (TextView)view.findViewById(R.id.inflate_allsong_textsongname);
            songviewholder.duration = (TextView)view.findViewById(R.id.inflate_allsong_textsongArtisName_duration);
            songviewholder.thumbnail = (ImageView)view.findViewById(R.id.inflate_allsong_imgSongThumb);
            songviewholder.moreIcon = (ImageView)view.findViewById(R.id.img_moreicon);
            view.setTag(songviewholder);
        } else
        {
            songviewholder = (SongViewHolder)view.getTag();
        }
        Song song = activity.songList.get(i);
        s = "";
        try
        {
            // getDuration is a string. A value that is not a number throws NumberFormatException,
            // which is printed and leaves s empty.
            s = MusicUtils.formatDuration(Long.parseLong(song.getDuration()));
        }
        catch(NumberFormatException exception)
        {
            exception.printStackTrace();
        }
        // Builds the second line of the row. A formatted duration D gives "D | " followed by the
        // artist; an empty one leaves only the artist.
        if(s.isEmpty())
            s = "";
        else
            s = s + " | ";
        songviewholder.duration.setText(s + song.getArtist());
        songviewholder.title.setText(song.getTitle());
        String artUri = "content://media/external/audio/media/" + song.getId() + "/albumart";
        activity.imageLoader.displayImage(artUri, songviewholder.thumbnail, activity.imageOptions);
        // A new listener is made on each bind, because a recycled view would otherwise keep the
        // position of the row it showed before.
        view.setOnClickListener(new SongItemClickListener(this, i));
        songviewholder.moreIcon.setColorFilter(Color.DKGRAY);
        // setImageAlpha exists from Jelly Bean on, and older devices fall back to setAlpha. Both
        // set full opacity on every bind, together with the grey filter.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
            songviewholder.moreIcon.setImageAlpha(255);
        else
            songviewholder.moreIcon.setAlpha(255);
        songviewholder.moreIcon.setOnClickListener(new SongItemMenuClickListener(this, i, song));
        return view;
    }
}
