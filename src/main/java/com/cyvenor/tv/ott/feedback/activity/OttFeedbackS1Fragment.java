/*
 * Shows one page of the category pager: a four-column grid of feedback categories. newInstance
 * stores the arguments. createContentView reads the category list stored under the simple name of
 * OttFeedbackS1Activity and builds the grid. Clicking an item turns that category into jump
 * parameters for the second feedback page and opens it.
 */
package com.cyvenor.tv.ott.feedback.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.base.core.fragment.BaseFragment;
import com.cyvenor.tv.ott.feedback.R;
import com.cyvenor.tv.ott.feedback.adapter.OttFeedbackS1Adapter;
import com.cyvenor.tv.ott.feedback.data.OttFeedbackInfo;
import com.cyvenor.tv.ott.feedback.jump.OttFeedbackJumperUtil;
import com.cyvenor.tv.ott.feedback.jump.OttFeedbackS2JumpParams;
import com.cyvenor.tv.sdk.recyclerview.GridSpacingItemDecoration;
import com.cyvenor.tv.sdk.recyclerview.TvGridLayoutManager;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;

import java.util.ArrayList;

import app.feedback.report.FeedbackUtil;

/**
 * 第一层简单分类feedback fragment
 */
public class OttFeedbackS1Fragment extends BaseFragment implements TvRecyclerAdapter.OnItemClickListener {
    /**
     * Both the layout manager and the spacing decoration use this value, so the grid and the
     * spacing always agree.
     */
    private final int columnCount = 4;
    /**
     * The list is untyped; onItemClick casts each entry to FeedBackAllListBean.
     */
    private ArrayList feedbackItems;
    private Context context;

    private TvRecyclerView recyclerView;

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.ott_feedback_fragment_trv);
        TvGridLayoutManager layoutManager = new TvGridLayoutManager(context, columnCount);
        recyclerView.setLayoutManager(layoutManager);
        OttFeedbackS1Adapter adapter = new OttFeedbackS1Adapter(context, feedbackItems);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The spacing comes from a dimension resource and is applied across the same column count.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(columnCount,
                context.getResources().getDimensionPixelOffset(R.dimen.ott_feedback_s1_item_padding), false));
    }

    /**
     * The Bundle must hold the category list under the OttFeedbackS1Activity simple name, or the
     * grid receives no items.
     */
    public static OttFeedbackS1Fragment newInstance(Bundle args) {
        OttFeedbackS1Fragment fragment = new OttFeedbackS1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        if (args != null) {
            // Without arguments, feedbackItems stays null: the adapter gets null, and every click
            // is ignored.
            feedbackItems = args.getParcelableArrayList(OttFeedbackS1Activity.class.getSimpleName());
        }
        // context is set before initRecyclerView, because the layout manager, the adapter and the
        // spacing lookup all use it.
        context = getActivity();
        View view = inflater.inflate(R.layout.ott_feedback_fragment_feedback_s1, container, false);
        initRecyclerView(view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
        // Out-of-range positions are ignored; for example, with 3 items a click at position 3
        // returns here.
        if (feedbackItems == null || feedbackItems.size() <= position) {
            return;
        }
        final OttFeedbackInfo.FeedBackAllListBean feedBackList =
                (OttFeedbackInfo.FeedBackAllListBean) feedbackItems.get(position);
        if (feedBackList == null) {
            return;
        }
        OttFeedbackS2JumpParams params = new OttFeedbackS2JumpParams();
        params.setFeedbackType(feedBackList.getTypeName());
        params.setFeedbackId(feedBackList.getFeedBackId());
        // The category's questions are converted into the list that the second page receives; its
        // type name and id are passed along with it.
        params.setQuestionDetailList(FeedbackUtil.convertFeedbackQuestions(feedBackList));
        OttFeedbackJumperUtil.gotoOttFeedbackS2Page(params, context);
    }
}
