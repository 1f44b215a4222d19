/*
 * Relays change events from a cursor to its CursorRecyclerAdapter, setting the adapter's validity
 * flag and asking the list to redraw.
 */
package brivador.videoplayer.adapter;

import android.database.DataSetObserver;

class CursorDataObserver extends DataSetObserver {
	final CursorRecyclerAdapter adapter;

	CursorDataObserver(CursorRecyclerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		adapter.dataValid = true;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onInvalidated() {
		super.onInvalidated();
		// False makes getItemCount report zero.
		adapter.dataValid = false;
		adapter.notifyDataSetChanged();
	}
}
