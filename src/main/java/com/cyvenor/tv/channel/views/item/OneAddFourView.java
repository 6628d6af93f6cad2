/*
 * Builds a two-row, four-column grid: child 0 is a 2×2 playable card and children 1 to 4 are 1×1
 * video cards. bindVideoList fills each child with the model at the same index and takes the
 * autoplay video id from the first model. When the playable card gains focus and canAutoPlay
 * allows it, playback is started through the listener set by setPlayerController; losing focus
 * stops it. Without a controller, focus changes start nothing.
 */
package com.cyvenor.tv.channel.views.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import app.util2.StringUtils;
import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.listener.ChannelModuleListener;
import com.cyvenor.tv.channel.report.click.ChannelClickHelper;
import com.cyvenor.tv.channel.data.bean.ChannelVideoModel;
import app.channel.jump.ChannelJumpUtils;
import com.cyvenor.tv.channel.utils.ChannelViewUtils;
import com.cyvenor.tv.sdk.templateview.item.TitleInPlayView;
import com.cyvenor.tv.sdk.templateview.item.TitleInView;

import java.util.List;

public class OneAddFourView extends BaseGridLayout implements View.OnFocusChangeListener {

    /**
     * The id value that means there is no video to autoplay.
     */
    private static String NONE_VIDEO_ID = "0";
    private int margin;
    private int padding;
    private int bigViewWidth;
    private int bigViewHeight;

    //用于播放
    private String autoPlayVideoId;
    /**
     * Supplied from outside through setPlayerController; focus-driven playback is skipped while it
     * is null.
     */
    private ChannelModuleListener playerController;

    /**
     * The model comes from the tag set in bindVideoList, so unbound cards ignore clicks. The click
     * is reported before the jump.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tagObj = v.getTag(R.id.channel_page_tag_click);
            if (!(tagObj instanceof ChannelVideoModel)) {
                return;
            }
            ChannelVideoModel model = (ChannelVideoModel) tagObj;
            ChannelClickHelper.getInstance().onVideoClick(model);
            ChannelJumpUtils.jumpByJumpKind(model, context);
        }
    };

    public OneAddFourView(Context context) {
        super(context);
    }

    public OneAddFourView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OneAddFourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        initDimens(context);
        applyLayoutOffset();
        setRowCount(2);
        setColumnCount(4);

        // The play card is added first so it is child 0, the index bindVideoList treats as the
        // autoplay source.
        addPlayItem();
        for (int i = 0; i < 4; i++) {
            addTitleItem();
        }
    }

    private void initDimens(Context context) {
        margin = DimenUtils.getScaledWidth(context, R.dimen.channel_home_one_plus_n_margin);
        bigViewWidth = DimenUtils.getScaledWidth(this.context, R.dimen.channel_home_title_in_big_view_width);
        bigViewHeight = DimenUtils.getScaledHeight(this.context, R.dimen.channel_home_title_in_big_view_height);
        padding = DimenUtils.getScaledWidth(this.context, R.dimen.channel_home_recycler_view_padding_l);
    }

    private void addPlayItem() {
        TitleInPlayView inPlayView = new TitleInPlayView(context);
        inPlayView.setSize(bigViewWidth, bigViewHeight);
        // Only the play card gets the focus listener, so the 1×1 cards never start playback.
        inPlayView.setOnFocusChangeListener(this);
        ViewGroup.LayoutParams params = createLayoutParams(inPlayView, 2, 2, 0, margin, 0, margin);
        addView(inPlayView, params);
    }

    private void addTitleItem() {
        TitleInView titleInView = new TitleInView(context);
        ViewGroup.LayoutParams params = createLayoutParams(titleInView, 1, 1, 0, margin, 0, margin);
        addView(titleInView, params);
    }


    /**
     * 设置与内边距等量的负外边距。
     */
    private void applyLayoutOffset() {
        ViewGroup.LayoutParams viewLp = getLayoutParams();
        if (null == viewLp) {
            viewLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(viewLp);
        params.setMargins(-padding, -padding, -padding, -padding);
        setLayoutParams(params);

        setPadding(padding, padding, padding, padding);
    }

    /**
     * All three must hold: the server flag is on, the id is non-empty, and the id is not "0". For
     * example, an id of "0" or an empty id returns false.
     */
    private boolean canAutoPlay() {
        boolean canPlay = ServerSideConfigs.isChannelVideoPlayOpen();
        canPlay = canPlay && !StringUtils.isStringEmpty(autoPlayVideoId);
        canPlay = canPlay && !NONE_VIDEO_ID.equals(autoPlayVideoId);
        return canPlay;
    }

    public void bindVideoList(List<ChannelVideoModel> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        int count = list.size();
        int minCount = getChildCount();
        int index = 0;
        // The list must match the child count exactly, which is five after initView; any other
        // size leaves the grid unchanged.
        if (count != minCount) {
            return;
        }
        while (index < count) {
            int viewIndex = index + 1;
            // Unlike the history grid, models map to children at the same index, with no offset.
            View view = getChildAt(index);
            ChannelVideoModel item = list.get(index);
            if (item == null || view == null) {
                index++;
                continue;
            }
            // The id is replaced only when the first model is non-null; a null first model keeps
            // the id from an earlier bind.
            if (index == 0) {
                autoPlayVideoId = item.getAutoPlayVideoId();
            }
            view.setTag(R.id.channel_page_tag_click, item);
            view.setOnClickListener(itemClickListener);

            if (view instanceof TitleInPlayView) {
                TitleInPlayView titleInPlayView = (TitleInPlayView) view;
                // The play indicator appears only when canAutoPlay currently allows playback.
                titleInPlayView.setNeedShowIndicator(canAutoPlay());
            }
            if (view instanceof TitleInView) {
                TitleInView titleInView = (TitleInView) view;
                ChannelViewUtils.loadImage(context, titleInView, ChannelViewUtils.getImageUrl(item));
                titleInView.setMainTitle(item.getName());
                titleInView.setSubTitle(item.getSubName());
                titleInView.setBottomTag(item.getUpdateInfo());
                titleInView.setRightCorner(item.getRightCorner(), ChannelViewUtils.convertCornerType(item.getCornerType()));
            }
            index = viewIndex;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Autoplay is checked again on every focus change, so a later change in config or id takes
        // effect without rebinding.
        if (!canAutoPlay()) {
            return;
        }
        if (v instanceof TitleInPlayView) {
            if (playerController != null) {
                if (hasFocus) {
                    // On gaining focus, the focused play card and the stored id are handed to the
                    // controller.
                    playerController.startPlay((TitleInPlayView) v, autoPlayVideoId);
                } else {
                    playerController.stopPlay(false);
                }
            }
        }
    }

    public void setPlayerController(ChannelModuleListener playerController) {
        this.playerController = playerController;
    }
}
