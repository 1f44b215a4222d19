/*
 * Drawer toggle for FragmentDrawer that refreshes the activity's options menu when the drawer
 * finishes opening or closing, and fades the toolbar while it slides. The base class gets the
 * Toolbar passed as toolBar, while the fade applies to the separate toolbar argument kept in the
 * field.
 */
package brivador.navigationdrawer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

class DrawerToggle extends android.support.v7.app.ActionBarDrawerToggle
{
    final FragmentDrawer host;
    private final Toolbar toolbar;

    DrawerToggle(FragmentDrawer host, Activity activity, DrawerLayout drawerLayout,
                        Toolbar toolBar, int openDrawerContentDescRes,
                        int closeDrawerContentDescRes, Toolbar toolbar)
    {
        super(activity, drawerLayout, toolBar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.host = host;
        this.toolbar=toolbar;
    }

    @SuppressLint("NewApi")
    @Override
    public void onDrawerOpened(View drawerView)
    {
        super.onDrawerOpened(drawerView);
        host.getActivity().invalidateOptionsMenu();
    }

    @SuppressLint("NewApi")
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset)
    {
        super.onDrawerSlide(drawerView, slideOffset);
        // slideOffset runs from 0 when closed to 1 when open, so alpha goes from 1 down to 0.5;
        // half open gives 1 - 0.25 = 0.75.
        toolbar.setAlpha(1 - slideOffset / 2);
    }

    @SuppressLint("NewApi")
    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        host.getActivity().invalidateOptionsMenu();
    }
}
