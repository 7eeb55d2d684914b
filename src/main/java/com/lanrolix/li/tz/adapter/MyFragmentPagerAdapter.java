/*
 * Serves a caller-supplied list of fragments as pager pages by index. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages that are off screen are held at STARTED at most.
 */
package com.lanrolix.li.tz.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以 Fragment 列表为页面的适配器，只有当前页处于 resumed
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, not copied; after changing the list, call notifyDataSetChanged so the
     * pager sees the new count.
     */
    private final List<Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
