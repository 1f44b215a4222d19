/*
 * Supplies the ARGB colour for each tab index; SlidingTabLayout uses it for titles and the
 * indicator.
 */
package brivador.videoplayer.tablayout;

/**
 * Gives the colour of SlidingTabLayout's indicator under each tab.
 */
public interface TabColorizer {

    int getIndicatorColor(int position);
}
