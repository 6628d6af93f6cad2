/*
 * Binds the type name of each FeedBackAllListBean into a text cell of a TV recycler list, and each
 * cell scales through FocusUtil as focus enters and leaves it. The adapter base class supplies the
 * items list and the inflater used here.
 */
package com.cyvenor.tv.ott.feedback.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.ott.feedback.R;
import com.cyvenor.tv.ott.feedback.data.OttFeedbackInfo;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;

import java.util.List;

import app.feedback.report.FeedbackUtil;
import app.util2.FocusUtil;

public class OttFeedbackS1Adapter extends TvRecyclerAdapter<OttFeedbackS1Adapter.FeedbackS1ItemViewHolder,
        OttFeedbackInfo.FeedBackAllListBean> {
    /**
     * Static holder that keeps only the title view; the focus callbacks come from
     * TvRecyclerViewHolder.
     */
    public static class FeedbackS1ItemViewHolder extends TvRecyclerViewHolder {
        private ScaleTextView titleText;

        public FeedbackS1ItemViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.ott_feedback_s1_item_stv);
        }

        @Override
        public void onFocusGained() {
            // Scales the whole cell, not just the text, with a 100 ms duration.
            FocusUtil.scaleOnFocus(itemView, true, 100);
        }

        @Override
        public void onFocusLost() {
            FocusUtil.scaleOnFocus(itemView, false, 100);
        }
    }

    public OttFeedbackS1Adapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    protected void onBindItem(FeedbackS1ItemViewHolder holder, int position) {
        // Positions beyond the list are skipped, and null entries leave the cell's view untouched.
        if (items != null && items.size() > position) {
            OttFeedbackInfo.FeedBackAllListBean mOttFeedbackInfoBean = items.get(position);
            if (mOttFeedbackInfoBean == null) {
                return;
            }
            holder.titleText.setText(FeedbackUtil.nullToEmpty(mOttFeedbackInfoBean.getTypeName()));
        }
    }

    @Override
    public FeedbackS1ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The RecyclerView attaches the cell itself, so the layout is inflated with attachToRoot
        // set to false.
        View item = inflater.inflate(R.layout.ott_feedback_feedback_s1_item, parent, false);
        return new FeedbackS1ItemViewHolder(item);
    }
}
