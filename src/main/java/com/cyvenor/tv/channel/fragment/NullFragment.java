/*
 * Minimal channel page that inflates a fixed layout and only logs its lifecycle hooks, with no
 * data loading, no page info and no load-complete handling.
 */
package com.cyvenor.tv.channel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.base.core.BaseConfig;
import com.cyvenor.tv.base.core.fragment.ChannelBaseFragment;
import log.Logger;
import com.cyvenor.tv.channel.R;

public class NullFragment extends ChannelBaseFragment {
    @Override
    public View onCreateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info("NullFragment", "initRootView ---");
        // The layout is inflated without attaching it to the container, and the caller adds it.
        return inflater.inflate(R.layout.channel_null_fragment, container, false);
    }

    @Override
    public void loadData() {
        Logger.info("NullFragment", "loadData");
    }

    @Override
    public void setup() {
        Logger.info("NullFragment", "setup");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseConfig.PageInfo getPageInfo() {
        // Returns no page info, unlike pages that build one.
        return null;
    }

    @Override
    public void onLoadComplete() {

    }
}
