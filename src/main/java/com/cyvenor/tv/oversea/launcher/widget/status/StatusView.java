/*
 * Builds one launcher status tile whose content is chosen by applyType: an icon tile for the user
 * avatar or for settings, or a clock that shows HH:mm. Child views are created only when a mode is
 * applied, so iconView and vipView exist only in the icon modes and timeView exists only in time
 * mode. Focus changes scale the tile and swap the icon background, and the stored type lets time
 * mode skip the background swap. setUserInfo connects the user data to the tile: it loads the
 * avatar through setImageViewIcon and picks the VIP badge image.
 */
package com.cyvenor.tv.oversea.launcher.widget.status;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.oversea.common.R;

import app.userpay.UserPayManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.util2.StringUtils;
import app.util2.TaskExecutors;

import app.glide.ImageLoader;

import app.ui.helper.DrawUtils;

public class StatusView extends ScaleLinearLayout {

    // 当前模式类型
    private int type;
    /**
     * Size in unscaled units; DrawUtils scales it for the icon's layout size, and setImageViewIcon
     * uses it unscaled as the width and height of the decoded avatar bitmap.
     */
    private int iconSize = 70;
    private ScaleImageView iconView;
    private ScaleImageView vipView;
    private ScaleTextView timeView;
    /**
     * Set by initLayout to a 102 by 102 scaled tile, which showIcon applies; showTimeText replaces
     * it with a wrap-content width, a height of 72 and a left margin of 30.
     */
    private LinearLayout.LayoutParams layoutParams;
    private Context context;

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Only this constructor calls initLayout, so focusability, centering and the tile params are
     * set up only for views created in code.
     */
    public StatusView(Context context) {
        super(context);
        this.context = context;
        initLayout();
    }

    private void initLayout() {
        setFocusable(true);
        layoutParams = new LinearLayout.LayoutParams(
                DrawUtils.scaleSize(102),
                DrawUtils.scaleDimen(102));
        setGravity(Gravity.CENTER);
        setAlpha(1.0f);

    }


