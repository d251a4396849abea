/*
 * Feeds a view pager from a fragment list handed in through setFragmentList; the page count and
 * each page come straight from that list, so it must be set before the pager first asks for pages.
 */
package com.calvemex.weathers.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setFragmentList(List<Fragment> fragments) {
        this.fragments=fragments;
    }
}
