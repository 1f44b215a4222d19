// Short name for the support library's FragmentStatePagerAdapter: the real methods hand on to the short ones.
package android.support.v4.a;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

public abstract class at_2 extends FragmentStatePagerAdapter {

    public at_2(af fm) {
        super(fm.manager);
    }

    /** Short getItem. */
    public abstract t a(int position);

    /** Short getCount. */
    public abstract int b();

    /** Short getPageTitle. */
    public CharSequence b(int position) {
        return super.getPageTitle(position);
    }

    /** Short getItemPosition. */
    public int a(Object object) {
        return super.getItemPosition(object);
    }

    /** Short saveState. */
    public Parcelable a() {
        return super.saveState();
    }

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return b(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return a(object);
    }

    @Override
    public Parcelable saveState() {
        return a();
    }
}
