/*
 * Horizontal banner that plays one large gift event. setDate copies five values from a barrage
 * model into fields; show checks them, makes the view visible, loads the two images, fills the
 * texts and starts three animations. The idle flag goes false when animations start and back to
 * true when the outer send animation ends, so callers can poll isIdle to decide whether the banner
 * is free for the next gift.
 */
package com.cyvenor.tv.live.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.cyvenor.lib.tv.imageloader.ImageLoader;
import com.cyvenor.tv.base.util.DimenUtils;
import app.util2.StringUtils;
import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.data.model.barragemodel.BigGiftBarrageModel;

public class BigGiftView extends ScaleLinearLayout implements Animation.AnimationListener {
    private ScaleImageView avatarImage;
    private ScaleImageView giftImage;
    private ScaleTextView toNameText;
    private ScaleTextView countText;
    private ScaleLinearLayout countLayout;
    private ScaleLinearLayout contentLayout;
    private ScaleTextView fromNameText;
    private Context context;

    private String avatarUrl;
    private String fromName;
    private String toName;
    private String giftUrl;
    /**
     * Must be above zero for show to do anything.
     */
    private int giftCount;

    private AnimationSet sendGiftAnimation;
    private TranslateAnimation giftTranslateAnimation;
    private AnimationSet countAnimation;

    private ScaleFrameLayout contentFrame;

    /**
     * True until the first show and again after each send animation ends.
     */
    private boolean idle = true;

    public BigGiftView(Context context) {
        super(context);
        initView();
    }

    public BigGiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BigGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        context = getContext();
        // Hidden until a show call passes its checks.
        setVisibility(GONE);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Lets the children's translate and scale animations draw outside this layout's bounds.
        setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.ottlive_view_big_gift, this, true);
        contentFrame = findViewById(R.id.ottlive_danmu_content_sfl);

        avatarImage = findViewById(R.id.ottlive_danmu_avatar_siv);
        giftImage = findViewById(R.id.ottlive_danmu_gift_siv);
        fromNameText = findViewById(R.id.ottlive_danmu_from_name_stv);
        toNameText = findViewById(R.id.ottlive_danmu_to_name_stv);
        countText = findViewById(R.id.ottlive_danmu_count_stv);
        countLayout = findViewById(R.id.ottlive_danmu_count_sll);
        contentLayout = findViewById(R.id.ottlive_danmu_content_sll);
        // The casts depend on each anim resource's root element; a resource of another type throws
        // ClassCastException here, during construction.
        sendGiftAnimation = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.ottlive_danmu_sendgift_l2r_trans);
        giftTranslateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.ottlive_danmu_gift_l2r_trans);
        countAnimation = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.ottlive_danmu_gift_count_scale);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(context.getResources().getColor(R.color.ottlive_orange));
        int radius = DimenUtils.getDimensionPixelSize(context, R.dimen.ottlive_danmu_big_gift_radius);
        // GradientDrawable takes x,y pairs for top-left, top-right, bottom-right and bottom-left,
        // so the left corners stay square and the right ones round.
        float[] radii = {0, 0, radius, radius, radius, radius, 0, 0};
        gradientDrawable.setCornerRadii(radii);
        contentFrame.setBackgroundDrawable(gradientDrawable);
    }

    private void startAnimations() {
        setDrawingCacheEnabled(true);
        // Only the outer set reports to this listener, so idle resets when it ends whatever the
        // child animations are doing.
        sendGiftAnimation.setAnimationListener(this);
        startAnimation(sendGiftAnimation);
        // Clearing first drops any run left over from an earlier gift, so the children restart
        // from their first frame.
        contentLayout.clearAnimation();
        countLayout.clearAnimation();
        contentLayout.startAnimation(giftTranslateAnimation);
        countLayout.startAnimation(countAnimation);
        idle = false;
    }

    public boolean isIdle() {
        return idle;
    }

    public void show() {
        // All four texts must be non-empty and the count positive; otherwise nothing changes, the
        // view keeps its visibility and idle keeps its value.
        if (!StringUtils.isStringEmpty(avatarUrl) &&
                !StringUtils.isStringEmpty(fromName) &&
                !StringUtils.isStringEmpty(toName) &&
                !StringUtils.isStringEmpty(giftUrl) &&
                giftCount > 0) {
            this.setVisibility(VISIBLE);
            ImageLoader.getInstance().loadImage(context, avatarUrl, avatarImage);
            ImageLoader.getInstance().loadRawImage(context, giftUrl, giftImage);
            fromNameText.setText(fromName);
            toNameText.setText(toName);
            countText.setText(String.valueOf(giftCount));
            startAnimations();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Ends the busy period that startAnimations opened.
        idle = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void setDate(BigGiftBarrageModel barrageModel) {
        // A null model keeps the previous values, so a later show replays the last gift.
        if (barrageModel == null) {
            return;
        }

        // Copies exactly the fields that show checks.
        avatarUrl = barrageModel.getA();
        giftUrl = barrageModel.getPa();
        fromName = barrageModel.getN();
        toName = barrageModel.getTp();
        giftCount = barrageModel.getCo();
    }
}
