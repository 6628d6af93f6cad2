/*
 * The user-info panel of the mine page, drawn as layered elements: a background, a login prompt,
 * and, for logged-in users, an avatar inside a ring, a nickname and a masked phone number. init
 * reads all sizes, creates the elements, lays each one out and finally applies the current login
 * state; each step uses fields set by the step before. updateLoginState switches which elements
 * are visible and also shows or hides an external login view given through setLoginView. Clicking
 * that view opens the login page, and its focus animates its label. The avatar bitmap is loaded on
 * a background thread and applied on the UI thread through post.
 */
package com.cyvenor.tv.channel.views.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenor.lib.tv.imageloader.ImageLoader;
import com.cyvenor.tv.adapter.userpay.UserPayManager;
import com.cyvenor.tv.base.core.ReportFromHelper;
import app.util2.StringUtils;
import app.util2.TaskExecutors;
import com.cyvenor.tv.base.core.ViewAnimationUtils;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.views.element.RoundRingElement;
import com.cyvenor.tv.base.util.DimenUtils;
import app.ui.element.ElementPadding;
import com.cyvenor.tv.lib.baseview.element.ImageElement;
import com.cyvenor.tv.lib.baseview.element.TextElement;
import com.cyvenor.tv.lib.baseview.element.UnionElementView;
import app.jumper.PageJumper;
import com.cyvenor.tv.sdk.burrow.tvapp.params.UserLoginJumpParams;
import com.cyvenor.tv.sdk.templateview.TemplateViewUtils;

/**
 * 个人装饰区域的View
 */
public class ChannelMineInfoView extends UnionElementView implements View.OnFocusChangeListener,View.OnClickListener {
    // 背景
    private ImageElement infoBackground;
    // 登录
    private TextElement loginDescElement;
    // 头像外环
    private RoundRingElement headRing;
    // 头像
    private ImageElement headAvatar;
    // 用户名
    private TextElement usernameElement;
    // 用户电话
    private TextElement userPhoneElement;

    /**
     * Label inside loginView, found by id in setLoginView; this is the view that animates when
     * loginView gains or loses focus.
     */
    private TextView loginTextView;

    /**
     * External login view. It is null until setLoginView is called, and updateLoginState skips it
     * while it is null.
     */
    private View loginView;

    // 控件的尺寸
    // 整个控件的宽度
    private int viewWidth;
    // 整体控件的高度
    private int viewHeight;
    // 登录描述的高度
    private int loginDescHeight;
    // 登录描述的marginleft
    private int loginDescMarginLeft;
    // 登录描述的margintop
    private int loginDescMarginTop;
    // 头像外环的宽度
    private int headRingWidth;
    // 头像外环的半径
    private int headRingRadius;
    // 头像外环的marginleft
    private int headRingMarginLeft;
    // 头像外环的margintop
    private int headRingMarginTop;
    // 字体的大小
    private int largeTextSize;
    // 头像外环的边框尺寸
    private int headRingStrokeWidth;

    // 用户头像的参数
    // 用户头像的宽度
    private int headWidth;
    // 用户头像的margleft
    private int headMarginLeft;
    // 用户头像的margintop
    private int headMarginTop;
    // 用户名的宽度
    private int usernameWidth;
    // 用户名的marginLeft
    private int usernameMarginLeft;
    // 用户名的marginTop
    private int usernameMarginTop;
    // 用户名的高度
    private int usernameHeight;
    // 用户电话的宽度
    private int userPhoneWidth;
    // 用户电话的高度
    private int userPhoneHeight;
    // 用户电话的margin
    private int userPhoneMarginLeft;
    private int userPhoneMarginTop;
    private int ticketTextSize;
    // 普通描述的颜色
    private int shallowWhiteColor;
    // 普通登录外环的颜色
    private int loginNormalColor;

