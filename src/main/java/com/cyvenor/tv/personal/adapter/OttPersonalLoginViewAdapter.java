/*
 * Feeds a ViewPager with fragments and tab titles matched by index. The page count comes from
 * titles, so fragments must have at least as many entries as titles.
 */
package com.cyvenor.tv.personal.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class OttPersonalLoginViewAdapter extends FragmentPagerAdapter {

    public String[] titles;
    public ArrayList<Fragment> fragments;

    public OttPersonalLoginViewAdapter(FragmentManager fragmentManager, String[] titles, ArrayList<Fragment> fragments) {
        super(fragmentManager);
        this.titles = titles;
        // Copies the caller's list, so later changes to that list do not change the pages.
        this.fragments = new ArrayList();
        this.fragments.addAll(fragments);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
