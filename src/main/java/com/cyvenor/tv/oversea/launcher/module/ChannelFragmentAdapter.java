/*
 * Builds every page of the home pager up front from a channel list. A channel whose type equals
 * "1003" becomes a SearchFragment, and any other channel becomes an OverseaChannelFragmentV2 that
 * receives its channel through a Bundle. getCount and getItem read only this prebuilt list, so the
 * list given to the constructor fixes the pages for the adapter's lifetime.
 */
package com.cyvenor.tv.oversea.launcher.module;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyvenor.tv.oversea.launcher.entity.ChannelEntity;
import com.cyvenor.tv.oversea.launcher.module.channel.v2.OverseaChannelFragmentV2;
import com.cyvenor.tv.oversea.search.ui.SearchFragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页内容Adapter
 */
public class ChannelFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Positions match channel positions because the constructor calls createFragment only with
     * in-range indexes, so it never gets null back there.
     */
    private List fragments = new ArrayList();
    private List<ChannelEntity.ChannelsBean> channels;

    public ChannelFragmentAdapter(FragmentManager fm, List<ChannelEntity.ChannelsBean> channels) {
        super(fm);
        this.channels = channels;
        fragments.clear();
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getVideoChannelType().equals("1003")) {
                fragments.add(new SearchFragment());
            } else {
                OverseaChannelFragmentV2 fragment = createFragment(i);
                if (fragment != null) {
                    fragments.add(fragment);
                }
            }

        }
    }

    private OverseaChannelFragmentV2 createFragment(int position) {
        // Returns null for a null list or an index past the end; callers must skip such results.
        if (channels == null || position >= channels.size()) {
            return null;
        }
        ChannelEntity.ChannelsBean data = channels.get(position);
        OverseaChannelFragmentV2 fragment = new OverseaChannelFragmentV2();

        Bundle bundle = new Bundle();
        // The channel bean travels as a Serializable argument under the key "channelData", so it
        // must stay serializable.
        bundle.putSerializable("channelData", data);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        return (Fragment) super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance rather than creating a new one, so the same fragment
        // object is handed back for a given position.
        return (Fragment) fragments.get(position);
    }

}
