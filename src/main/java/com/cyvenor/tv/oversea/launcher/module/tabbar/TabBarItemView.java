/*
 * Tab item layout that does not clip its children. It holds the channel type set by TabAdapter and
 * plays four resource-defined animations, expanding or narrowing toward the left or right.
 * TabBarRecyclerView triggers those animations when focus leaves or returns to the tab bar.
 */
package com.cyvenor.tv.oversea.launcher.module.tabbar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.oversea.launcher.R;

public class TabBarItemView extends ScaleRelativeLayout {
    private String channelType;

    public TabBarItemView(Context context) {
        super(context);
        initView();
    }

    public TabBarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TabBarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Turning off clipping to bounds and to padding lets children draw outside this layout while
     * tabs scale or animate.
     */
    private void initView() {
        setClipToPadding(false);
        setClipChildren(false);
    }

    public String getChannelType() {
        return channelType;
    }

    public void playLeftExpand() {
        // The cast requires each animation resource to have a set as its root; any other root
        // throws ClassCastException.
        startAnimation((AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.tab_left_expand_anim));
    }

    public void playLeftNarrow() {
        startAnimation((AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.tab_left_narrow_anim));
    }

    public void playRightExpand() {
        startAnimation((AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.tab_right_expand_anim));
    }

    public void playRightNarrow() {
        startAnimation((AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.tab_right_narrow_anim));
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    public void setChannelType(String channelType) {
        // Set by TabAdapter for channels other than type "1003".
        this.channelType = channelType;
    }


}
