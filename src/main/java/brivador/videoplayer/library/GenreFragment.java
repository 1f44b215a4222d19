/*
 * Shows the device's audio genres in a two-column grid and keeps the list loaded. onCreateView
 * builds the grid and either reuses an adapter the activity retained or makes a new GenreAdapter,
 * then starts a genre query on the adapter's query handler. setCursor hands each result to the
 * adapter and checks the cursor field afterwards; a null value there posts a retry through
 * GenreRefreshHandler.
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

public class GenreFragment extends Fragment{

	Cursor cursor;

	GenreAdapter adapter;


	private Handler handler = new GenreRefreshHandler(this);

	/**
	 * Static, so the latest newInstance call sets it for every genre fragment.
	 */
	static Context context; 
	private RecyclerView recyclerView;


	private void setupAdapter() {
		// A retained adapter is reused. If it still holds a cursor, that cursor goes back through
		// setCursor; otherwise a new query starts.
		adapter = (GenreAdapter) getActivity().getLastNonConfigurationInstance();
		if (adapter == null) {
			adapter = new GenreAdapter(this, getActivity(), null);
			recyclerView.setAdapter(adapter);
			queryGenres(adapter.getQueryHandler(), null);
		}
		else {
			recyclerView.setAdapter(adapter);
			cursor = adapter.getCursor();
			if (cursor != null) {
				setCursor(cursor);
			}
			else {
				queryGenres(adapter.getQueryHandler(), null);
			}
		}
	}


	/**
	 * With a query handler the query runs in the background and this returns null; without one it
	 * runs on the calling thread and returns the cursor. Only the genre id and name are requested,
	 * and the null sort order leaves row order to the provider. A non-empty constraint is encoded
	 * into a filter parameter.
	 */
	Cursor queryGenres(AsyncQueryHandler queryHandler, String constraint) {
		String[]  cols = new String[] {
			BaseColumns._ID, MediaStore.Audio.Genres.NAME
		};
		Uri uri=MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;

		if (!TextUtils.isEmpty(constraint)) {
			uri = uri.buildUpon().appendQueryParameter("filter", Uri.encode(constraint)).build();
		}
		Cursor ret=null;
		if (queryHandler != null) {
			queryHandler.startQuery(0, null, uri, cols, null, null, null);
		} else {
			ret = MusicUtils.query(getActivity(), uri, cols, null, null, null);
		}
		return ret;
	}

	public static GenreFragment newInstance(int index,Context context) {
		GenreFragment fragment = new GenreFragment();
		GenreFragment.context=context;
		return fragment;
	}
	private void initView(View view) {
		recyclerView = (RecyclerView)view.findViewById(R.id.recyclerview_grid);
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

		setupAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragmentchild_album, null);

		initView(rootView);
		setHasOptionsMenu(true);

		return rootView;
	}

	/**
	 * The check reads the cursor field after changeCursor. A null result schedules another query
	 * after 1000 ms, repeating while results stay null, until the fragment is destroyed.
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
