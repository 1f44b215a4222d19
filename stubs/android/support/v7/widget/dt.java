// Short name for the support library's RecyclerView.ViewHolder: the real holder under this name.
package android.support.v7.widget;

import android.view.View;

public class dt extends RecyclerView.ViewHolder {
    public dt(View itemView) {
        super(itemView);
    }
}
