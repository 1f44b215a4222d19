package brivador.navigationdrawer;

import android.os.Parcelable;
import android.support.v4.a.af;
import android.support.v4.a.at_2;
import android.support.v4.a.t;

import brivador.videoplayer.library.AlbumFragment;
import brivador.videoplayer.library.AllSongsFragment;
import brivador.videoplayer.library.ArtistFragment;
import brivador.videoplayer.library.GenreFragment;
import brivador.videoplayer.library.MostPlayFragment;

public class DrawerPagerAdapter extends at_2 {
    final PlayerFragment owner;

    public DrawerPagerAdapter(PlayerFragment owner, af fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public int a(Object object) {
        return -2;
    }

    @Override
    public Parcelable a() {
        return null;
    }

    @Override
    public t a(int position) {
        t fragment = null;
        switch (position) {
            case 0:
                owner.genreStore = AllSongsFragment.newInstance(position, owner.h());
                fragment = owner.genreStore;
                break;

            case 1:
                owner.albumStore = AlbumFragment.newInstance(position, owner.h());
                fragment = owner.albumStore;
                break;

            case 2:
                owner.artistStore = ArtistFragment.newInstance(position, owner.h());
                fragment = owner.artistStore;
                break;

            case 3:
                owner.songStore = GenreFragment.newInstance(position, owner.h());
                fragment = owner.songStore;
                break;

            case 4:
                owner.mostPlayStore = MostPlayFragment.newInstance(position, owner.h());
                fragment = owner.mostPlayStore;
                break;

            // Positions outside 0 to 4 return null.
            default:
                break;
        }

        return fragment;
    }

    @Override
    public int b() {
        return owner.tabTitles.length;
    }

    @Override
    public CharSequence b(int position) {
        return owner.tabTitles[position];
    }
}
