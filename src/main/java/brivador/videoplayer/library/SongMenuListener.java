/*
 * Opens the pop_playlist popup menu from a most-played row's more icon and passes the choices,
 * along with the row's position and song, to PopupMenuItemListener.
 */
package brivador.videoplayer.library;

import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;
import android.view.View.OnClickListener;

import brivador.videoplayer.mixvideoplayer.R;
import brivador.videoplayer.model.Song;

class SongMenuListener implements OnClickListener {

    final MostPlayAdapter owner;
    private final int position;
    private final Song song;

    SongMenuListener(MostPlayAdapter aowner, int postion, Song asong) {
        owner = aowner;
        position = postion;
        song = asong;
    }

    @Override
    public void onClick(View v) {
        // Any exception here is printed, and the tap then has no visible effect.
        try {
            // The adapter's context hosts the popup, and the tapped icon v anchors it.
            PopupMenu popup = new PopupMenu(owner.context, v);
            MenuInflater inflate = popup.getMenuInflater();
            inflate.inflate(R.menu.pop_playlist, popup.getMenu());
            popup.show();
            popup.setOnMenuItemClickListener(new PopupMenuItemListener(this, position, song));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
