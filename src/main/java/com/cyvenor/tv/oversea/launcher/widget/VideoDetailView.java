/*
 * Shows a video's detail panel: title, image, tag row, description, award or update text and two
 * icons. setTitle sets the title at once and fades every other part out; setViewInfo later loads
 * the image and detail fields and fades them back in over 200 ms. The two calls act on the same
 * view alphas, so whichever ran last decides what is visible.
 */
package com.cyvenor.tv.oversea.launcher.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.oversea.launcher.R;
import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity;
import com.cyvenor.tv.oversea.launcher.entity.VideoDetailEntity;

import app.glide.ImageLoader;

import app.ui.marquee.MarqueeHelper;

public class VideoDetailView extends ScaleFrameLayout {
    private ImageView imgView;
    private ScaleLinearLayout firstLineContainer;
    private ScaleTextView descText;
    private ScaleImageView awardIcon;
    private ScaleTextView titleText;
    private ScaleTextView awardText;
    private ScaleImageView payTypeIcon;
    private View subLine1, subLine2;
    private Context context;

    public VideoDetailView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public VideoDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public VideoDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    private void findViews() {
        imgView = findViewById(R.id.iv_img);
        firstLineContainer = findViewById(R.id.first_line_array_container);
        descText = findViewById(R.id.tv_desc);
        awardIcon = findViewById(R.id.iv_award);
        titleText = findViewById(R.id.tv_title);
        awardText = findViewById(R.id.tv_award_text);
        payTypeIcon = findViewById(R.id.tv_pay_type_icon);
        subLine1 = findViewById(R.id.sub_line_1);
        subLine2 = findViewById(R.id.sub_line_2);
    }

    private void initView() {
        inflate(getContext(), R.layout.video_detail_view, this);
        findViews();
    }

    /**
     * Fills the text, tags and icons from the list entry and the detail record; it needs
     * getDetailInfo to be non-null, which setViewInfo checks.
     */
    private void bindDetail(ChannelModuleEntity.ModulesBean.VideoListBean bean, VideoDetailEntity detail) {
        descText.setText(detail.getDetailInfo().getIntroductionStr());
        // A non-empty update text from the list entry wins over the detail's third-line text.
        if (!TextUtils.isEmpty(bean.getUpdateInfo())) {
            awardText.setText(bean.getUpdateInfo());
        } else {
            awardText.setText(detail.getDetailInfo().getThirdLineStr());
        }
        titleText.setText(bean.getVideoTitle());
        titleText.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(detail.getDetailInfo().getAwardsIcon())) {
            awardIcon.setVisibility(GONE);
        } else {
            awardIcon.setVisibility(VISIBLE);
            ImageLoader.getInstance().loadUrlImage(context, detail.getDetailInfo().getAwardsIcon(), awardIcon);
        }
        // The tag row is rebuilt with one inflated tag view per string; when the array is null,
        // the views already in the row stay.
        if (detail.getDetailInfo().getFirstLineArray() != null) {

            firstLineContainer.removeAllViews();
            for (int i = 0; i < detail.getDetailInfo().getFirstLineArray().size(); i++) {
                View itemView = View.inflate(context, R.layout.item_video_detail_first_array_item, null);
                ((TextView) itemView.findViewById(R.id.tv_tag)).setText(detail.getDetailInfo().getFirstLineArray().get(i));
                firstLineContainer.addView(itemView);
            }
        }

        // The icon is hidden only when both the detail's pay-type icon and the entry's own icon
        // are empty.
        if (TextUtils.isEmpty(detail.getDetailInfo().getPayTypeChannelIcon()) && TextUtils.isEmpty(bean.getAwardsIcon())) {
            payTypeIcon.setVisibility(GONE);
        } else {
            payTypeIcon.setVisibility(VISIBLE);
            //优先展示视频自身携带的图标路径
            if (!TextUtils.isEmpty(bean.getAwardsIcon())) {
                ImageLoader.getInstance().loadUrlImage(context, bean.getAwardsIcon(), payTypeIcon);
            } else {
                ImageLoader.getInstance().loadUrlImage(context, detail.getDetailInfo().getPayTypeChannelIcon(), payTypeIcon);
            }
        }
        ViewCompat.animate(firstLineContainer).alpha(1F).setDuration(200L).start();
        ViewCompat.animate(descText).alpha(1F).setDuration(200L).start();
        ViewCompat.animate(awardIcon).alpha(1F).setDuration(200L).start();
        // The divider lines fade in only when the award text is non-empty. Otherwise they keep
        // their current alpha, which is 0 after setTitle, so an empty update text and empty third
        // line leave both dividers hidden.
        if (awardText.getText().toString().length() != 0) {
            ViewCompat.animate(subLine1).alpha(1F).setDuration(200L).start();
            ViewCompat.animate(subLine2).alpha(1F).setDuration(200L).start();
        }
        ViewCompat.animate(awardText).alpha(1F).setDuration(200L).start();
        ViewCompat.animate(payTypeIcon).alpha(1F).setDuration(200L).start();
    }

    /**
     * detailEntity itself must be non-null, and a null detail record returns with the views
     * untouched. A missing big-effect image URL fades the image out instead of loading it.
     * Exceptions from loading or binding are logged and swallowed.
     */
    public void setViewInfo(ChannelModuleEntity.ModulesBean.VideoListBean bean, VideoDetailEntity detailEntity) {
        if (detailEntity.getDetailInfo() == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(detailEntity.getDetailInfo().getImgurlBigEffect())) {
                Glide.with(imgView).load(detailEntity.getDetailInfo().getImgurlBigEffect()).into(imgView);
                ViewCompat.animate(imgView).alpha(1F).setDuration(200L).start();
            } else {
                ViewCompat.animate(imgView).alpha(0F).setDuration(200L).start();
            }
            bindDetail(bean, detailEntity);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("VideoDetailView", "setViewInfo: throw exception:" + e.toString());
        }
    }

    public void setTitle(String title) {
        titleText.setText(title);
        // The marquee starts only when the text is wider than the view, for example 520 measured
        // against a width of 400. Before layout getWidth is 0, so any non-empty title starts it.
        if (titleText.getPaint().measureText(titleText.getText().toString()) > titleText.getWidth()) {
            MarqueeHelper.startMarquee(titleText);
        } else {
            MarqueeHelper.clearMarquee(titleText);

        }
        // Fades every part except the title to alpha 0, so only the title stays visible until
        // setViewInfo fades the rest back in.
        ViewCompat.animate(imgView).alpha(0F).setDuration(200L).start();
        ViewCompat.animate(firstLineContainer).alpha(0F).setDuration(200L).start();
        ViewCompat.animate(descText).alpha(0F).setDuration(200L).start();
        ViewCompat.animate(awardIcon).alpha(0F).setDuration(200L).start();
        ViewCompat.animate(awardText).alpha(0F).setDuration(200L).start();
        ViewCompat.animate(payTypeIcon).alpha(0F).setDuration(200L).start();
        ViewCompat.animate(subLine1).alpha(0F).setDuration(200L).start();
        ViewCompat.animate(subLine2).alpha(0F).setDuration(200L).start();
    }
}
