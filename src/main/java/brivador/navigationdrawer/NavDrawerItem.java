/*
 * Data holder for one drawer entry: a title string and an icon drawable resource id, filled by
 * FragmentDrawer.getDrawerItems.
 */
package brivador.navigationdrawer;

public class NavDrawerItem {
    private String title;
    private int icon;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
