/*
 * Builds a one-row, four-column grid whose first cell, spanning two columns, wraps a
 * HistoryListView and a rank entrance, and whose other two cells are video cards. initView adds
 * the children in a fixed order, so child 0 is the wrapper and children 1 and 2 are the cards that
 * bindVideoList fills by position. The rank entrance runs in mode 1, which opens the ranking page,
 * or mode 2, which opens a recommended link and shows its image. The mode depends on the
 * server-side hot-activity flag and on recommend data delivered through a listener that is
 * registered only while attached with that flag on.
 */
package com.cyvenor.tv.channel.views.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvenor.lib.tv.imageloader.ImageLoadTarget;
import com.cyvenor.lib.tv.imageloader.ImageLoader;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import app.util2.StringUtils;
import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.data.manager.RecommendDataManager;
import com.cyvenor.tv.channel.report.click.ChannelClickHelper;
import com.cyvenor.tv.channel.data.bean.ChannelVideoModel;
import com.cyvenor.tv.netconfig.bean.RecommendContentDatas;
import app.channel.jump.ChannelJumpUtils;
import com.cyvenor.tv.channel.utils.ChannelViewUtils;
import com.cyvenor.tv.sdk.templateview.item.RankEntranceView;
import com.cyvenor.tv.sdk.templateview.item.SimpleView;
import com.cyvenor.tv.sdk.templateview.item.TitleInView;

import java.util.List;

public class HistoryMinoTroView extends BaseGridLayout {

    private int margin;
    private int padding;

    /**
     * The latest recommend data; read by the entrance click handler and by refreshEntrance.
     */
    private RecommendContentDatas recommendDatas;
    /**
     * Kept as a field so the click listener and the image target can reach the entrance view after
     * setup.
     */
    private RankEntranceView rankEntranceView;

