/*
 * SlidingUpPanelLayout.setPanelState calls onPanelSlide with exactly 0 or 1, then onPanelExpanded
 * or onPanelCollapsed; that layout never calls onPanelAnchored or onPanelHidden.
 */
package brivador.videoplayer.slidinguppanelhelper;

import android.view.View;

/**
 * Told by a SlidingUpPanelLayout when its panel moves or comes to rest.
 */
public interface PanelSlideListener {

    /** The panel moved; offset is 0 when collapsed and 1 when expanded. */
    void onPanelSlide(View panel, float offset);

    void onPanelCollapsed(View panel);

    void onPanelExpanded(View panel);

    void onPanelAnchored(View panel);

    void onPanelHidden(View panel);
}
