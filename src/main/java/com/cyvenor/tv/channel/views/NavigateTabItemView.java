/*
 * Renders one navigation tab as a pill-shaped, centered label that shows either text or a remotely
 * loaded icon, and restyles itself for normal, selected and focused states. All constructors run
 * initView, which builds the focus gradient, reads the three text colors and fixes the height used
 * for both layout and icon sizing. setImage and setTitleText swap between icon and text; setImage
 * records the icon so setBackgroundState can tint it, and setTitleText clears that record.
 */
package com.cyvenor.tv.channel.views;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.cyvenor.lib.tv.imageloader.callback.ImageLoadCallback;
import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.base.core.ViewAnimationUtils;
import log.Logger;
import com.cyvenor.tv.channel.R;
import com.cyvenor.tv.channel.utils.ChannelViewUtils;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.sdk.templateview.TemplateViewUtils;

public class NavigateTabItemView extends ScaleTextView {
    private Context context;
    private GradientDrawable focusBackground;
    private int focusColor;
    private int normalColor;
    private int selectColor;
    /**
     * Set only while the tab shows an image, so state changes can tint it; null means a text tab.
     */
    private Drawable iconDrawable;
    /**
     * Multiplies each color channel of the icon by the given mask with nothing added; applied only
     * in SELECT_STATE.
     */
    private LightingColorFilter selectedColorFilter = new LightingColorFilter(0xffb400, 0);
    /**
     * Scaled pixel height used for the layout height, the image load request and the icon bounds.
     */
    private int itemHeight;

    public enum TabState {
        NORMAL_STATE, SELECT_STATE, FOCUS_STATE
    }

    public NavigateTabItemView(Context context) {
        this(context, null);
    }

    public NavigateTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigateTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        Logger.i("NavigateTabItemView","init---");
        this.context = context;

        focusBackground = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{context.getResources().getColor(R.color.sdk_templeteview_orange_start), context.getResources().getColor(R.color.sdk_templeteview_orange_end)});

        // The radius is half the item height, so the short ends become full semicircles; integer
        // halving turns a height of 61 into a radius of 30.
        focusBackground.setCornerRadius(DimenUtils.getScaledDimension(context, R.dimen.channel_home_navigate_item_height) / 2);

        normalColor = context.getResources().getColor(R.color.sdk_template_white_80);
        focusColor = context.getResources().getColor(R.color.sdk_template_white);
        selectColor = context.getResources().getColor(R.color.sdk_templeteview_orange);

        setTextSize(context.getResources().getDimensionPixelOffset(R.dimen.channel_home_navigate_title_text_size));

        setTextColor(normalColor);
        setGravity(Gravity.CENTER);
        int padding = DimenUtils.getScaledDimension(context, R.dimen.channel_home_navigate_item_padding);
        setPadding(padding, 0, padding, 0);
        setIncludeFontPadding(false);
        setFocusable(true);

        itemHeight = DimenUtils.getScaledDimension(context, R.dimen.channel_home_navigate_item_height);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight));
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    public void startFocusScale() {
        ViewAnimationUtils.scaleView(this, true, 0);
    }

    public void stopFocusScale() {
        ViewAnimationUtils.scaleView(this, false, 0);
    }

    /**
     * Each state sets text color, background and icon tint together: only FOCUS_STATE shows the
     * gradient and only SELECT_STATE tints the icon. A null state matches no branch and leaves the
     * view unchanged.
     */
    public void setBackgroundState(TabState tabState) {
        if (tabState == TabState.NORMAL_STATE) {
            setTextColor(normalColor);
            setBackgroundDrawable(null);
            if (iconDrawable != null) {
                iconDrawable.setColorFilter(null);
            }
        } else if (tabState == TabState.SELECT_STATE) {
            setTextColor(selectColor);
            setBackgroundDrawable(null);
            if (iconDrawable != null) {
                iconDrawable.setColorFilter(selectedColorFilter);
            }
        } else if (tabState == TabState.FOCUS_STATE) {
            setTextColor(focusColor);
            setBackgroundDrawable(focusBackground);
            if (iconDrawable != null) {
                iconDrawable.setColorFilter(null);
            }
        }
    }

    public void setImage(String iconUrl) {
        Logger.i("NavigateTabItemView", "setImage iconUrl : " + iconUrl);
        // The callback runs later, so the tab keeps its current content until then, and a null
        // result changes nothing.
        TemplateViewUtils.loadImage(context, iconUrl, 0, itemHeight, new ImageLoadCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable drawable) {
                if (drawable != null) {
                    Logger.i("NavigateTabItemView", "addTextTab ImageLoader is ok ");
                    // A GIF must be started explicitly to animate, and bitmap filtering smooths it
                    // when drawn at a scaled size.
                    if (drawable instanceof GifDrawable) {
                        ((GifDrawable) drawable).start();
                        drawable.setFilterBitmap(true);
                    }

                    int drawableHeight = drawable.getIntrinsicHeight();
                    int drawableWidth = drawable.getIntrinsicWidth();
                    // The width comes from ChannelViewUtils.calcFixedWidth given the intrinsic
                    // width, the intrinsic height and itemHeight.
                    int fixWidth = ChannelViewUtils.calcFixedWidth(drawableWidth, drawableHeight, itemHeight);
                    Logger.i("NavigateTabItemView", " drawableHeight = " + drawableHeight + ", textViewHeight = " + itemHeight + ", drawableWidth = " + drawableWidth + ", fixWidth = " + fixWidth);
                    setText("");
                    // setCompoundDrawables draws with the bounds already set on the drawable, so
                    // they must be set first; the icon spans fixWidth by itemHeight.
                    drawable.setBounds(0, 0, fixWidth, itemHeight);
                    // Stored without a color filter, so the current state's tint reaches the new
                    // icon only on the next setBackgroundState call.
                    iconDrawable = drawable;
                    setCompoundDrawables(drawable, null, null, null);
                }
            }
        });
    }

    public void setTitleText(String text) {
        setCompoundDrawables(null, null, null, null);
        iconDrawable = null;

        // A null title keeps the previous text, which is empty if an icon had been shown.
        if (text != null) {
            setText(text);
        }
    }
}
