package brivador.display;

import android.widget.BaseAdapter;

/**
 * Base of the list adapters that show ListItemView rows.
 */
public abstract class ItemAdapter extends BaseAdapter {
}
