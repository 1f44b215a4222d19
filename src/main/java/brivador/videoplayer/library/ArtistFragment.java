/*
 * Shows the device's audio artists in a two-column grid and keeps the list loaded. onCreateView
 * builds the grid and either reuses an adapter the activity retained or makes one, then starts an
 * artist query on the adapter's ArtistQueryHandler, whose result arrives at setCursor. The
 * adapter, the current cursor and the context live in static fields shared by every instance,
 * which ArtistAdapter, ArtistRefreshHandler and ArtistViewHolder also read. A null cursor in
 * setCursor posts a retry through ArtistRefreshHandler.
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

public class ArtistFragment extends Fragment{

	/**
	 * Set to the current cursor at the end of setupAdapter.
	 */
	private static Cursor lastCursor;

	/**
	 * Written by ArtistAdapter.changeCursor; setCursor reads it to decide whether to retry.
	 */
	static Cursor currentCursor;
	private RecyclerView recyclerView;

	private Handler handler = new ArtistRefreshHandler(this);

	static ArtistAdapter adapter;

	static Context context; 


	private void setupAdapter() {
		// An adapter the activity retained across a configuration change is reused. Re-feeding its
		// own cursor leaves that cursor in place and schedules no retry.
		adapter = (ArtistAdapter) getActivity().getLastNonConfigurationInstance();
		if (adapter == null) {
			adapter = new ArtistAdapter(this, getActivity(), null);
			recyclerView.setAdapter(adapter);
			queryArtists(adapter.getQueryHandler(), null);
		}
		else {
			recyclerView.setAdapter(adapter);
			currentCursor = adapter.getCursor();
			if (currentCursor != null) {
				setCursor(currentCursor);
			}
			else {
				queryArtists(adapter.getQueryHandler(), null);
			}
		}
		lastCursor = currentCursor;
	}


	/**
	 * With a query handler the query runs in the background and this returns null; without one it
	 * runs on the calling thread and returns the cursor. The four columns must match the names
	 * ArtistAdapter.updateColumns looks up. Callers here pass no constraint, so all artists are
	 * listed in ARTIST_KEY order.
	 */
	Cursor queryArtists(AsyncQueryHandler queryHandler, String constraint) {
		String[] cols = new String[] {
				BaseColumns._ID, AlbumColumns.ARTIST,
				MediaStore.Audio.Artists.NUMBER_OF_ALBUMS,
				MediaStore.Audio.Artists.NUMBER_OF_TRACKS
		};
		Uri uri = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;
		if (!TextUtils.isEmpty(constraint)) {
			uri = uri.buildUpon().appendQueryParameter("filter", Uri.encode(constraint)).build();
		}
		Cursor ret = null;
		if (queryHandler != null) {
			queryHandler.startQuery(0, null, uri, cols, null, null, MediaStore.Audio.Artists.ARTIST_KEY);
		} else {
			ret = MusicUtils.query(getActivity(), uri, cols, null, null, MediaStore.Audio.Artists.ARTIST_KEY);
		}
		return ret;
	}
	public static ArtistFragment newInstance(int index,Context context) {
		ArtistFragment fragment = new ArtistFragment();
		// Static, so the latest newInstance call decides which context every artist view holder
		// launches from.
		ArtistFragment.context=context;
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
	 * ArtistAdapter.changeCursor writes the static currentCursor, so this check sees the new
	 * value. A null result schedules another query after 1000 ms, repeating while results stay
	 * null, until the fragment is destroyed.
	 */
	public void setCursor(Cursor newCursor) {
		if (adapter != null) {
			adapter.changeCursor(newCursor);
			if (currentCursor == null) {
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
