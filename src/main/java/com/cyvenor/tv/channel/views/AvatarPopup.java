/*
 * Shows a non-focusable popup holding an avatar and a nick name, dropped below an anchor view. The
 * constructor builds the layout in code with the default avatar; setAvatar and setNickName fill
 * it, and show places it once the anchor is attached to a window.
 */
package com.cyvenor.tv.channel.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvenor.lib.tv.imageloader.ImageLoader;
import com.cyvenor.tv.channel.R;

/**
 * Small popup under the top status bar that shows the signed-in user's avatar and nick name.
 */
public class AvatarPopup extends PopupWindow {

    private final Context context;
    private final ImageView avatarView;
    private final TextView nickNameView;

    public AvatarPopup(Context context) {
        super(context);
        this.context = context;
        // The avatar is a square of this size; the name wraps its text, set apart by the margin
        // dimension.
        int avatarSize = context.getResources().getDimensionPixelSize(R.dimen.channel_mine_avatar_size);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        avatarView = new ImageView(context);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarView.setImageResource(R.drawable.channel_icon_avatar_default);
        content.addView(avatarView, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        nickNameView = new TextView(context);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.channel_mine_avatar_margin);
        content.addView(nickNameView, nameParams);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so key events keep going to the window beneath.
        setFocusable(false);
    }

    /**
     * An empty url keeps the default avatar.
     */
    public void setAvatar(String url) {
        // The default is put back first, so the last avatar is not left showing while the new one
        // loads or when the url is empty.
        avatarView.setImageResource(R.drawable.channel_icon_avatar_default);
        if (url != null && url.length() > 0) {
            ImageLoader.getInstance().loadImage(context, url, avatarView);
        }
    }

    public void setNickName(String name) {
        nickNameView.setText(name);
    }

    /**
     * Shows the popup below the anchor at the given offsets; a popup already showing stays as it
     * is.
     */
    public void show(View anchor, int xOffset, int yOffset) {
        // An anchor without a window token is not attached to a window, and showAsDropDown would
        // fail on it.
        if (isShowing() || anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        showAsDropDown(anchor, xOffset, yOffset);
    }
}
