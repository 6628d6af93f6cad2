/*
 * Splits a flat list of FeedBackAllListBean items into pages of 12 and gives a ViewPager one
 * OttFeedbackS1Fragment per page. The page count is fixed in the constructor. Each fragment
 * receives its slice as a parcelable list in a Bundle under the key "OttFeedbackS1Activity".
 * Exceptions thrown by the base class's finishUpdate are caught and logged.
 */
package com.cyvenor.tv.ott.feedback.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.cyvenor.tv.ott.feedback.activity.OttFeedbackS1Fragment;
import com.cyvenor.tv.ott.feedback.data.OttFeedbackInfo;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import log.Logger;

public class OttFeedbackPagerAdapter extends FragmentStatePagerAdapter {
    private final int pageSize = 12;

    private List dataList;

    private int pageCount;

    /**
     * Slices items from 12*pageIndex up to 12*(pageIndex+1), capped at the list size; for 30
     * items, page 2 covers indexes 24 to 29. Returns null when there is no data, and each element
     * is cast to FeedBackAllListBean.
     */
    private ArrayList getPageItems(int pageIndex) {
        if (dataList != null && dataList.size() > 0) {
            ArrayList pageItems = new ArrayList();
            int pageStart = pageSize * pageIndex;
            int pageEnd = pageSize * (1 + pageIndex);
            if (pageEnd >= dataList.size()) {
                pageEnd = dataList.size();
            }
            for (int index = pageStart; index < pageEnd; index++) {
                OttFeedbackInfo.FeedBackAllListBean bean = (OttFeedbackInfo.FeedBackAllListBean) dataList.get(index);
                pageItems.add(bean);
            }
            return pageItems;
        }
        return null;
    }

    private void setDataList(List  dataList) {
        if (dataList != null && dataList.size() > 0) {
            // Rounds up so a partial last page counts: 30 items give ceil(2.5) = 3 pages, and 12
            // items give exactly 1. A null or empty list leaves pageCount at 0 and dataList null.
            pageCount = (int) Math.ceil(1.0 * dataList.size() / pageSize);
            this.dataList = dataList;
            Logger.info("OttFeedbackPagerAdapter", "init finish itemCount: " + pageCount);
        } else {
            Logger.info("OttFeedbackPagerAdapter", "OttFeedbackPagerAdapter dataList is null ");
        }
    }

    public OttFeedbackPagerAdapter(FragmentManager fragmentManager, List  dataList) {
        super(fragmentManager);
        setDataList(dataList);
    }

    private OttFeedbackS1Fragment createPageFragment(int pageIndex) {
        Bundle data = new Bundle();
        data.putParcelableArrayList("OttFeedbackS1Activity", getPageItems(pageIndex));
        return OttFeedbackS1Fragment.newInstance(data);
    }

    @Override
    public OttFeedbackS1Fragment getItem(int pageIndex) {
        // Indexes past the page count return null instead of a fragment.
        if (pageIndex >= pageCount) {
            return null;
        }
        return createPageFragment(pageIndex);
    }

    @Override
    public OttFeedbackS1Fragment instantiateItem(ViewGroup viewGroup, int index) {
        return (OttFeedbackS1Fragment) super.instantiateItem(viewGroup, index);
    }

    @Override
    public void finishUpdate(ViewGroup viewGroup) {
        // Any exception from the base finishUpdate is caught and logged, not rethrown.
        try {
            super.finishUpdate(viewGroup);
        } catch (Exception ex) {
            Logger.error("OttFeedbackPagerAdapter", "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
