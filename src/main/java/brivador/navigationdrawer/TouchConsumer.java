/*
 * Swallows every touch on the view it is set on by returning true, so the touch counts as handled
 * and goes no further.
 */
package brivador.navigationdrawer;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumer implements View.OnTouchListener {
    final StorageBrowserFragment fragment;

    TouchConsumer(StorageBrowserFragment storageBrowserFragment) {
        this.fragment = storageBrowserFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
