/*
 * Opens the option popup for a song row, anchored to the clicked more icon. Item choices go to a
 * PopupMenuItemListener that carries this row's position and song.
 */
package brivador.videoplayer.mixvideoplayer;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import brivador.videoplayer.model.Song;

class SongItemMenuClickListener implements android.view.View.OnClickListener {

    SongItemMenuClickListener(SongListAdapter songlistadapter, int i, Song song) {
        adapter = songlistadapter;
        position = i;
        this.song = song;
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            PopupMenu popupmenu = new PopupMenu(adapter.context, view);
            popupmenu.getMenuInflater().inflate(R.menu.list_item_option, popupmenu.getMenu());
            popupmenu.show();
            // The listener is attached after show(); it still gets every choice, because item
            // clicks can only arrive once the menu is on screen. Any failure while building the
            // menu is printed, and the click is ignored.
            popupmenu.setOnMenuItemClickListener(new PopupMenuItemListener(this, position, song));
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    final SongListAdapter adapter;
    private final int position;
    private final Song song;
}
