// Short name for the support library's SwipeRefreshLayout: the real view under this name.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

public class bo extends SwipeRefreshLayout {
    public bo(Context context) {
        super(context);
    }

    public bo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
