/*
 * Binds album rows from a media-store cursor into a recycler grid, showing album title, artist and
 * cover art through the shared image loader. AlbumFragment creates it, and its AlbumQueryHandler
 * runs the background album queries. Their results come back through the fragment's setCursor into
 * changeCursor here. changeCursor keeps the fragment's cursor field in step with the adapter and
 * refreshes the column indexes before the base adapter rebinds, so bindAlbumView reads columns of
 * the current cursor.
 */
package brivador.videoplayer.library;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AlbumColumns;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;

import brivador.videoplayer.adapter.CursorRecyclerAdapter;
import brivador.videoplayer.mixvideoplayer.R;
import brivador.videoplayer.util.AlphabetCursorIndexer;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AlbumAdapter extends CursorRecyclerAdapter {

	final AlbumFragment fragment;

	private String query = null;
	private boolean loading = false;
	private AsyncQueryHandler queryHandler;
	private final Resources resources;
	private AlphabetIndexer indexer;
	private int albumColumn;
	private int artistColumn;
	private final String unknownAlbum;
	private final String unknownArtist;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions; 


	/**
	 * Lets view holders in this package map a row position to its id through the base adapter's
	 * getItemId.
	 */
	long resolveItemId(int position) {
		return getItemId(position);
	}
	protected AlbumAdapter(AlbumFragment fragment, Context context, Cursor cursor) {
		super(context, cursor);
		this.fragment = fragment;
		queryHandler = new AlbumQueryHandler(this, context.getContentResolver());
		unknownAlbum = context.getString(R.string.unknown_album_name);
		unknownArtist = context.getString(R.string.unknown_artist_name);
		resources = context.getResources();
		// One drawable is shown while loading, for an empty URI and on failure. RGB_565 uses two
		// bytes per pixel instead of the four of ARGB_8888, and decoded images are cached in
		// memory and on disk.
		DisplayImageOptions.Builder  display = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.bg_default_album_art)
			.showImageForEmptyUri(R.drawable.bg_default_album_art)
			.showImageOnFail(R.drawable.bg_default_album_art)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565);
			
			displayOptions = display.build();

		updateColumns(cursor);
	}

	/**
	 * Indexes are looked up by column name, so a cursor without the album or artist column throws,
	 * while a null cursor leaves the previous indexes and indexer as they were. The alphabet
	 * indexer is built once on the album column and afterwards only pointed at each new cursor.
	 */
	private void updateColumns(Cursor cursor) {
		if (cursor != null) {
			albumColumn = cursor.getColumnIndexOrThrow(AlbumColumns.ALBUM);
			artistColumn = cursor.getColumnIndexOrThrow(AlbumColumns.ARTIST);
			if (indexer != null) {
				indexer.setCursor(cursor);
			}
			else {
				indexer = new AlphabetCursorIndexer(cursor, albumColumn, resources.getString(R.string.fast_scroll_alphabet));
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createAlbumViewHolder(parent, viewType);
	}

	@Override
	public void changeCursor(Cursor newCursor) {
		// A cursor that arrives while the activity is finishing is closed here and treated as
		// null, so the adapter never receives it.
		if (fragment.getActivity().isFinishing() && newCursor != null) {
			newCursor.close();
			newCursor = null;
		}
		// Handing over the cursor the fragment already holds changes nothing; setupAdapter relies
		// on this when it re-feeds a retained adapter its own cursor.
		if (newCursor != fragment.cursor) {
			fragment.cursor = newCursor;
			updateColumns(newCursor);
			super.changeCursor(newCursor);
		}
	}

	@Override
	public void bindCursor(RecyclerView.ViewHolder holder, Cursor cursor) {
		bindAlbumView(((AlbumViewHolder) holder), cursor);
	}
	public void bindAlbumView(AlbumViewHolder holder, Cursor cursor) {

		String name = cursor.getString(albumColumn);
		boolean unknown = (name == null || name.equals(MediaStore.UNKNOWN_STRING));
		holder.albumTitle.setText(unknown ? unknownAlbum : name);
		holder.albumTitle.setTag(Integer.valueOf(albumColumn));

		String artist = cursor.getString(artistColumn);
		unknown = (artist == null || artist.equals(MediaStore.UNKNOWN_STRING));
		holder.artistName.setText(unknown ? unknownArtist : artist);
		holder.artistName.setTag(Integer.valueOf(artistColumn));
		// Column 0 is the album _ID, the first column queryAlbums requests, and the id is appended
		// to the media-store album-art path; album 42, for example, asks for the art stored under
		// id 42.
		String albumInDevice="content://media/external/audio/albumart/"+cursor.getLong(0);

		imageLoader.displayImage(albumInDevice, holder.albumArt,displayOptions); 

	}

	public AlbumViewHolder createAlbumViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_grid_item, parent, false);
		return new AlbumViewHolder(this, itemView);
	}
	public AsyncQueryHandler getQueryHandler() {
		return queryHandler;
	}


}
