package brivador.videoplayer.slidinguppanelhelper;

/**
 * Where a SlidingUpPanelLayout's panel rests.
 */
public enum PanelState {
    /** The whole panel is shown and covers the layout. */
    EXPANDED,
    /** Only the panel's header is shown, at the bottom of the layout. */
    COLLAPSED
}
