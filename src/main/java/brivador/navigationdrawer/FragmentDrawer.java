/*
 * Navigation drawer fragment that lists titles from a string-array resource, each paired with a
 * fixed icon, in a RecyclerView. It also connects a drawer toggle to the host's DrawerLayout and
 * toolbar. The order is: onCreate loads titles, onCreateView builds the items and sends row taps
 * through RecyclerTouchListener to a DrawerItemListener, and the host then calls setUp with the
 * drawer layout and toolbar. setCallback stores an ItemClickListener in the package-visible
 * callback field.
 */
package brivador.navigationdrawer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import brivador.videoplayer.mixvideoplayer.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends Fragment {
    private static String tag = FragmentDrawer.class.getSimpleName();
    private RecyclerView recyclerView;
    View containerView;
    DrawerLayout drawerLayout;
    android.support.v7.app.ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * Static and filled only in onCreate below. getDrawerItems and onCreateView both
     * need that to have run first.
     */
    private static String[] titles = null;
    /**
     * Icons are matched to titles by index, so the title array can have at most four entries. A
     * fifth title makes getDrawerItems throw ArrayIndexOutOfBoundsException.
     */
    private static int[] iconIds = new int[]{R.drawable.drawer_video, R.drawable.drawer_audio, R.drawable.drawer_dir,
            R.drawable.drawer_setting};
    private NavDrawerAdapter adapter;
    /**
     * Each call builds a new list pairing titles[i] with iconIds[i]. For example, the second title
     * gets the audio icon.
     */
    public static List<NavDrawerItem> getDrawerItems() {
        List<NavDrawerItem> drawerItems = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            NavDrawerItem item = new NavDrawerItem();
            item.setTitle(titles[i]);
            item.setIcon(iconIds[i]);
            drawerItems.add(item);
        }
        return drawerItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.drawerList);
        adapter = new NavDrawerAdapter(getActivity(), getDrawerItems());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new DrawerItemListener(this)));
        return layout;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        // fragmentId is looked up through getActivity(), so it must be an id in that view tree.
        containerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        actionBarDrawerToggle = new DrawerToggle(this, getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close, toolbar);
        // setDrawerListener replaces any listener set earlier, so the toggle becomes the drawer's
        // only listener.
        this.drawerLayout.setDrawerListener(actionBarDrawerToggle);
        // Posting delays DrawerRunnable until the drawer layout's queue runs it, after the current
        // setup returns.
        this.drawerLayout.post(new DrawerRunnable(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titles = getActivity().getResources().getStringArray(R.array.nav_drawer_labels); // Sets menu items
    }

    ItemClickListener callback;
    public void setCallback(ItemClickListener callback) {
        this.callback = callback;
    }
}
