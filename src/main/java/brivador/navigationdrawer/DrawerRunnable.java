package brivador.navigationdrawer;

class DrawerRunnable implements Runnable
{
    final FragmentDrawer host;

    DrawerRunnable(FragmentDrawer host)
    {
        this.host = host;
    }

    @Override
    public void run()
    {
        // Syncs the host's toggle each time it runs.
        host.actionBarDrawerToggle.syncState();
    }
}
