/*
 * Shows the user's avatar, nickname, VIP badge and a masked bound phone number, using the layout
 * that every constructor inflates. refreshUserInfo reads the current UserInfo from UserPayManager
 * on each call. It then fills the child views and makes this view visible.
 */
package com.cyvenor.tv.ott.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.ott.pay.R;

import app.glide.ImageLoader;

import app.userpay.UserPayManager;

import app.ui.helper.DrawUtils;

import app.util2.StringUtils;

public class OttPayVipUserInfoView extends ScaleRelativeLayout {
    private ScaleImageView headView;
    private ScaleImageView vipIconView;
    private ScaleTextView nameView;
    private ScaleTextView phoneView;

    /**
     * With the value 2, maskPhone keeps the first three and last two characters and replaces the
     * rest with maskChar.
     */
    private final int maskStartIndex = 2;
    private final String maskChar = "*";


    public OttPayVipUserInfoView(Context context) {
        super(context);
        initView(context);
    }

    public OttPayVipUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OttPayVipUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private String maskPhone(String phone) {
        if (StringUtils.isEmpty(phone)) {
            return "";
        }
        StringBuffer maskPhoneBuf = new StringBuffer();


        // Example: "12345678901" (11 characters) masks indexes 3 to 8 and gives "123******01". A
        // 5-character number masks nothing.
        for (int i = 0; i < phone.length(); i++) {
            if (i > maskStartIndex && i < phone.length() - maskStartIndex) {
                maskPhoneBuf.append(maskChar);
            } else {
                maskPhoneBuf.append(phone.charAt(i));
            }
        }

        // The masked number is inserted into a localized format string. An empty phone returns ""
        // without that text.
        return String.format(getContext().getResources().getString(R.string.ott_pay_userinfo_pwd_phone), maskPhoneBuf.toString());
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ott_pay_vip_userinfo, this, true);
        headView = findViewById(R.id.ott_pay_vip_userinfo_head_iv);
        vipIconView = findViewById(R.id.ott_pay_vip_userinfo_vipicon_iv);
        nameView = findViewById(R.id.ott_pay_vip_userinfo_name_tv);
        phoneView = findViewById(R.id.ott_pay_vip_userinfo_phone_tv);
    }

    public void refreshUserInfo() {
        UserInfo userInfo = UserPayManager.getInstance().getUserInfo();

        // Without user info nothing changes, not even this view's visibility.
        if (userInfo == null) {
            return;
        }
        if (userInfo.isAllVip()) {
            ImageLoader.getInstance().loadResourceImage(getContext(), com.cyvenor.tv.sdk.templateview.R.drawable.sdk_tempview_user_vip_icon, vipIconView);
            vipIconView.setVisibility(VISIBLE);

        } else {
            vipIconView.setVisibility(GONE);
        }


        nameView.setText(userInfo.getNickName());

        if (!StringUtils.isEmpty(userInfo.getRelateMobile())) {
            // The name's max width is set only when a bound mobile exists. With no mobile it keeps
            // whatever width it already had.
            nameView.setMaxWidth(DrawUtils.scaleSizeFromContext(getContext(), R.dimen.ott_pay_vip_userinfo_name_tv_max_width_pay_page));
        }

        // ScreenAdapter scales the corner radius horizontally, and the login icon is passed for
        // both trailing drawable arguments.
        ImageLoader.getInstance().loadRoundedImage(getContext(), userInfo.getAvatar(), headView,
                ScreenAdapter.getInstance().scaleHorizontal(getResources().getDimensionPixelOffset(R.dimen.ott_pay_qrcode_user_head_radius)),
                com.cyvenor.tv.ott.pay.R.drawable.ott_pay_qrcode_login_icon, com.cyvenor.tv.ott.pay.R.drawable.ott_pay_qrcode_login_icon);

        phoneView.setText(maskPhone(userInfo.getRelateMobile()));

        // The view becomes visible only after a refresh that found user info.
        setVisibility(VISIBLE);
    }

}
