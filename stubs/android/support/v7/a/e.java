// Short name for the support library's ActionBarDrawerToggle: the real drawer callbacks hand on to the short ones, which run the real behaviour.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class e extends ActionBarDrawerToggle {

    public e(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
             int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
    }

    /** Short syncState. */
    public void a() {
        syncState();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        a(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        b(drawerView);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        a(drawerView, slideOffset);
    }

    /** Short onDrawerOpened: runs the real one. */
    public void a(View drawerView) {
        super.onDrawerOpened(drawerView);
    }

    /** Short onDrawerClosed: runs the real one. */
    public void b(View drawerView) {
        super.onDrawerClosed(drawerView);
    }

    /** Short onDrawerSlide: runs the real one. */
    public void a(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
    }
}
