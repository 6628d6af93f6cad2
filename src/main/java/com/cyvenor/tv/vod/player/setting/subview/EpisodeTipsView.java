/*
 * Shows a text tip above a target view, centred on it horizontally, by rewriting this view's own
 * margin layout params. show() calls updatePosition, which hides the tip when the text is empty,
 * the layout params are missing or the target is null. If the target has no parent yet, the tip is
 * hidden and one retry is posted through showDelayed with delayed set, so the retry cannot
 * schedule another. The final position adds the target's left and top, the margins of the target's
 * parent, a scaled tip height and the background padding, then subtracts half the text width
 * capped at the max width.
 */
package com.cyvenor.tv.vod.player.setting.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.vod.R;

import app.util2.StringUtils;

import templateview.ViewHelper;

public class EpisodeTipsView extends ScaleFrameLayout {
    private TextView tipsView;

    public EpisodeTipsView(Context context) {
        this(context, null);
    }

    public EpisodeTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public EpisodeTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Posts updatePosition to run after the pending work in the message queue. It passes
     * delayed=true, so a target that is still detached is only hidden and not retried again.
     */
    private void showDelayed(final String tips, final View target) {
        post(new Runnable() {
            @Override
            public void run() {
                updatePosition(tips,target,true);
            }
        });
    }

    /**
     * Only margin-carrying params have a left margin, and any other kind counts as an offset of 0.
     */
    private int getLeftMargin(ViewGroup.LayoutParams layoutParams){
        if (layoutParams instanceof ViewGroup.MarginLayoutParams){
            return ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin;
        }else {
            return 0;
        }
    }

    private int getTopMargin(ViewGroup.LayoutParams layoutParams){
        if (layoutParams instanceof ViewGroup.MarginLayoutParams){
            return ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
        }else {
            return 0;
        }
    }

    /**
     * The layout is inflated with attachToRoot false and then added explicitly. The text's max
     * width uses the same scaled dimen that updatePosition uses to cap the measured width, so the
     * centring matches the width the text can actually take.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vodplayer_dynamic_setting_epsiode_tips, this, false);
        addView(view);
        tipsView = view.findViewById(R.id.vodplayer_dynamic_setting_episode_tips_tv);
        tipsView.setMaxWidth(ViewHelper.getScaledWidthRes(getContext(), R.dimen.vodplayer_dynamic_setting_episode_tips_tv_max_width));
    }

    private void updatePosition(String tips, View target, boolean delayed) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (StringUtils.isNullOrEmpty(tips) || layoutParams == null || target == null) {
            setVisibility(View.GONE);
            return;
        }

        if (target.getParent() == null) {
            setVisibility(View.GONE);
            // Target not attached yet, retry once after layout
            if (!delayed) {
                showDelayed(tips, target);
            }
        } else {
            setVisibility(View.VISIBLE);
            tipsView.setText(tips);
            Context context = getContext();
            // Starts at the target's horizontal centre in its parent's coordinates, e.g. left 200
            // and width 100 give 250.
            int x = target.getMeasuredWidth() / 2 + target.getLeft();
            // Raises the tip one scaled tip height above the target's top edge.
            int y = target.getTop() - ViewHelper.getScaledHeightRes(context, R.dimen.vodplayer_dynamic_setting_episode_tips_height);
            if (target.getParent() instanceof View) {
                ViewGroup.LayoutParams parentLp = ((View) target.getParent()).getLayoutParams();
                if (parentLp != null) {
                    // Shifts by the margins of the target's parent and pulls x left by the
                    // background's horizontal padding.
                    x += getLeftMargin(parentLp) - ViewHelper.getScaledWidthRes(context, R.dimen.vodplayer_dynamic_setting_episode_tips_bg_hor_padding);
                    y += getTopMargin(parentLp);
                }
            }
            int textWidth = tipsView.getPaint() != null ? (int) tipsView.getPaint().measureText(tips) : 0;
            int maxWidth = ViewHelper.getScaledWidthRes(context, R.dimen.vodplayer_dynamic_setting_episode_tips_tv_max_width);
            textWidth = Math.min(textWidth, maxWidth);
            // Centres the text on x, e.g. centre 250 with text 120 wide gives a left margin of
            // 190. Text wider than the max is capped, so the centring matches the wrapped width.
            x -= textWidth / 2;
            // The position can only be applied through margins. With other params the tip becomes
            // visible with its new text but does not move.
            if (layoutParams instanceof MarginLayoutParams) {
                ((MarginLayoutParams) layoutParams).leftMargin = x;
                ((MarginLayoutParams) layoutParams).topMargin = y;
                setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Entry point with delayed=false, which allows one posted retry when the target is not yet
     * attached.
     */
    public void show(String tips, View target) {
        updatePosition(tips, target, false);
    }

    public void hide(){
        setVisibility(View.GONE);
    }
}
