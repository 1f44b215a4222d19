/*
 * Binds artist rows from a media-store cursor into a recycler grid, showing the artist name and a
 * summary of album and track counts. ArtistFragment creates it, and its ArtistQueryHandler runs
 * the background artist queries. Their results come back through the fragment's setCursor into
 * changeCursor here. changeCursor records the cursor in the static ArtistFragment.currentCursor
 * and refreshes column indexes before the base adapter rebinds, so binding reads columns of the
 * current cursor.
 */
package brivador.videoplayer.library;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AlbumColumns;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import brivador.videoplayer.adapter.CursorRecyclerAdapter;
import brivador.videoplayer.mixvideoplayer.R;
import brivador.videoplayer.util.AlphabetCursorIndexer;
import brivador.videoplayer.util.MusicUtils;

public class ArtistAdapter extends CursorRecyclerAdapter {

	private final BitmapDrawable defaultArt;
	private final Context context;
	private final StringBuilder builder = new StringBuilder();
	private final Resources resources;
	private final String unknownArtist;
	private int artistIdColumn;
	private AsyncQueryHandler queryHandler;
	private AlphabetCursorIndexer indexer;
	private int artistColumn;
	private int albumCountColumn;
	private int trackCountColumn;
	final ArtistFragment fragment;
	private String query = null;
	private boolean loading = false;

	/**
	 * Lets ArtistViewHolder map a row position to its id through the base adapter's getItemId.
	 */
	long resolveItemId(int position) {
		return getItemId(position);
	}



	protected ArtistAdapter(ArtistFragment fragment, Context context, Cursor cursor) {
		super(context, cursor);
		this.fragment = fragment;
		queryHandler = new ArtistQueryHandler(this, context.getContentResolver());
		defaultArt = (BitmapDrawable) context.getResources().getDrawable(R.drawable.bg_default_album_art);
		defaultArt.setFilterBitmap(false);
		defaultArt.setDither(false);
		this.context = context;
		updateColumns(cursor);
		resources = context.getResources();
		unknownArtist = context.getString(R.string.unknown_artist_name);

	}

	/**
	 * Indexes are looked up by the column names queryArtists requests, so a cursor missing one of
	 * them throws, while a null cursor leaves the earlier indexes unchanged. The indexer is built
	 * once on the artist column and afterwards only pointed at each new cursor.
	 */
	private void updateColumns(Cursor cursor) {
		if (cursor != null) {
			artistIdColumn = cursor.getColumnIndexOrThrow(BaseColumns._ID);
			artistColumn = cursor.getColumnIndexOrThrow(AlbumColumns.ARTIST);
			albumCountColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists.NUMBER_OF_ALBUMS);
			trackCountColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists.NUMBER_OF_TRACKS);
			trackCountColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists.NUMBER_OF_TRACKS);
			if (indexer != null) {
				indexer.setCursor(cursor);
			}
			else {
				indexer = new AlphabetCursorIndexer(cursor, artistColumn, resources.getString(R.string.fast_scroll_alphabet));
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createArtistViewHolder(parent, viewType);
	}

	@Override
	public void changeCursor(Cursor newCursor) {
		// A cursor that arrives while the activity is finishing is closed and treated as null.
		if (fragment.getActivity().isFinishing() && newCursor != null) {
			newCursor.close();
			newCursor = null;
		}
		// The comparison is against the static currentCursor, so handing over the cursor already
		// held does nothing; setupAdapter relies on this for a retained adapter.
		if (newCursor != ArtistFragment.currentCursor) {
			ArtistFragment.currentCursor = newCursor;
			updateColumns(newCursor);
			super.changeCursor(newCursor);
		}
	}

	@Override
	public void bindCursor(RecyclerView.ViewHolder holder, Cursor cursor) {
		bindArtistView(((ArtistViewHolder) holder), cursor);
	}

	public void bindArtistView(ArtistViewHolder holder, Cursor cursor) {
		String name = cursor.getString(artistColumn);
		// A null or media-store unknown name shows the placeholder text. The unknown flag is also
		// passed on, so the counts line can be formatted for that case.
		boolean unknown = name == null || name.equals(MediaStore.UNKNOWN_STRING);
		if (unknown) {
			name = unknownArtist;
		}
		holder.artistName.setText(name);
		int numAlbums = cursor.getInt(albumCountColumn);
		int numTracks = cursor.getInt(trackCountColumn);
		String albumInfo = MusicUtils.formatArtistInfo(ArtistFragment.context, numAlbums, numTracks, unknown);
		holder.details.setText(albumInfo);

	}

	public ArtistViewHolder createArtistViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_grid_item, parent, false);
		return new ArtistViewHolder(this, itemView);
	}
	public AsyncQueryHandler getQueryHandler() {
		return queryHandler;
	}


}