    /**
     * Returns early on a null drawable, which leaves iconView null; setImageViewIcon and
     * resetAvatar check for that. Otherwise it builds a ScaleFrameLayout that holds the icon and
     * the badge and adds it to this layout.
     */
    private void showIcon(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        setLayoutParams(layoutParams);
        ViewGroup viewGroup = new ScaleFrameLayout(getContext());
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconView = new ScaleImageView(getContext());
        int padding = DrawUtils.scaleSize(10);
        iconView.setPadding(padding, padding, padding, padding);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DrawUtils.scaleSize(iconSize), DrawUtils.scaleDimen(iconSize));
        // The image is loaded with a cross-fade; the background set next is the unfocused ring
        // that onFocusChanged swaps.
        ImageLoader.getInstance().loadDrawableCrossFade(context, drawable, iconView);
        iconView.setBackgroundResource(R.drawable.status_view_bg);
        addView(viewGroup, relativeParams);
        viewGroup.addView(iconView, params);
        // The badge goes into the same frame as the icon, so its margins of 50 left and 10 top
        // place the 22-unit badge over the upper right of the 70-unit icon.
        addVipBadge(viewGroup);
        // 0.8 is the unfocused look; onFocusChanged raises it to 1.0 when the tile is focused.
        setAlpha(0.8f);
    }


    private void showSettingIcon() {
        showIcon(context.getResources().getDrawable(com.cyvenor.tv.oversea.launcher.R.drawable.icon_setting));
    }


    /**
     * In time mode the tile is made non-focusable, so D-pad navigation cannot select the clock.
     */
    private void showTimeText() {
        layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                DrawUtils.scaleDimen(72));
        setFocusable(false);
        layoutParams.leftMargin = DrawUtils.scaleSize(30);
        setLayoutParams(layoutParams);
        timeView = new ScaleTextView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DrawUtils.scaleDimen(72));
        // TextView.setTextSize(float) reads the value as sp.
        timeView.setTextSize(48);
        addView(timeView, params);
    }

    private void showTimeMode() {
        showTimeText();
        updateTime();
        setAlpha(0.8f);
    }

    public int getType() {
        return type;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            setAlpha(1.0f);
            animate().scaleX(1.175f).scaleY(1.175f).setDuration(400L).setInterpolator(
                    new OvershootInterpolator());
            // 时间模式没有图标
            if (type != 1003) {
                iconView.setBackgroundResource(R.drawable.status_view_bg_focus);
            }
        } else {
            setAlpha(0.8f);
            animate().scaleX(1.f).scaleY(1.f).setDuration(400L).setInterpolator(
                    new OvershootInterpolator());
            if (type != 1003) {
                iconView.setBackgroundResource(R.drawable.status_view_bg);
            }
        }
    }

    public void showUserIcon() {
        showIcon(context.getResources().getDrawable(com.cyvenor.tv.oversea.launcher.R.drawable.icon_user));
        // UserPayManager may return null; setUserInfo then resets the avatar and clears the badge.
        setUserInfo(UserPayManager.getInstance().getUserInfo());
    }

    public void applyType(int type) {
        // The type is stored before any view is built so onFocusChanged can recognise time mode; a
        // value outside the three cases is stored but builds nothing.
        this.type = type;
        // 1001 用户头像, 1002 设置, 1003 时间
        switch (type) {
            case 1001:
                showUserIcon();
                break;
            case 1002:
                showSettingIcon();
                break;
            case 1003:
                showTimeMode();
                break;
        }
    }

    public void addVipBadge(ViewGroup parentView) {
        vipView = new ScaleImageView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DrawUtils.scaleSize(22), DrawUtils.scaleDimen(22));
        layoutParams.leftMargin = DrawUtils.scaleSize(50);
        layoutParams.topMargin = DrawUtils.scaleDimen(10);
        parentView.addView(vipView, layoutParams);
    }

    /**
     * 统一管理展示头像
     */
    public void setImageViewIcon(final String path) {
        // The path only decides between the default avatar and a remote one; the bitmap is fetched
        // from the avatar URL that UserPayManager holds at the time. Each image update is posted
        // again onto this view's queue.
        if (iconView == null) {
            return;
        }
        TaskExecutors.postToMain(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isBlank(path)) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            ImageLoader.getInstance().loadCircleResource(getContext(), com.cyvenor.tv.oversea.launcher.R.drawable.channel_icon_avatar_default, iconView);
                        }
                    });
                    return;
                }
                //如果存在头像地址
                final Bitmap resource = ImageLoader.getInstance().loadCircleBitmap(context, UserPayManager.getInstance().getAvatarUrl(), iconSize, iconSize);
                if (resource != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            ImageLoader.getInstance().loadBitmapCrossFade(context, resource, iconView);
                        }
                    });
                } else {
                    // 若取不到图片 就使用默认的图片文件
                    post(new Runnable() {
                        @Override
                        public void run() {
                            ImageLoader.getInstance().loadCircleResource(getContext(), com.cyvenor.tv.oversea.launcher.R.drawable.channel_icon_avatar_default, iconView);
                        }
                    });
                }
            }
        });
    }

    /**
     * 加载用户信息 (1.vip  --  2.PC)
     */

    public void setUserInfo(UserInfo bean) {
        // A vip tag of "1" shows the VIP icon, "2" shows the PC icon, and any other value,
        // including null, clears the badge.
        if (bean != null) {
            setImageViewIcon(UserPayManager.getInstance().getAvatarUrl());
            if ("1".equals(bean.getVipTag())) {
                vipView.setImageResource(com.cyvenor.tv.sdk.templateview.R.drawable.sdk_tempview_user_vip_icon);
            } else if ("2".equals(bean.getVipTag())) {
                vipView.setImageResource(com.cyvenor.tv.sdk.templateview.R.drawable.sdk_tempview_user_vip_pc);
            } else {
                vipView.setImageDrawable(null);
            }
        } else {
            resetAvatar();
            vipView.setImageDrawable(null);
        }
    }

    public void resetAvatar() {
        if (iconView == null) {
            return;
        }
        // This loads the plain user icon, not the round default avatar that setImageViewIcon uses.
        ImageLoader.getInstance().loadResourceImage(getContext(), com.cyvenor.tv.oversea.launcher.R.drawable.icon_user, iconView);
    }

    /**
     * 更新时间
     */

    public void updateTime() {
        // Formats the current time as 24-hour HH:mm, so 9:05 pm shows "21:05". It does nothing in
        // the icon modes, where timeView is null, and nothing here schedules a repeat, so callers
        // must invoke it again to keep the clock current.
        try {
            if (timeView != null) {
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                String time = simpleDateFormat.format(date);
                timeView.setText(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
