// Short name for the support library's RecyclerView.Adapter: the real methods hand on to the short ones.
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class ct<VH extends dt> extends RecyclerView.Adapter<VH> {

    /** Short getItemCount. */
    public abstract int a();

    /** Short getItemViewType. */
    public int a(int position) {
        return 0;
    }

    /** Short onCreateViewHolder. */
    public abstract VH a(ViewGroup parent, int viewType);

    /** Short onBindViewHolder. */
    public abstract void a(VH holder, int position);

    /** Short onAttachedToRecyclerView: runs the real one. */
    public void a(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return a();
    }

    @Override
    public int getItemViewType(int position) {
        return a(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return a(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        a(holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        a(recyclerView);
    }
}
