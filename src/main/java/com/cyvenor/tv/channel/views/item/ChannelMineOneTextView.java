/*
 * A mine-page tile that shows one line of text over the base tile background and runs one of
 * several fixed actions when clicked. The text, size, color and action index come from layout
 * attributes read in initAttrs. These must be read before initElement builds the text element. On
 * click, the action index selects a page to open; the logout action asks the user center first and
 * falls back to a confirmation dialog.
 */
package com.cyvenor.tv.channel.views.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.adapter.userpay.UserPayManager;
import com.cyvenor.tv.base.core.DeviceUtil;
import app.util2.StringUtils;
import com.cyvenor.tv.channel.R;
import app.channel.jump.ChannelJumpUtils;
import com.cyvenor.tv.base.util.DimenUtils;
import app.ui.element.ElementPadding;
import com.cyvenor.tv.lib.baseview.element.TextElement;
import com.cyvenor.tv.lib.function.view.CommonDialog;
import app.jumper.PageJumper;
import com.cyvenor.tv.sdk.usercenter.manager.UserCenterManager;

public class ChannelMineOneTextView extends ChannelBaseMineItemView implements View.OnClickListener {

    private String text;
    private int textSize;
    private int textColor;
    private int clickTarget;
    private TextElement textElement;

    public ChannelMineOneTextView(Context context) {
        super(context);
    }

    public ChannelMineOneTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelMineOneTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initAttrs(Context context, AttributeSet attrs) {
        // The superclass reads the tile size first. Here the text size is scaled like the tile
        // width, and the color defaults to white.
        super.initAttrs(context, attrs);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ChannelMineOneTextView);
            text = ta.getString(R.styleable.ChannelMineOneTextView_text);
            textSize = DimenUtils.scaleWidth(ta.getLayoutDimension(R.styleable.ChannelMineOneTextView_text_size, 0));
            textColor = ta.getColor(R.styleable.ChannelMineOneTextView_text_color, Color.WHITE);
            // Defaults to -1 when the attribute is unset. That value matches no case in onClick,
            // so a click then does nothing.
            clickTarget = ta.getInt(R.styleable.ChannelMineOneTextView_click_target, -1);
            ta.recycle();
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The click listener is added after super.init, which has already made the tile focusable
        // and set its focus listener.
        setOnClickListener(this);
    }

    @Override
    protected void initElement() {
        // The superclass adds the background first, so the text at layer 1 is drawn above it.
        super.initElement();
        textElement = new TextElement();
        ElementPadding.Builder builder = new ElementPadding.Builder();
        builder.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setGravity(1);
        textElement.setLayoutParams(builder.build());
        // A missing or empty text attribute leaves the element without text.
        if (!StringUtils.isEmpty(text)) {
            textElement.setText(text);
        }
        textElement.setTextSize(textSize);
        textElement.setTextColor(textColor);
        textElement.setLayerOrder(1);
        addElement(textElement);
    }

    @Override
    public void onClick(View v) {
        // Values 0, 2, 3, 4 and 5 open a page with the same fixed jump parameters, 1 handles
        // logout, and any other value is ignored.
        switch (clickTarget) {
            case 0:
                PageJumper.openPlayHistory(ChannelJumpUtils.buildJumpParams("A", "55"));
                break;
            case 1:
                // The exit dialog is shown only when handleExitLogin returns false.
                if(!UserCenterManager.getInstance().handleExitLogin(mContext)) {
                    showExitDialog();
                }
                break;
            case 2:
                PageJumper.openBridgePage(ChannelJumpUtils.buildJumpParams("A", "55"));
                break;
            case 3:
                PageJumper.openSecondaryPage(ChannelJumpUtils.buildJumpParams("A", "55"));
                break;

            case 4:
                PageJumper.openChannelSetting(ChannelJumpUtils.buildJumpParams("A", "55"));
                break;

            case 5:
                PageJumper.openChannelAbout(ChannelJumpUtils.buildJumpParams("A", "55"));
                break;
        }
    }

    private void showExitDialog() {
        CommonDialog.Builder exitBuilder = new CommonDialog.Builder(mContext, CommonDialog.DialogType.TYPE_PROMPT);
        exitBuilder.setContent(mContext.getString(R.string.channel_login_exit_tip));
        // Touching outside does not dismiss the dialog, but setCancelable(true) below still lets
        // the back key dismiss it.
        exitBuilder.setCanceledOnTouchOutside(false);
        CommonDialog.RetryCallback retryCallback = new CommonDialog.RetryCallback() {
            @Override
            public void onConfirm() {
                // Only confirming logs the user out; cancelling leaves the session unchanged.
                UserPayManager.getInstance().logout();
            }

            @Override
            public void onCancel() {
                // nothing to do
            }
        };
        exitBuilder.setCallback(retryCallback);

        // adaptSpecialDevice is applied to the builder before build whenever isSpecialDevice
        // returns true.
        if (DeviceUtil.isSpecialDevice()) {
            exitBuilder.adaptSpecialDevice();
        }

        CommonDialog exitDialog = exitBuilder.build();
        exitDialog.setCancelable(true);
        exitDialog.show();
    }
}
