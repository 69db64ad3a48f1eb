/*
 * Shows image URLs as ViewPager pages, reusing page views through RecyclePagerAdapter's scrap
 * cache, and opens a ScanPicBoard when a page is tapped. Positions are reduced modulo the list
 * size. In infinite mode the pager can report Integer.MAX_VALUE pages while each page still maps
 * to a real URL. Returning POSITION_NONE makes the pager rebuild every page after a data change.
 */
package com.braredex.jinshiliuxue.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braredex.jinshiliuxue.R;
import com.braredex.jinshiliuxue.ui.view.ScanPicBoard;
import com.braredex.jinshiliuxue.util.ListUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ImagePagerAdapter extends RecyclePagerAdapter {
    private Activity activity;
    /**
     * Stays an empty LinkedList when the constructor receives an empty list. Otherwise it becomes
     * the caller's list itself.
     */
    private List<String> imageUrls = new LinkedList<String>();
    private boolean enabled = false;
    private boolean infinite;
    private int size;

    public ImagePagerAdapter(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        if (!ListUtils.isEmpty(imageUrls)) {
            this.imageUrls = imageUrls;
        }
        size=imageUrls.size();
        infinite = false;

    }

    /**
     * Maps pager positions onto list indices. For example, with 3 URLs, page 7 shows URL 1.
     */
    private int toRealPosition(int position) {
        return position % size;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ImageViewHolder imageViewHolder;
        // A null view means no scrap page was available. The layout is then inflated and its two
        // image views are kept in a holder stored as the tag. A reused view gets its holder back
        // from the tag.
        if (view == null) {
            imageViewHolder = new ImageViewHolder();
            LayoutInflater inflater = LayoutInflater.from(activity);
            view = inflater.inflate(R.layout.item_image_and_video_layout, null);
            imageViewHolder.background = (ImageView) view.findViewById(R.id.videoBg);
            imageViewHolder.playButton = (ImageView) view.findViewById(R.id.videoBtn);
            view.setTag(imageViewHolder);

        } else {
            imageViewHolder = (ImageViewHolder) view.getTag();
        }

        String url = imageUrls.get(toRealPosition(position));
        imageViewHolder.playButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Both memory and disk caching are turned off, so each bind fetches the URL again.
        Glide.with(activity)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.ic_rent_placeholder)
                .centerCrop()
                .crossFade()
                .into(imageViewHolder.background);

        imageViewHolder.playButton.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a new list holding every URL with a fixed suffix appended. The viewer
                // opens at the tapped image's real index.
                ArrayList<String> images=new ArrayList<>();
                for (int n = 0; n < ListUtils.size(imageUrls); n++) {
                    images.add(imageUrls.get(n) + "& & ");
                }

                new ScanPicBoard(activity, images, toRealPosition(position)).show();
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        if (infinite) {
            return Integer.MAX_VALUE;
        } else {
            return imageUrls.size();
        }
    }

    public ImagePagerAdapter setInfinite(boolean infinite) {
        this.infinite = infinite;
        return this;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    private class ImageViewHolder {
        public ImageView background;
        public ImageView playButton;
    }

}
