/*
 * Draws the personal center's user info card as one view made of layered elements: a background, a
 * circular ring, an avatar, a VIP icon, and text lines for name, VIP type, expiry and phone.
 * setContext computes scaled sizes and creates the element objects. buildLayout then sizes, orders
 * and adds them once and applies the login state. updateLoginState toggles the login-dependent
 * elements and, when logged in, refreshUserData fills them from UserPayManager, treating VIP tags
 * "1" and "2" as VIP. The avatar bitmap is loaded through a posted task and set on the view's UI
 * thread once it is ready.
 */
package com.cyvenor.tv.personalcenterintl.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.lib.baseview.element.UnionElementView;
import com.cyvenor.tv.personalcenterintl.R;

import app.glide.ImageLoader;
import app.ui.element.BorderElement;
import app.ui.element.CornerImageView;
import app.ui.element.ElementPadding;
import app.ui.element.TextElement;
import app.ui.helper.DrawUtils;
import app.userpay.UserPayManager;
import app.util2.FocusUtil;
import app.util2.StringUtils;
import app.util2.TaskExecutors;

/**
 * Serves as its own focus listener, passing focus changes for the whole card to FocusUtil.
 */
public class PersonalCenterMineInfoView extends UnionElementView implements View.OnFocusChangeListener, View.OnClickListener {

    private CornerImageView backgroundElement;
    private BorderElement ringElement;
    private CornerImageView avatarElement;
    private CornerImageView vipIconElement;
    private TextElement nameElement;
    private TextElement vipTypeElement;
    private TextElement phoneElement;
    private TextElement expireElement;

    /**
     * Pixel sizes are computed once in initDimens. Most come from dimension resources; the VIP
     * icon values are fixed design sizes passed through DrawUtils.scaleSize.
     */
    private int contentWidth, contentHeight;
    private int ringWidth, ringRadius;
    private int ringMarginLeft, ringMarginTop, ringStrokeWidth;
    private int bgColor;
    private int headerSize, headerMarginLeft, headerMarginTop;
    private int vipIconSize, vipIconMarginLeft, vipIconMarginTop;
    private int phoneTopMarginNormal, phoneTopMarginVip;

    public PersonalCenterMineInfoView(Context context) {
        super(context);
    }

    public PersonalCenterMineInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonalCenterMineInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initElements() {
        backgroundElement = new CornerImageView();
        ringElement = new BorderElement();
        avatarElement = new CornerImageView();
        nameElement = new TextElement();
        phoneElement = new TextElement();
        expireElement = new TextElement();
        vipTypeElement = new TextElement();
        vipIconElement = new CornerImageView();
    }

