/*
 * Lists songs in a ListView whose lists and adapter are static and shared with MostPlayAdapter and
 * its listeners. onCreateView creates the adapter before it starts SongLoader, whose
 * MostPlayListener callback fills the lists and refreshes that adapter.
 */
package brivador.videoplayer.library;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import brivador.videoplayer.mixvideoplayer.R;
import brivador.videoplayer.model.Song;
import brivador.videoplayer.util.ListType;
import brivador.videoplayer.util.SongLoader;

public class MostPlayFragment extends Fragment {
	static MostPlayAdapter adapter;
	static ArrayList<Song> songs = new ArrayList<Song>();
	static ArrayList<Song> displayedSongs = new ArrayList<Song>();
	private ListView songListView;
	/**
	 * Static, so the context passed to newInstance is shared by every instance.
	 */
	private static Context context;

	private void loadSongs() {
		SongLoader songLoader = SongLoader.getInstance();
		SongLoader.setCallback(new MostPlayListener(this));
		// Requests the Favorite list type, which matches PopupMenuItemListener removing deleted
		// rows from favorites.
		songLoader.load(getActivity(), -1, ListType.Favorite, "");
	}

	public static MostPlayFragment newInstance(int sectionNumber,
			Context context1) {
		MostPlayFragment fragment = new MostPlayFragment();
		context = context1;

		return fragment;
	}

	private void initViews(View rootView) {
		songListView = (ListView) rootView
				.findViewById(R.id.recycler_allSongs);

		adapter = new MostPlayAdapter(this, getActivity());
		songListView.setAdapter(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragmentchild_mostplay, null);
		initViews(rootView);
		loadSongs();
		return rootView;
	}


}
