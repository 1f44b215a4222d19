/*
 * Receives taps and long presses on a RecyclerView row and position.
 */
package brivador.navigationdrawer;

import android.view.View;

public interface RecyclerItemListener
{
    public void onItemClick(View view, int position);
    public void onItemLongClick(View view, int position);
}