    private void initDimens(Context context) {
        contentWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.personal_center_content_info_layout_width);
        contentHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.personal_center_content_info_layout_height);
        ringWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.personal_center_header_ring_width);
        // Half the ring's width, so the square ring element draws as a circle; for example, a 200
        // px ring gets a 100 px radius.
        ringRadius = DrawUtils.scaleSizeFromContext(context, R.dimen.personal_center_header_ring_width)/2;
        ringMarginLeft = DrawUtils.scaleSizeFromContext(context, R.dimen.personal_center_header_ring_margin_left);
        ringMarginTop = DrawUtils.scaleDimenFromContext(context, R.dimen.personal_center_header_ring_margin_top);
        ringStrokeWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.personal_center_header_stroke_width);
        headerSize = DrawUtils.scaleSizeFromContext(context, R.dimen.personal_center_header_width);
        headerMarginLeft = DrawUtils.scaleSizeFromContext(context, R.dimen.personal_center_header_margin_left);
        headerMarginTop = DrawUtils.scaleDimenFromContext(context, R.dimen.personal_center_header_margin_top);
        // ARGB white with alpha 0x33, about 20% opacity, used as the ring's stroke color.
        bgColor = Color.parseColor("#33ffffff");
        vipIconSize = DrawUtils.scaleSize(80);
        vipIconMarginLeft = DrawUtils.scaleSize(386);
        vipIconMarginTop = DrawUtils.scaleSize(108);
        phoneTopMarginNormal = DrawUtils.scaleDimenFromContext(context, R.dimen.personal_center_phone_top_margin_normal);
        phoneTopMarginVip = DrawUtils.scaleDimenFromContext(context, R.dimen.personal_center_phone_top_margin_vip);
    }

    /**
     * Sizes the background to the full card and gives it z-order 0, the lowest of all the
     * elements.
     */
    private void addBackground() {
        ElementPadding.Builder mBuilder = new ElementPadding.Builder();

        mBuilder.width(contentWidth).height(contentHeight);

        backgroundElement.setLayoutParams(mBuilder.build());

        backgroundElement.setZOrder(0);
        addElement(backgroundElement);

        backgroundElement.setDrawable(context.getResources().getDrawable(R.drawable.personal_center_bg));

    }

    /**
     * The VIP type line sits at scaled y 461, below the name at 395, and is shown only for VIP
     * tags.
     */
    private void addVipTypeElement() {
        ElementPadding.Builder mBuilder = new ElementPadding.Builder();
        mBuilder.width(ViewGroup.LayoutParams.WRAP_CONTENT)
                .height(DrawUtils.scaleDimen(50))
                .gravity(7)
                .marginTop(DrawUtils.scaleDimen(461));
        vipTypeElement.setLayoutParams(mBuilder.build());
        vipTypeElement.setZOrder(5);
        vipTypeElement.setTextColor(Color.WHITE);
        vipTypeElement.setFakeBold(false);
        vipTypeElement.setTextSize(DrawUtils.scaleSize(30));
        vipTypeElement.setEllipsizeMode(1);
        addElement(vipTypeElement);
    }

    private void addExpireElement() {
        ElementPadding.Builder mBuilder = new ElementPadding.Builder();
        mBuilder.width(ViewGroup.LayoutParams.WRAP_CONTENT)
                .height(DrawUtils.scaleDimen(50))
                .gravity(7)
                .marginTop(DrawUtils.scaleDimen(501));
        expireElement.setLayoutParams(mBuilder.build());
        expireElement.setZOrder(6);
        expireElement.setTextColor(Color.WHITE);
        expireElement.setFakeBold(false);
        expireElement.setTextSize(DrawUtils.scaleSize(30));
        expireElement.setEllipsizeMode(1);
        addElement(expireElement);
    }

    /**
     * The ring is a ringWidth square with its stroke drawn inside its bounds, at z-order 2, one
     * below the avatar's 3.
     */
    private void addRingElement() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.width(ringWidth).height(ringWidth).marginTop(ringMarginTop).marginLeft(ringMarginLeft);
        ringElement.setLayoutParams(builder.build());
        ringElement.setZOrder(2);
        ringElement.setCornerRadius(ringRadius);
        ringElement.setStrokeInside(true);
        ringElement.setStrokeWidth(ringStrokeWidth);
        ringElement.setStrokeColor(bgColor);
        addElement(ringElement);
    }

    private void addAvatarElement() {
        ElementPadding.Builder mBuilder = new ElementPadding.Builder();
        mBuilder.height(headerSize).width(headerSize).marginLeft(headerMarginLeft).marginTop(headerMarginTop);
        avatarElement.setLayoutParams(mBuilder.build());
        avatarElement.setZOrder(3);
        addElement(avatarElement);
    }

    private void addVipIconElement() {
        ElementPadding.Builder mBuilder = new ElementPadding.Builder();
        mBuilder.height(vipIconSize).width(vipIconSize).marginLeft(vipIconMarginLeft).marginTop(vipIconMarginTop);
        vipIconElement.setLayoutParams(mBuilder.build());
        vipIconElement.setZOrder(4);
        addElement(vipIconElement);
    }

    private void addNameElement() {
        ElementPadding.Builder mBuilder = new ElementPadding.Builder();
        mBuilder.width(ViewGroup.LayoutParams.WRAP_CONTENT)
                .height(DrawUtils.scaleDimen(69))
                .gravity(7)
                .marginTop(DrawUtils.scaleDimen(395));
        nameElement.setLayoutParams(mBuilder.build());
        nameElement.setZOrder(4);
        nameElement.setTextColor(Color.WHITE);
        nameElement.setFakeBold(true);
        nameElement.setTextSize(DrawUtils.scaleSize(46));
        nameElement.setEllipsizeMode(1);
        addElement(nameElement);
    }

    /**
     * The initial phone margin depends on the VIP tag read at build time. Without VIP it is 460,
     * where the VIP type line would be; with VIP it is 541, below the expiry line. refreshUserData
     * later replaces it with resource-based margins.
     */
    private void addPhoneElement() {
        ElementPadding.Builder mBuilder = new ElementPadding.Builder();

        int marginTop = DrawUtils.scaleDimen(460);
        if ("1".equals(UserPayManager.getInstance().getVipTag())
                || "2".equals(UserPayManager.getInstance().getVipTag())) {
            marginTop = DrawUtils.scaleDimen(541);
        }
        mBuilder.width(ViewGroup.LayoutParams.WRAP_CONTENT)
                .height(DrawUtils.scaleDimen(50))
                .gravity(7)
                .marginTop(marginTop);
        phoneElement.setZOrder(7);
        phoneElement.setLayoutParams(mBuilder.build());
        phoneElement.setTextColor(Color.WHITE);
        phoneElement.setTextSize(DrawUtils.scaleSize(30));
        addElement(phoneElement);
    }

    /**
     * Reads every value fresh from UserPayManager, so it reflects the state at the moment of the
     * call; it is called only from updateLoginState when logged in.
     */
    private void refreshUserData() {

        nameElement.setText(UserPayManager.getInstance().getNickName());

        boolean isVip = false;
        String vipTag = UserPayManager.getInstance().getVipTag();

        // Only tags "1" and "2" count as VIP; any other value, including null, hides the VIP type
        // and expiry lines.
        if ("1".equals(vipTag)
                || "2".equals(vipTag)) {
            isVip = true;
        }

        vipTypeElement.setVisible(isVip);
        expireElement.setVisible(isVip);

        // Stays null for non-VIP tags, which clears any icon set by an earlier refresh.
        Drawable drawable = null;
        if ("1".equals(vipTag)) {
            vipTypeElement.setText(getResources().getString(R.string.personal_center_vip_type1));
            drawable = context.getResources().getDrawable(com.cyvenor.tv.sdk.templateview.R.drawable.sdk_tempview_user_vip_icon);

        } else if ("2".equals(vipTag)) {
            vipTypeElement.setText(getResources().getString(R.string.personal_center_vip_type2));
            drawable = context.getResources().getDrawable(com.cyvenor.tv.sdk.templateview.R.drawable.sdk_tempview_user_vip_pc);
        }
        vipIconElement.setDrawable(drawable);
        if (isVip) {
            // The expiry text is the localized prefix followed by the end date exactly as
            // UserPayManager returns it.
            expireElement.setText(getResources().getString(R.string.personal_center_vip_expire) + UserPayManager.getInstance().getEndDate());
        }
        // Edits the existing layout params in place, moving the phone line below the VIP lines
        // only when those lines are shown.
        phoneElement.getLayoutParams().marginTop = isVip ? phoneTopMarginVip : phoneTopMarginNormal;
        // Phone text is set only when the mobile number is neither empty nor blank; otherwise the
        // line keeps its earlier text.
        if(!StringUtils.isEmpty(UserPayManager.getInstance().getRelateMobile())
                && !StringUtils.isBlank(UserPayManager.getInstance().getRelateMobile())){
            phoneElement.setText(getResources().getString(R.string.personal_center_vip_phone_number)
                    + UserPayManager.getInstance().getRelateMobile());
        }

        // The default avatar is set first, so the card shows a placeholder when no URL exists or
        // the load fails.
        avatarElement.setDefaultDrawable(context.getResources().getDrawable(R.drawable.channel_icon_avatar_default));
        if (StringUtils.isEmpty(UserPayManager.getInstance().getAvatarUrl())) {
            return;
        }

        // Loading runs in a task handed to TaskExecutors, and the result is applied through the
        // view's own post, so the element changes on the UI thread.
        TaskExecutors.postToMain(new Runnable() {
            @Override
            public void run() {
                // Requests a circular bitmap at the avatar's size, headerSize on each side.
                final Bitmap avatarBitmap = ImageLoader.getInstance().loadCircleBitmap(context, UserPayManager.getInstance().getAvatarUrl(), headerSize, headerSize);
                if (avatarBitmap == null) {
                    return;
                }
                // Drops the bitmap if the avatar is hidden by the time loading finishes, for
                // example after a logged-out update made it invisible.
                if (avatarElement == null || !avatarElement.isVisible()) {
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        avatarElement.reset();
                        avatarElement.setBitmap(avatarBitmap);
                    }
                });
            }
        });

    }

    @Override
    protected void setContext(Context context) {
        // Dimensions and elements are created here, so this context call must come before
        // buildLayout or updateLoginState touches them.
        super.setContext(context);
        initDimens(context);
        initElements();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        FocusUtil.applyFocus(this, hasFocus);
    }

    /**
     * Shows or hides the login-dependent elements. User data is only read when logged in. VIP
     * type, expiry and VIP icon are hidden when logged out; otherwise refreshUserData decides them.
     */
    public void updateLoginState(boolean isLogin){
        nameElement.setVisible(isLogin);
        phoneElement.setVisible(isLogin);
        ringElement.setVisible(isLogin);
        avatarElement.setVisible(isLogin);
        vipTypeElement.setVisible(isLogin);
        expireElement.setVisible(isLogin);
        vipIconElement.setVisible(isLogin);
        if(isLogin){
            refreshUserData();
        }
        // Redraws after the visibility and text changes, including the logged-out case where
        // refreshUserData is skipped.
        invalidate();
    }

    /**
     * Must run only once, because each call adds all the elements again. The activity calls it
     * either on the first user-info result or immediately when no stored user exists.
     */
    public void buildLayout(){
        addBackground();
        addRingElement();
        addAvatarElement();
        addNameElement();
        addVipIconElement();
        addVipTypeElement();
        addExpireElement();


        boolean isVip = false;
        if ("1".equals(UserPayManager.getInstance().getVipTag())
                || "2".equals(UserPayManager.getInstance().getVipTag())) {
            isVip = true;
        }
        vipTypeElement.setVisible(isVip);
        expireElement.setVisible(isVip);

        // The phone element is added last, after its margin has been chosen from the current VIP
        // tag.
        addPhoneElement();
        // The card cannot take key focus itself.
        setFocusable(false);
        // Applies the login state last, which sets the visibility of all login-dependent elements
        // and fills in data when logged in.
        updateLoginState(UserPayManager.getInstance().isLoggedIn());
    }

    @Override
    public void onClick(View v) {

    }
}
