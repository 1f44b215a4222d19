/*
 * Binds a list of VideoInfo to RecyclerView rows, with an optional header at position 0 and an
 * optional footer in the last position, or a single empty-message row when the list is empty.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder fills it. getItem shifts positions by one when a header is shown. A new
 * list set with setVideos is drawn only after refreshItems.
 */
package brivador.videogallery.myvideos;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import brivador.videoplayer.mixvideoplayer.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	private List<VideoInfo> videos;
	private String title;
	private View.OnClickListener itemClickListener;
	Context context;
	Bundle extras = new Bundle();
	String currentTitle;

	private boolean showHeader;
	private boolean showFooter;

	public VideoAdapter(List<VideoInfo> list, Context ctx, String gridTitle, boolean showHeader, boolean showFooter)
	{
		videos = list;
		context = ctx;
		title = gridTitle;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
	}

	/**
	 * Grows the view from nothing to full size about its own centre over 1000 ms. It restarts on
	 * every bind of a video row.
	 */
	private void animateIn(View view)
	{
		ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(1000);
		view.startAnimation(scaleAnimation);
	}

	private boolean isHeaderPosition(int position)
	{
		return position == 0;
	}

	private boolean isFooterPosition(int position)
	{
		// Depends on getItemCount, so the footer moves whenever the list or the header flag
		// changes.
		return position == getItemCount() - 1;
	}

	// item count: a single empty-view row, or the videos plus optional header and footer
	@Override
	public int getItemCount()
	{
		// Example: 3 videos with header and footer give 5 rows, with the header at 0, the videos
		// at 1 to 3 and the footer at 4.
		int itemCount = this.videos.size();
		if (itemCount == 0)
		{
			itemCount = 1;
		}
		else
		{
            if(showHeader)
            	itemCount += 1;
			if(showFooter)
				itemCount += 1;
		}

		return itemCount;
	}

	// view type: 1000 empty, 0 header, 2 footer, 1 video item
	@Override
	public int getItemViewType(int position)
	{
		return(videos.size() == 0 ? 1000 : ((showHeader && isHeaderPosition(position)) ? 0 : ((showFooter && isFooterPosition(position)) ? 2 : 1)));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup v, int type)
	{
		VideoItemViewHolder holder;

		if (type == 1000)
		{
			View view = LayoutInflater.from(v.getContext())
					.inflate(R.layout.video_emptyview, v, false);
			return new EmptyViewHolder(this, view);
		}
		else if (type == 0)
		{
			View view = LayoutInflater.from(v.getContext())
					.inflate(R.layout.video_header, v, false);
			return new HeaderViewHolder(this, view);
		}
		else if (type == 2)
		{
			View view = LayoutInflater.from(v.getContext())
					.inflate(R.layout.video_footer, v, false);
			return new FooterViewHolder(this, view);
		}
		else
		{
			View view = LayoutInflater.from(v.getContext())
					.inflate(R.layout.video_item, v, false);
			holder = new VideoItemViewHolder(this, view);
			// The holder is stored as the row's tag so a click listener can get from the clicked
			// view to its holder.
			view.setTag(holder);
			// The listener is read when the row is created, so setItemClickListener must run
			// before rows exist. Rows created earlier keep the old listener.
			view.setOnClickListener(itemClickListener);
		}

		return holder;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView)
	{
		super.onAttachedToRecyclerView(recyclerView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		if (holder instanceof EmptyViewHolder)
		{
			EmptyViewHolder emptyHolder = (EmptyViewHolder)holder;
			emptyHolder.emptyText.setText("No Videos to show");
		}
		else if (holder instanceof HeaderViewHolder)
		{
			HeaderViewHolder headerHolder = (HeaderViewHolder)holder;
			headerHolder.titleText.setText(title);
		}
		else if (holder instanceof FooterViewHolder)
		{
			FooterViewHolder footerHolder = (FooterViewHolder)holder;
			footerHolder.context = context;
		}
		else
		{
			VideoInfo video = getItem(position);
			VideoItemViewHolder itemHolder = (VideoItemViewHolder)holder;
			currentTitle = video.getTitle();
			if(currentTitle!=null)
			{
				// Titles longer than 25 characters are cut: a 30-character title shows its first
				// 25 characters followed by "..".
				if(currentTitle.length()>25)
				{
					itemHolder.nameText.setText(currentTitle.substring(0,25)+"..");
				} else
				{
					itemHolder.nameText.setText(currentTitle);
				}
			}
			itemHolder.detailsText.setTag(video);
			// The placeholder colour is set at once, so a recycled row doesn't show the previous
			// thumbnail while Glide loads the new one.
			itemHolder.thumbView.setImageResource(R.color.cardview_dark_background);
			itemHolder.imageUrl = video.getThumbnailPath();
			itemHolder.context = context;
			// Every item holder receives the same Bundle instance, not a copy.
			itemHolder.extras = extras;
			itemHolder.position = position;
			// Loads a frame of the video file at thumbnailPath. DiskCacheStrategy.RESULT stores
			// the centre-cropped result on disk rather than the source.
			Glide.with(context)
			.load(video.getThumbnailPath())
			.centerCrop()
			.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
			.placeholder(R.color.cardview_dark_background)
			.into(itemHolder.thumbView);
			animateIn(itemHolder.thumbView);
		}
	}

	public void setItemClickListener(View.OnClickListener listener)
	{
		itemClickListener = listener;
	}

	/**
	 * Only replaces the reference; call refreshItems afterwards to redraw.
	 */
	public void setVideos(List<VideoInfo> list)
	{
		this.videos = list;
	}

	public void refreshItems()
	{
		notifyDataSetChanged();
	}

	protected VideoInfo getItem(int location)
	{
		// With a header, adapter position 1 maps to videos[0]. Without one, positions map
		// directly.
		return showHeader ? videos.get(location - 1) : videos.get(location);
	}

}
