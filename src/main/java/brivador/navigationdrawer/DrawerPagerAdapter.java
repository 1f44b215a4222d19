/*
 * Supplies the library tab fragments to a ViewPager and stores each newly created one in the
 * matching PlayerFragment field, so the owner always holds the latest instance. Page count and
 * titles come from owner.tabTitles, while getItem handles positions 0 to 4 only and returns null
 * for any other position.
 */
package brivador.navigationdrawer;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import brivador.videoplayer.library.AlbumFragment;
import brivador.videoplayer.library.AllSongsFragment;
import brivador.videoplayer.library.ArtistFragment;
import brivador.videoplayer.library.GenreFragment;
import brivador.videoplayer.library.MostPlayFragment;

public class DrawerPagerAdapter extends FragmentStatePagerAdapter {
    final PlayerFragment owner;

    public DrawerPagerAdapter(PlayerFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    /**
     * POSITION_NONE makes every notifyDataSetChanged discard and recreate all pages. That calls
     * getItem again and replaces the fragments stored in the owner.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Returning null saves no pager state, so the adapter has nothing of its own to restore.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Each case creates the fragment with its position and the owner's activity, then keeps it
        // in the owner. For example, position 2 replaces owner.artistStore.
        switch (position) {
            case 0:
                owner.songStore = AllSongsFragment.newInstance(position, owner.getActivity());
                fragment = owner.songStore;
                break;

            case 1:
                owner.albumStore = AlbumFragment.newInstance(position, owner.getActivity());
                fragment = owner.albumStore;
                break;

            case 2:
                owner.artistStore = ArtistFragment.newInstance(position, owner.getActivity());
                fragment = owner.artistStore;
                break;

            case 3:
                owner.genreStore = GenreFragment.newInstance(position, owner.getActivity());
                fragment = owner.genreStore;
                break;

            case 4:
                owner.mostPlayStore = MostPlayFragment.newInstance(position, owner.getActivity());
                fragment = owner.mostPlayStore;
                break;

            default:
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return owner.tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return owner.tabTitles[position];
    }
}