    /**
     * Both callbacks ignore null and the exact same instance already held (a reference check), so
     * the entrance image is reloaded only for new data.
     */
    private RecommendDataManager.RecommendDataListener recommendDataListener = new RecommendDataManager.RecommendDataListener() {
        @Override
        public void onDataLoaded(RecommendContentDatas data) {
            if (data == null || data == recommendDatas) {
                return;
            }
            recommendDatas = data;
            refreshEntrance();
        }

        @Override
        public void onDataUpdated(RecommendContentDatas data) {
            if (data == null || data == recommendDatas) {
                return;
            }
            recommendDatas = data;
            refreshEntrance();
        }
    };

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The model is read from the tag that bindVideoList sets, so a card that was never
            // bound ignores clicks. The click is reported before the jump.
            Object tagObj = v.getTag(R.id.channel_page_tag_click);
            if (!(tagObj instanceof ChannelVideoModel)) {
                return;
            }
            ChannelVideoModel model = (ChannelVideoModel) tagObj;
            ChannelClickHelper.getInstance().onVideoClick(model);
            ChannelJumpUtils.jumpByJumpKind(model, context);
        }
    };

    public HistoryMinoTroView(Context context) {
        super(context);
    }

    public HistoryMinoTroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryMinoTroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        initDimens(context);
        applyLayoutOffset();
        setRowCount(1);
        setColumnCount(4);
        addHistoryAndRank();
        for (int i = 0; i < 2; i++) {
            addTitleItem();
        }
    }

    private void initDimens(Context context) {
        margin = DimenUtils.getScaledWidth(context, R.dimen.channel_home_one_plus_n_margin);
        padding = DimenUtils.getScaledWidth(this.context, R.dimen.channel_home_recycler_view_padding_l);
    }

    /**
     * 历史记录的view和榜单的view外包一层LinearLayout，占1行2列。
     */
    private void addHistoryAndRank() {
        LinearLayout view = new DrawingOrderLinearLayout(context);
        view.setClipChildren(false);
        view.setClipToPadding(false);

        HistoryListView history = new HistoryListView(context);
        view.addView(history);

        RankEntranceView entranceView = new RankEntranceView(context);
        view.addView(entranceView);
        // The mode is read at click time. Mode 1 opens ranking, mode 2 opens the recommend URI
        // (null when no data has arrived), and any other mode does nothing.
        entranceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rankEntranceView == null) {
                    return;
                }
                if (1 == rankEntranceView.getMode()) {
                    ChannelJumpUtils.jumpRanking(context);
                } else if (2 == rankEntranceView.getMode()) {
                    String jumpData = recommendDatas != null ? recommendDatas.getUri() : null;
                    ChannelJumpUtils.jumpUri(context, jumpData);
                }
            }
        });
        // Assigned after the listener is attached; the listener's null check covers clicks before
        // this point.
        rankEntranceView = entranceView;
        ViewGroup.LayoutParams params = createLayoutParams(view, 1, 2, 0, margin, 0, margin);
        addView(view, params);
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
        // If no layout params exist yet, WRAP_CONTENT params are used as the base so margins can
        // still be applied.
        ViewGroup.LayoutParams viewLp = getLayoutParams();
        if (null == viewLp) {
            viewLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Plain LayoutParams carry no margins, so they are wrapped in MarginLayoutParams. For
        // example, padding 40 gives margins of -40 on every side, which cancel the 40 of padding
        // added below.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(viewLp);
        params.setMargins(-padding, -padding, -padding, -padding);
        setLayoutParams(params);

        setPadding(padding, padding, padding, padding);
    }

    /**
     * Only a list of exactly two models is bound; any other size leaves the cards unchanged.
     */
    public void bindVideoList(List<ChannelVideoModel> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        int count = list.size();
        int index = 0;
        if (count != 2) {
            return;
        }
        while (index < count) {
            // Model i goes to child i + 1, because child 0 is the history and rank wrapper.
            int viewIndex = index + 1;
            View view = getChildAt(viewIndex);
            ChannelVideoModel item = list.get(index);
            // A null model or a missing child skips that slot and keeps its earlier content.
            if (item == null || view == null) {
                index++;
                continue;
            }
            view.setTag(R.id.channel_page_tag_click, item);
            view.setOnClickListener(itemClickListener);

            if (view instanceof TitleInView) {
                TitleInView titleInView = (TitleInView) view;
                ChannelViewUtils.loadImage(context, titleInView, ChannelViewUtils.getImageUrl(item));
                titleInView.setMainTitle(item.getName());
                titleInView.setSubTitle(item.getSubName());
                titleInView.setRightCorner(item.getRightCorner(), ChannelViewUtils.convertCornerType(item.getCornerType()));
            }
            index = viewIndex;
        }
        // The entrance is refreshed on every successful bind, so it picks up any data already
        // stored.
        refreshEntrance();
    }

    /**
     * 热点活动入口模式下加载入口图片，否则使用默认模式。
     */
    private void refreshEntrance() {
        if (rankEntranceView == null) {
            return;
        }
        // Both stored data and the server flag are needed for mode 2; otherwise the entrance falls
        // back to mode 1.
        if (recommendDatas != null && ServerSideConfigs.isHotActivityEntranceMode()) {
            // Mode 2 is set before the image loads, and it stays even if no URL is found below.
            rankEntranceView.setModel(2);
            String url = recommendDatas.getImgurl1();
            // imgurl2 is used only when imgurl1 is empty.
            if (StringUtils.isStringEmpty(url)) {
                url = recommendDatas.getImgurl2();
            }
            if (StringUtils.isStringEmpty(url)) {
                return;
            }
            // When the image arrives, the title is cleared and the drawable becomes both
            // placeholder and background; a null drawable leaves the view unchanged.
            ImageLoadTarget target = new ImageLoadTarget<SimpleView, Drawable>(rankEntranceView) {
                @Override
                protected void setResource(@Nullable Drawable drawable) {
                    if (rankEntranceView == null || drawable == null) {
                        return;
                    }
                    rankEntranceView.setTitle("");
                    rankEntranceView.setPlaceDrawable(drawable);
                    rankEntranceView.setBackgroundImage(drawable);
                }
            };
            // An IllegalArgumentException from the loader is caught and printed, so binding and
            // data callbacks do not fail.
            try {
                ImageLoader.getInstance().loadImage(context, url, target, rankEntranceView.getImageWidth(), rankEntranceView.getImageHeight());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            rankEntranceView.setModel(1);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The recommend listener is registered only when the hot-activity flag is on at attach
        // time.
        if (!ServerSideConfigs.isHotActivityEntranceMode()) {
            return;
        }
        RecommendDataManager.getInstance().setListener(recommendDataListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!ServerSideConfigs.isHotActivityEntranceMode()) {
            return;
        }
        RecommendDataManager.getInstance().clearListener();
    }

}
