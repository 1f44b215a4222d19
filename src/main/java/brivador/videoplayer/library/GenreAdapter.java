/*
 * Recycler adapter that inflates grid cells and fills each one with a genre name read from the
 * current cursor row. Cursor swaps come through changeCursor. It mirrors the cursor into
 * host.cursor, refreshes the column indexes and the indexer through updateColumns, and then hands
 * the cursor to CursorRecyclerAdapter. The constructor also creates a GenreQueryHandler bound to
 * this adapter, reachable through getQueryHandler, which passes its finished queries to the host
 * fragment.
 */
package brivador.videoplayer.library;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import brivador.videoplayer.adapter.CursorRecyclerAdapter;
import brivador.videoplayer.mixvideoplayer.R;
import brivador.videoplayer.util.AlphabetCursorIndexer;

/**
 * Recycler adapter over a genre cursor. Whenever the cursor changes, the column indexes and the
 * fast-scroll indexer are derived again.
 */
public class GenreAdapter extends CursorRecyclerAdapter {
    private final StringBuilder sharedBuilder = new StringBuilder();
    private final String unknownArtistName;
    private final Resources resources;
    private final Context context;
    private final BitmapDrawable defaultArt;

    private String searchFilter = null;
    /**
     * Positions of the two columns in the current cursor. updateColumns reads them once per
     * cursor, so binding does not look them up by name for each row.
     */
    private int idColumn;
    private int nameColumn;
    private boolean isLoading = false;
    private AsyncQueryHandler queryHandler;
    private AlphabetCursorIndexer indexer; // fast-scroll section indexer over the name column

    /**
     * The fragment whose cursor field changeCursor keeps in step, and whose activity decides
     * whether an arriving cursor is kept or closed.
     */
    final GenreFragment host;

    protected GenreAdapter(GenreFragment ahost, Context context, Cursor cursor) {
        super(context, cursor);
        host = ahost;
        // One handler per adapter, built on this context's ContentResolver; queries started
        // through getQueryHandler report back through it.
        queryHandler = new GenreQueryHandler(this, context.getContentResolver());

        defaultArt = (BitmapDrawable) context.getResources().getDrawable(R.drawable.bg_default_album_art);
        // With filtering and dithering off, the bitmap is drawn unsmoothed when it is scaled.
        defaultArt.setFilterBitmap(false);
        defaultArt.setDither(false);

        this.context = context;
        resources = context.getResources();
        // This runs after resources is assigned because updateColumns reads the fast-scroll alphabet
        // from it when it first builds the indexer.
        updateColumns(cursor);
        unknownArtistName = context.getString(R.string.unknown_artist_name);
    }

    private long getItemIdAt(int position) {
        return getItemId(position);
    }

    /**
     * A null cursor leaves the previous column indexes and indexer as they were. A cursor missing
     * either column throws. After the first cursor, the indexer is repointed rather than rebuilt.
     */
    private void updateColumns(Cursor cursor) {
        if (cursor != null) {
            idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists._ID);
            nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres.NAME);
            if (indexer != null) {
                indexer.setCursor(cursor);
            } else {
                indexer = new AlphabetCursorIndexer(cursor, nameColumn, resources
                        .getString(R.string.fast_scroll_alphabet));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on, but createItemHolder inflates the same layout for every cell.
        return createItemHolder(parent, viewType);
    }

    @Override
    public void changeCursor(Cursor cursor) {
        // A cursor that arrives while the host activity is finishing is closed and
        // replaced by null, so it is not held open.
        if (host.getActivity().isFinishing() && cursor != null) {
            cursor.close();
            cursor = null;
        }
        // Passing the cursor the host already holds does nothing. Rebinding and the superclass
        // swap happen only on a real change.
        if (cursor != host.cursor) {
            host.cursor = cursor;

            // The column indexes are refreshed before the superclass receives the cursor, since
            // any binding that follows reads idColumn and nameColumn.
            updateColumns(cursor);

            super.changeCursor(cursor);
        }
    }

    @Override
    public void bindCursor(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        // The cast holds because every holder this adapter hands out comes from createItemHolder.
        bindItem((GenreViewHolder) viewHolder, cursor);
    }

    public void bindItem(final GenreViewHolder itemHolder, final Cursor cursor) {
        String name = cursor.getString(nameColumn);
        int id = cursor.getInt(idColumn);

        // A missing name and the MediaStore unknown marker both show the localized unknown-artist
        // label.
        if (name == null || name.equals(MediaStore.UNKNOWN_STRING)) {
            name = unknownArtistName;
        }
        itemHolder.title.setText(name);

        // This is set on every bind rather than once, so a cell ends with line2 hidden whatever
        // state it was recycled in.
        itemHolder.hiddenView.setVisibility(View.GONE);
    }

    public GenreViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_grid_item,
                parent, false);
        return new GenreViewHolder(this, itemView);
    }

    public AsyncQueryHandler getQueryHandler() {
        return queryHandler;
    }
}
