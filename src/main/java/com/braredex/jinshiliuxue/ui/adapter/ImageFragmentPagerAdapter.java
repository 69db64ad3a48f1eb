/*
 * Pages a ViewPager through a caller-supplied list of fragments. The list is held by reference, so
 * getCount and getItem read it as it stands at each call, and a position indexes it directly.
 */
package com.braredex.jinshiliuxue.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.braredex.jinshiliuxue.BaseFragment;

import java.util.List;

public class ImageFragmentPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager fragmentManager;
    private final List<BaseFragment> fragments;

    public ImageFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
