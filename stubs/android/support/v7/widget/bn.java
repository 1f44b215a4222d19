// Short name for the support library's LinearLayoutManager: the real layout manager under this name.
package android.support.v7.widget;

import android.content.Context;

public class bn extends LinearLayoutManager {
    public bn(Context context) {
        super(context);
    }
}
