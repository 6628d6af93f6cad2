/*
 * One-row grid of four TitleInView cells that display video models; a click on a cell reports it
 * and then jumps to that model's target. initView reads the margins, applies outward margins with
 * matching padding, and adds the four cells. bindData fills the cells by index and tags each one
 * with its model, and the shared click listener reads that tag back.
 */
package com.cyvenor.tv.channel.views.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.report.click.ChannelClickHelper;
import com.cyvenor.tv.channel.data.bean.ChannelVideoModel;
import app.channel.jump.ChannelJumpUtils;
import com.cyvenor.tv.channel.utils.ChannelViewUtils;
import com.cyvenor.tv.sdk.templateview.item.TitleInView;

import java.util.List;

public class FourTitleInView extends BaseGridLayout {

    private int itemMargin;
    private int itemPadding;

    public FourTitleInView(Context context) {
        super(context);
    }

    public FourTitleInView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FourTitleInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        initMargins(context);
        // Must follow initMargins, because it reads itemPadding.
        applyLayoutParams();

        setRowCount(1);
        setColumnCount(4);

        for (int i = 0; i < 4; i++) {
            addItemView();
        }
    }

    private void initMargins(Context context) {
        itemMargin = DimenUtils.getScaledWidth(context, R.dimen.channel_home_one_plus_n_margin);
        itemPadding = DimenUtils.getScaledWidth(this.context, R.dimen.channel_home_recycler_view_padding_l);
    }

    /**
     * Sets margins of minus itemPadding on every side and the same amount as inner padding. Where
     * the parent honours margins, the bounds grow while the cells stay put: with 20 px of padding
     * the view is 40 px wider and taller, but its cells start at the same place as with neither.
     * If no LayoutParams exist yet, wrap_content ones are created first.
     */
    private void applyLayoutParams() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (null == lp) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams outMargins = new ViewGroup.MarginLayoutParams(lp);
        outMargins.setMargins(-itemPadding, -itemPadding, -itemPadding, -itemPadding);
        setLayoutParams(outMargins);
        setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
    }

    /**
     * Adds one cell; initView calls it four times to fill the 1x4 grid.
     */
    private void addItemView() {
        TitleInView titleInView = new TitleInView(context);
        addView(titleInView,
                createLayoutParams(titleInView, 1, 1, 0, itemMargin, 0, itemMargin));
    }

    /**
     * Binds only when the list size equals the child count, which is four after initView. A null,
     * empty or differently sized list leaves every cell unchanged. Null models or children are
     * skipped, and a child that is not a TitleInView still gets the tag and the click listener but
     * no image or text.
     */
    public void bindData(List<ChannelVideoModel> videoModels) {
        if (videoModels != null && videoModels.size() > 0) {
            int videoCount = videoModels.size();
            int childCount = getChildCount();
            if (videoCount != childCount) {
                return;
            } else {
                for (int i = 0; i < videoCount; i++) {
                    View childView = getChildAt(i);
                    ChannelVideoModel videoModel = videoModels.get(i);
                    if (videoModel != null && childView != null) {
                        // The click listener reads this tag back to find the model for the clicked
                        // cell.
                        childView.setTag(R.id.channel_page_tag_click, videoModel);
                        childView.setOnClickListener(itemClickListener);
                        // 设置封面
                        if (childView instanceof TitleInView) {
                            TitleInView titleInView = (TitleInView) childView;
                            ChannelViewUtils.loadImage(context, titleInView, ChannelViewUtils.getImageUrl(videoModel));
                            titleInView.setMainTitle(videoModel.getName());
                            titleInView.setSubTitle(videoModel.getSubName());
                            titleInView.setRightCorner(videoModel.getRightCorner(), ChannelViewUtils.convertCornerType(videoModel.getCornerType()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by all four cells. It ignores views whose click tag is not a ChannelVideoModel, and
     * reports the click before jumping.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object data = v.getTag(R.id.channel_page_tag_click);
            if (!(data instanceof ChannelVideoModel)) {
                return;
            }
            ChannelVideoModel videoModel = (ChannelVideoModel) data;
            // 上报
            ChannelClickHelper.getInstance().reportClick(videoModel);
            // 跳转
            ChannelJumpUtils.jumpByJumpKind(videoModel, context);
        }
    };
}