    /**
     * 初始化背景
     */
    private void initInfoBackground() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(viewWidth);
        builder.setHeight(viewHeight);
        infoBackground.setLayoutParams(builder.build());
        // Layer 0 places the background under every other element; the other elements use layers 3
        // to 7.
        infoBackground.setLayerOrder(0);
        addElement(infoBackground);
        infoBackground.setDrawable(mContext.getResources().getDrawable(R.drawable.channel_mine_info_bg));
    }

    /**
     * 初始化登录描述
     */
    private void  initLoginDesc() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        // The width wraps the text, so only the height and position are fixed.
        builder.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setHeight(loginDescHeight);
        builder.setMarginLeft(loginDescMarginLeft);
        builder.setMarginTop(loginDescMarginTop);
        loginDescElement.setLayoutParams(builder.build());
        loginDescElement.setText(mContext.getResources().getString(R.string.channel_mine_login_desc));

        loginDescElement.setTextColor(Color.WHITE);
        loginDescElement.setTextSize(largeTextSize);
        loginDescElement.setLayerOrder(3);
        addElement(loginDescElement);
    }

    private void  initHeadRing() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(headRingWidth);
        builder.setHeight(headRingWidth);
        builder.setMarginTop(headRingMarginTop);
        builder.setMarginLeft(headRingMarginLeft);
        headRing.setLayoutParams(builder.build());
        // Layer 7 is the highest in this panel, so the ring is drawn over the avatar at layer 4.
        headRing.setLayerOrder(7);
        headRing.setRadius(headRingRadius);
        headRing.setStrokeEnabled(true);
        headRing.setStrokeWidth(headRingStrokeWidth);
        headRing.setStrokeColor(loginNormalColor);

        addElement(headRing);
    }

    private void  initHead() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        // A square box of headWidth; loadUserHead requests the bitmap at this same size.
        builder.setHeight(headWidth);
        builder.setWidth(headWidth);
        builder.setMarginLeft(headMarginLeft);
        builder.setMarginTop(headMarginTop);
        headAvatar.setLayoutParams(builder.build());
        headAvatar.setLayerOrder(4);
        addElement(headAvatar);
    }

    private void  initUsername() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(usernameWidth);
        builder.setHeight(usernameHeight);
        builder.setMarginLeft(usernameMarginLeft);
        builder.setMarginTop(usernameMarginTop);
        usernameElement.setLayoutParams(builder.build());
        usernameElement.setLayerOrder(5);
        usernameElement.setTextSize(largeTextSize);
        usernameElement.setTextColor(Color.WHITE);
        usernameElement.setTextStyle(1);
        addElement(usernameElement);
    }

    private void  initUserPhone() {
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(userPhoneWidth);
        builder.setHeight(userPhoneHeight);
        builder.setMarginLeft(userPhoneMarginLeft);
        builder.setMarginTop(userPhoneMarginTop);
        userPhoneElement.setLayerOrder(6);
        userPhoneElement.setLayoutParams(builder.build());
        userPhoneElement.setTextSize(ticketTextSize);
        userPhoneElement.setTextColor(shallowWhiteColor);
        addElement(userPhoneElement);
    }

    /**
     * 加载用户信息和头像
     */
    private void  loadUserHead() {
        // The texts are read from the user manager on every call, so they refresh each time the
        // state switches to logged in.
        usernameElement.setText(UserPayManager.getInstance().getNickName());
        String phoneNumber = UserPayManager.getInstance().getPhone();
        userPhoneElement.setText(formatPhone(phoneNumber));

        // The placeholder shows until the download finishes and stays when there is no avatar URL.
        headAvatar.setPlaceDrawable(mContext.getResources().getDrawable(R.drawable.channel_icon_avatar_default));

        if (StringUtils.isEmpty(UserPayManager.getInstance().getAvatarUrl())) {
            return;
        }

        // 加载头像
        TaskExecutors.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread. The result is dropped if loading returns null or if the
                // avatar was hidden in the meantime, for example by updateLoginState(false).
                final Bitmap bitmap = ImageLoader.getInstance().loadBitmap(mContext, UserPayManager.getInstance().getAvatarUrl(), headWidth,headWidth);
                if (bitmap != null && headAvatar != null && headAvatar.isVisible()) {
                    // post hands the element update back to the UI thread.
                    post(new Runnable() {

                        @Override
                        public void run() {
                           headAvatar.reset();
                           headAvatar.setBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }



    /**
     * 点击登录
     */
    @Override
    public void onClick(View v) {
        // Opens the login page, using a report source taken from the context and fixed page
        // identifiers.
        final UserLoginJumpParams params = new UserLoginJumpParams();
        params.setFrom(ReportFromHelper.getFrom(mContext));
        params.setFpn("A");
        params.setFpid("55");
        PageJumper.openUserLogin(params);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Animates loginTextView rather than v, so only the label inside the login view scales.
        ViewAnimationUtils.animateFocus(loginTextView,hasFocus);
    }

    /**
     * loginView's visibility is changed only in updateLoginState, so a view set after the last
     * state update keeps its own visibility until the next update.
     */
    public void setLoginView(View loginView) {
        this.loginView = loginView;
        if (loginView != null) {
            loginView.setOnFocusChangeListener(this);
            loginView.setOnClickListener(this);
            loginTextView = loginView.findViewById(R.id.channel_fragment_mine_login_tv);
            // Gives the label a rounded background whose corner radius is half of the
            // channel_fragment_mine_info_stroke_height dimension.
            TemplateViewUtils.setViewBackground(loginTextView,
                    TemplateViewUtils.createRoundDrawable(getContext(),DimenUtils.getHeightByRes(getContext(), R.dimen.channel_fragment_mine_info_stroke_height) / 2));
        }
    }

    public ChannelMineInfoView(Context context) {
        super(context);
    }

    public ChannelMineInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelMineInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取各种配置大小
     *
     * @param context 上下文对象
     */
    private void  readDimensions(Context context) {
        // Widths and horizontal offsets use getWidthByRes, while heights and vertical offsets use
        // getHeightByRes, so each axis is converted by its own rule.
        viewWidth = DimenUtils.getWidthByRes(context, R.dimen.channel_fragment_mine_info_view_width);
        viewHeight = DimenUtils.getHeightByRes(context, R.dimen.channel_fragment_mine_info_view_height);
        loginDescHeight = DimenUtils.getHeightByRes(context, R.dimen.channel_fragment_mine_login_desc_height);
        loginDescMarginLeft = DimenUtils.getWidthByRes(context, R.dimen.channel_fragment_mine_login_desc_marigin_left);
        loginDescMarginTop = DimenUtils.getHeightByRes(context, R.dimen.channel_fragment_mine_login_desc_marigin_top);
        headRingWidth = DimenUtils.getWidthByRes(context, R.dimen.channel_fragment_mine_info_head_ring_width);
        headRingRadius = DimenUtils.getWidthByRes(context, R.dimen.channel_fragment_mine_info_head_ring_radius);
        headRingMarginLeft = DimenUtils.getWidthByRes(context, R.dimen.channel_fragment_mine_info_head_ring_margin_left);
        headRingMarginTop = DimenUtils.getHeightByRes(context, R.dimen.channel_fragment_mine_info_head_ring_margin_top);
        headRingStrokeWidth = DimenUtils.getWidthByRes(context, R.dimen.channel_fragment_mine_info_head_ring_stroke_width);

        headWidth = DimenUtils.getWidthByRes(context, R.dimen.channel_fragment_mine_info_head_width);
        headMarginLeft = DimenUtils.getWidthByRes(context, R.dimen.channel_fragment_mine_info_head_margin_left);
        headMarginTop = DimenUtils.getHeightByRes(context, R.dimen.channel_fragment_mine_info_head_margin_top);

        usernameWidth = DimenUtils.getWidthByRes(context, R.dimen.channel_fragment_mine_info_username_width);
        usernameMarginLeft = DimenUtils.getWidthByRes(context, R.dimen.channel_fragment_mine_info_username_marigin_left);
        usernameMarginTop = DimenUtils.getHeightByRes(context, R.dimen.channel_fragment_mine_info_username_marigin_top);
        usernameHeight = DimenUtils.getHeightByRes(context, R.dimen.channel_fragment_mine_info_username_height);

        userPhoneWidth = DimenUtils.getWidthByRes(context, R.dimen.channel_fragment_mine_info_userphone_width);
        userPhoneHeight = DimenUtils.getHeightByRes(context, R.dimen.channel_fragment_mine_info_userphone_height);
        // Reuses the username left-margin resource, so the phone line starts at the same x
        // position as the name.
        userPhoneMarginLeft = DimenUtils.getWidthByRes(context, R.dimen.channel_fragment_mine_info_username_marigin_left);
        userPhoneMarginTop = DimenUtils.getHeightByRes(context, R.dimen.channel_fragment_mine_info_userphone_marigin_top);

        loginNormalColor = context.getResources().getColor(R.color.channel_mine_login_normal_color);
        shallowWhiteColor = context.getResources().getColor(R.color.normal_shallow_white);

        // Text sizes are converted with the width rule, like the other horizontal measures.
        largeTextSize = DimenUtils.getWidthByRes(context, R.dimen.channel_fragment_mine_info_large_text_size);
        ticketTextSize = DimenUtils.getWidthByRes(context, R.dimen.channel_fragment_mine_ticket_text_size);
    }

    /**
     * 创建控件
     */
    private void createElements() {
        infoBackground = new ImageElement();
        loginDescElement = new TextElement();
        headRing = new RoundRingElement();
        headAvatar = new ImageElement();
        usernameElement = new TextElement();
        userPhoneElement = new TextElement();
    }

    @Override
    protected void init(Context context) {
        // The order matters. Sizes must be read before elements are laid out, and elements must be
        // created before they are configured. updateLoginState comes last because it touches every
        // element and may start the avatar download.
        super.init(context);
        readDimensions(context);
        createElements();
        initInfoBackground();
        initLoginDesc();
        initHeadRing();
        initHead();
        initUsername();
        initUserPhone();
        // The panel itself takes no focus; focus handling lives on loginView.
        setFocusable(false);
        updateLoginState(UserPayManager.getInstance().isLogin());
    }
    /**
     * 格式化用户电话
     */
    private String formatPhone(String phone) {
        // Null or empty input returns an empty string instead of the formatted template.
        if (StringUtils.isEmpty(phone)) {
            return "";
        }

        StringBuffer sb = new StringBuffer() ;

        for (int i = 0; i < phone.length(); i ++) {
            // Keeps the first three and the last two characters and masks the rest. For example,
            // the 11-character abcdefghijk becomes abc******jk. Strings of five or fewer
            // characters stay unmasked, and a six-character string loses only its fourth
            // character.
            if (i > 2 && i < (phone.length() - 2)) {
                sb.append("*");
            } else {
                sb.append(phone.charAt(i));
            }
        }

        // The masked number is inserted into the channel_mine_user_phone string resource.
        return String.format(getContext().getResources().getString(R.string.channel_mine_user_phone), sb.toString());
    }

    public void updateLoginState(boolean isLogin) {
        // The logged-in elements and the login prompt are always shown opposite each other.
        usernameElement.setVisible(isLogin);
        userPhoneElement.setVisible(isLogin);
        headRing.setVisible(isLogin);
        headAvatar.setVisible(isLogin);
        loginDescElement.setVisible(!isLogin);
        if (isLogin) {
            if (loginView != null) {
                loginView.setVisibility(View.GONE);
            }
            // The avatar is loaded only on login, so a logged-out panel never starts a download.
            loadUserHead();
        } else {
            if (loginView != null) {
                loginView.setVisibility(View.VISIBLE);
            }
            // Resets the avatar to the default icon so that a previous user's picture is not kept
            // after logout.
            headAvatar.setDrawable(mContext.getResources().getDrawable(R.drawable.channel_icon_avatar_default));
        }

        // Redraws so that the visibility changes on the elements take effect.
        invalidate();
    }
}
