/*
 * Row listener for the drawer list: a tap goes to FragmentDrawer's callback and then closes the
 * drawer.
 */
package brivador.navigationdrawer;

import android.view.View;

class DrawerItemListener implements RecyclerItemListener
{
    final FragmentDrawer host;

    DrawerItemListener(FragmentDrawer host)
    {
        this.host = host;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The host callback sees the tap before the drawer closes.
        host.callback.onItemClick(view, position);
        host.drawerLayout.closeDrawer(host.containerView);
    }

    /**
     * Long presses on drawer rows are accepted and do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
