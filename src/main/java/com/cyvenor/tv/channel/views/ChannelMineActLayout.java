/*
 * Shows up to three activity banner tiles in a row. The constructors scale every size once.
 * addActItems creates an item view per bean, sizes and offsets each one, loads its image and then
 * reports exposure for the given tags. Clicks on tiles go back to the tile's own handleClick. When
 * focus first enters from outside while the layout sits above topBorder in the window, the
 * ScrollView passed to setScrollView is scrolled.
 */
package com.cyvenor.tv.channel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.data.ChannelDataManager;
import com.cyvenor.tv.channel.utils.ChannelViewUtils;
import com.cyvenor.tv.channel.views.item.ChannelMineActItemView;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.ActBannerBean;

import java.util.List;

public class ChannelMineActLayout extends ChannelMineRelativeLayout implements View.OnClickListener {

    /**
     * Optional; until setScrollView is called, focus entry never scrolls.
     */
    private ScrollView scrollView;
    private int imageWidth;
    private int imageHeight;
    private int marginLeft;
    private int marginTop;
    /**
     * Window y threshold: focus entry scrolls only when the layout's top is above it.
     */
    private int topBorder;

    public ChannelMineActLayout(Context context) {
        super(context);
        initDimens(context);
    }

    public ChannelMineActLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens(context);
    }

    public ChannelMineActLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimens(context);
    }

    /**
     * Runs in every constructor; marginLeft is scaled as a height and marginTop as a width, and
     * they are used under those names below.
     */
    private void initDimens(Context context) {
        imageWidth = DimenUtils.getScaledWidth(context, R.dimen.channel_fragment_mine_act_item_width);
        imageHeight = DimenUtils.getScaledHeight(context, R.dimen.channel_fragment_mine_act_item_height);
        marginLeft = DimenUtils.getScaledHeight(context, R.dimen.channel_fragment_mine_act_item_margin_left);
        marginTop = DimenUtils.getScaledWidth(context, R.dimen.channel_fragment_mine_act_item_margin_top);
        topBorder = DimenUtils.getScaledHeight(context, R.dimen.channel_fragment_mine_act_item_top_border);
    }

    @Override
    public void onClick(View view) {
        // Only tile views react; a click from any other view is ignored.
        if (view instanceof ChannelMineActItemView) {
            ((ChannelMineActItemView) view).handleClick();
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // 焦点从外部进入且本布局靠上时，滚动以完整显示
        if (getFocusedChild() == null && scrollView != null) {
            // getFocusedChild being null means no child held focus before, so this runs only on
            // entry. Example: top at y 40, topBorder 100 and height 300 give smoothScrollTo(0,
            // 340), an absolute scroll position.
            int[] local = new int[2];
            getLocationInWindow(local);
            if (local[1] < topBorder) {
                scrollView.smoothScrollTo(0, local[1] + getHeight());
            }
        }

        // Always called, so the focus change goes ahead whether or not scrolling happened.
        super.requestChildFocus(child, focused);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;

    }

    public void addActItems(List<ActBannerBean> actBannerBeanList,List<String> tags) {
        // A null or empty list adds no tiles and sends no exposure report.
        if (actBannerBeanList == null || actBannerBeanList.size() <= 0) {
            return;
        }
        for (int i = 0; i < actBannerBeanList.size(); i++) {
            if (i == 3) {
                // 目前仅支持三个数据的填充
                break;
            }
            ActBannerBean bean = actBannerBeanList.get(i);
            ChannelMineActItemView actItem = new ChannelMineActItemView(getContext());
            // The index is passed to the tile along with its bean.
            actItem.bindData(bean, i);
            actItem.setImageWidth(imageWidth);
            actItem.setImageHeight(imageHeight);
            actItem.setSize(imageWidth, imageHeight);
            actItem.setPlaceDrawable(getContext().getResources().getDrawable(R.drawable.sdk_templateview_defalut_img));
            // This layout receives each tile click and forwards it to that tile's handleClick.
            actItem.setOnClickListener(this);
            // Adding first lets the RelativeLayout parent give the tile default RelativeLayout
            // params, which the cast below depends on.
            addView(actItem);
            // 最后一个宫格居右对齐
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) actItem.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            layoutParams.topMargin = marginLeft;
            // Each tile steps right by marginTop plus imageWidth; with marginTop 20 and imageWidth
            // 400, the offsets are 0, 420 and 840.
            layoutParams.leftMargin = (marginTop + imageWidth) * i;

            if (i == 2) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                layoutParams.leftMargin = (marginTop + imageWidth) * i;
            }
            actItem.setLayoutParams(layoutParams);
            // The image is loaded after the tile is sized and placed, using the bean's image URL.
            ChannelViewUtils.loadImage(getContext(), actItem, bean.getImg_url());
        }
        // 上报内容曝光的有效性
        ChannelDataManager.getInstance().reportContentExposure(tags);
    }
}
