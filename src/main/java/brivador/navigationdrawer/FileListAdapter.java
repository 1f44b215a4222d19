/*
 * Adapter that shows StorageBrowserFragment's static listItems as ListItemView rows, reading the
 * list on every call so it reflects whatever the fragment last loaded. Rows with an icon resource
 * show that icon; others show a short extension badge and an optional thumbnail.
 */
package brivador.navigationdrawer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import brivador.display.ItemAdapter;
import brivador.display.ListItemView;

/**
 * Adapter for file listing
 */
class FileListAdapter extends ItemAdapter
{
    final StorageBrowserFragment host;
    private Context context;

    public FileListAdapter(StorageBrowserFragment host, Context context)
    {
        this.host = host;
        this.context = context;
    }

    @Override
    public int getCount()
    {
        return StorageBrowserFragment.listItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        return StorageBrowserFragment.listItems.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A recycled row is reused when given; only fresh rows are built.
        if (convertView == null)
            convertView = new ListItemView(this.context);

        ListItemView listItem = (ListItemView) convertView;
        FileEntry item = StorageBrowserFragment.listItems.get(position);

        // A nonzero icon resource wins; otherwise the row shows a text badge, with
        // item.thumbnailPath, as a file URL, as the icon URL.
        if (item.icon != 0)
        {
            listItem.bind(item.title, item.subtitle,
                    null, null, item.icon);
        } else
        {
            // The badge is the extension upper-cased and cut to four characters, so "mpeg2" gives
            // "MPEG", "mp4" gives "MP4" and an empty extension gives an empty badge.
            String iconText = item.extension.toUpperCase().substring(0, Math.min(item.extension.length(), 4));
            listItem.bind(item.title, item.subtitle,
                    iconText, item.thumbnailPath == null ? null : "file://" + item.thumbnailPath, 0);
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Rows with a subtitle are type 0 and rows without are type 1, matching the two types
        // declared above.
        return (StorageBrowserFragment.listItems.get(position).subtitle.length() > 0) ? 0 : 1;
    }
}
