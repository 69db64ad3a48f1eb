/*
 * Full-screen image viewer inside a dialog. A ViewPager creates one zoomable image per item and
 * loads the item's address with Glide. A page listener updates the "n/total" counter and the
 * caption text. Each item string is split by parts into address, title and description. The
 * constructor does all the setup, and show only displays the dialog.
 */
package com.braredex.jinshiliuxue.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braredex.jinshiliuxue.R;

import java.util.List;

/**
 * 全屏看图：从 position 开始左右翻看。每项是“图片地址&标题&说明”，标题和说明为空白时不显示
 */
public class ScanPicBoard {

    private final Dialog dialog;

    public ScanPicBoard(final Activity activity, final List<String> images, int position) {
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.board_scan_pic);
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.scan_pic_pager);
        final TextView indexText = (TextView) dialog.findViewById(R.id.scan_pic_index);
        final TextView descText = (TextView) dialog.findViewById(R.id.scan_pic_desc);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a new view, and destroyItem removes it when the pager drops that
                // page.
                ScaleView image = new ScaleView(activity);
                image.setBackgroundColor(Color.BLACK);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // 点图片关闭
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Only the address part is passed to Glide.
                Glide.with(activity).load(parts(images.get(position))[0]).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // One-based: position 0 of 5 shows "1/5".
                indexText.setText((position + 1) + "/" + images.size());
                String[] parts = parts(images.get(position));
                // Title and description are joined by a space and trimmed, so one empty part
                // leaves no stray space and two empty parts give an empty caption.
                descText.setText((parts[1] + " " + parts[2]).trim());
            }
        };
        pager.addOnPageChangeListener(pageListener);
        pager.setCurrentItem(position);
        // With a start position of 0, the pager reports no selection, so this direct call fills in
        // the labels; for other positions it simply sets the same text again.
        pageListener.onPageSelected(position);
    }

    /**
     * 拆成 {地址, 标题, 说明}；地址里可能带 &，所以标题和说明取最后两段
     */
    private static String[] parts(String item) {
        // Only the last two '&' count, so a '&' inside the address is kept.
        int last = item.lastIndexOf('&');
        // With no '&', or only one, the whole item is treated as the address with an empty title
        // and description.
        int second = last > 0 ? item.lastIndexOf('&', last - 1) : -1;
        if (second < 0) {
            return new String[]{item, "", ""};
        }
        // Example: "p.jpg?a=1&T&D" gives {"p.jpg?a=1", "T", "D"}.
        return new String[]{item.substring(0, second), item.substring(second + 1, last), item.substring(last + 1)};
    }

    public void show() {
        dialog.show();
    }
}
