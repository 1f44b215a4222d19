/*
 * Feeds the rows of a Cursor to a RecyclerView. Subclasses bind one row per holder through
 * bindCursor, while the adapter moves the cursor to each position and reads its _id column as the
 * item's stable id. A shared observer keeps dataValid in step with the cursor. swapCursor moves
 * that observer from the old cursor to the new one, so only the current cursor can change the
 * adapter's state.
 */
package brivador.videoplayer.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.provider.BaseColumns;
import android.support.v7.widget.RecyclerView;

public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends
		RecyclerView.Adapter<VH> {
	
	private Cursor cursor;
	boolean dataValid;
	private final Context context;
	private final DataSetObserver observer = new CursorDataObserver(this);

	protected CursorRecyclerAdapter(Context context, Cursor c) {
		this.context = context;
		cursor = c;
		if (null != c) {
			dataValid = true;
			c.registerDataSetObserver(observer);
		}
		// Stable ids come from getItemId, which reads the _id column with getColumnIndexOrThrow,
		// so every cursor must carry that column.
		setHasStableIds(true);
	}

	private boolean hasValidCursor() {
		return dataValid && null != cursor;
	}

	@Override
	public int getItemCount() {
		return hasValidCursor() ? cursor.getCount() : 0;
	}

	/**
	 * Unlike swapCursor, this closes the replaced cursor. Passing the current cursor closes
	 * nothing, because swapCursor then returns null.
	 */
	public void changeCursor(Cursor newCursor) {
		Cursor old = swapCursor(newCursor);
		if (null != old) {
			old.close();
		}
	}

	public abstract void bindCursor(VH holder, Cursor cursor);

	@Override
	public void onBindViewHolder(VH viewHolder, int position) {
		if (!hasValidCursor())
			throw new IllegalStateException(
					"this should only be called when the cursor is valid");
		if (!cursor.moveToPosition(position))
			throw new IllegalStateException("couldn't move cursor to position "
					+ position);
		bindCursor(viewHolder, cursor);
	}

	@Override
	public long getItemId(int position) {
		return hasValidCursor() && cursor.moveToPosition(position) ? cursor
				.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID)) : 0;
	}

	public Cursor swapCursor(Cursor newCursor) {
		if (newCursor == cursor)
			return null;
		Cursor old = cursor;
		if (null != old)
			old.unregisterDataSetObserver(observer);
		cursor = newCursor;
		if (null != cursor)
			cursor.registerDataSetObserver(observer);
		dataValid = null != cursor;
		notifyDataSetChanged();
		return old;
	}

	public Cursor getCursor() {
		return cursor;
	}
}
