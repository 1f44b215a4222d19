/*
 * Shows the device's audio albums in a two-column grid and keeps the list loaded. onCreateView
 * builds the grid and either reuses an adapter the activity retained or creates one, then starts
 * an album query on the adapter's AlbumQueryHandler. That query's result arrives at setCursor,
 * which passes it to the adapter; the adapter writes the cursor field shared with this class, and
 * a null value there posts a retry through AlbumRefreshHandler. newInstance sets the static
 * context that AlbumViewHolder uses to open the detail screen.
 */
package brivador.videoplayer.library;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AlbumColumns;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import brivador.videoplayer.mixvideoplayer.R;
import brivador.videoplayer.util.MusicUtils;

public class AlbumFragment extends Fragment{

	/**
	 * Current album cursor, written by AlbumAdapter.changeCursor and read back by setCursor.
	 */
	Cursor cursor;
	AlbumAdapter adapter;

	static Context context; 
	private RecyclerView recyclerView;
	private Handler handler = new AlbumRefreshHandler(this);

	/**
	 * With a query handler the query runs in the background and this returns null, so the result
	 * reaches setCursor later; without one it queries on the calling thread and returns the
	 * cursor. _ID must stay first, because AlbumAdapter reads the album id from column 0. Each
	 * call in these classes passes a null constraint, so all albums are listed in ALBUM_KEY order.
	 */
	Cursor queryAlbums(AsyncQueryHandler queryHandler, String constraint) {
		String[] cols = new String[] { BaseColumns._ID, AlbumColumns.ARTIST,
				AlbumColumns.ALBUM, AlbumColumns.ALBUM_ART };
		Uri uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
		if (!TextUtils.isEmpty(constraint)) {
			uri = uri.buildUpon()
					.appendQueryParameter("filter", Uri.encode(constraint)).build();
		}
		Cursor ret = null;
		if (queryHandler != null) {
			queryHandler.startQuery(0, null, uri, cols, null, null, AlbumColumns.ALBUM_KEY);
		} else {
			ret = MusicUtils.query(getActivity(), uri, cols, null, null,AlbumColumns.ALBUM_KEY);
		}
		return ret;
	}
	public static AlbumFragment newInstance(int index,Context context) {
		AlbumFragment fragment = new AlbumFragment();
		// Static, so the latest newInstance call sets the context for every album fragment and
		// view holder.
		AlbumFragment.context = context;
		return fragment;
	}
	private void initView(View view, Bundle savedInstanceState) {

		recyclerView = (RecyclerView)view.findViewById(R.id.recyclerview_grid);

		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

		setupAdapter(savedInstanceState);
	}
	private void setupAdapter(Bundle savedInstanceState) {

		// An adapter the activity retained across a configuration change is reused together with
		// its cursor instead of starting a new query.
		adapter = (AlbumAdapter) getActivity().getLastNonConfigurationInstance();

		if (adapter == null) {
			adapter = new AlbumAdapter(this, getActivity(), null);
			recyclerView.setAdapter(adapter);
			queryAlbums(adapter.getQueryHandler(), null);
		}
		else {
			recyclerView.setAdapter(adapter);
			cursor = adapter.getCursor();
			if (cursor != null) {
				// The adapter already holds this cursor, so it stays in place, and because it is
				// non-null no retry is scheduled.
				setCursor(cursor);
			}
			else {
				queryAlbums(adapter.getQueryHandler(), null);
			}
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragmentchild_album, null);

		initView(rootView, savedInstanceState);
		// Required for onCreateOptionsMenu to be called, which is where the search item is hidden.
		setHasOptionsMenu(true);

		return rootView;
	}

	/**
	 * adapter.changeCursor assigns this.cursor, so the check below sees the new value. A null
	 * result, or a cursor dropped because the activity is finishing, schedules another query every
	 * 1000 ms for as long as results stay null, until the fragment is destroyed.
	 */
	public void setCursor(Cursor newCursor) {
		if (adapter != null) {
			adapter.changeCursor(newCursor);
			if (cursor == null) {
				// no result yet: report it and query again after a second
				MusicUtils.handleEmptyCursor(getActivity());
				handler.sendEmptyMessageDelayed(0, 1000L);
			}
		}
	}

	@Override
	public void onDestroy() {
		// Retries pending when the fragment goes would query on for it forever.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		MenuItem item = menu.findItem(R.id.action_search);
		item.setVisible(false);
	}



}
