package com.cyvenor.tv.minotro.listener;

import com.cyvenor.tv.minotro.http.bean.ChannelTagBean;
import com.cyvenor.tv.minotro.presenter.bean.FilterBean;

/**
 * Gives the filter pop-up and the lists the page's tag data and its current filter choice.
 */
public interface FilterBridge {
    ChannelTagBean getChannelTagBean();

    FilterBean getFilterBean();
}
