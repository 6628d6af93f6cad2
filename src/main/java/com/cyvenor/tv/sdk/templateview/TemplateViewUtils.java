package com.cyvenor.tv.sdk.templateview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.lib.tv.imageloader.callback.ImageLoadCallback;

import templateview.ViewHelper;

/**
 * The template kit's view helpers for screens outside the kit. Sizes, colours, rounded and focus
 * backgrounds come from ViewHelper.
 */
public abstract class TemplateViewUtils {

    public static int getColor(Context context, int colorRes) {
        return ViewHelper.getColorCompat(context, colorRes);
    }

    /**
     * A dimension resource scaled to the screen.
     */
    public static int getDimen(Context context, int dimenRes) {
        return ViewHelper.getScaledWidthRes(context, dimenRes);
    }

    public static int getDimenPixelSize(Context context, int dimenRes) {
        return ViewHelper.getScaledHeightRes(context, dimenRes);
    }

    public static int getScaledDimension(Context context, int dimenRes) {
        return ViewHelper.getScaledWidthRes(context, dimenRes);
    }

    public static int getScaledWidth(Context context, int dimenRes) {
        return ViewHelper.getScaledWidthRes(context, dimenRes);
    }

    public static int getScaledHeight(Context context, int dimenRes) {
        return ViewHelper.getScaledHeightRes(context, dimenRes);
    }

    /**
     * A design height scaled to the screen.
     */
    public static int scaleHeight(Context context, int height) {
        return ViewHelper.scaleHeight(height);
    }

    /**
     * A design margin scaled to the screen.
     */
    public static int getMargin(Context context, int margin) {
        return ViewHelper.scaleHeight(margin);
    }

    /**
     * Sets the top margin; views whose params carry no margins are left as they are.
     */
    public static void setViewMargin(View view, int marginTop) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = marginTop;
        view.setLayoutParams(params);
    }

    public static void setBackground(View view, Drawable drawable) {
        ViewHelper.setBackgroundCompat(view, drawable);
    }

    public static void setViewBackground(View view, Drawable drawable) {
        ViewHelper.setBackgroundCompat(view, drawable);
    }

    /**
     * The plain rounded background of an unfocused item.
     */
    public static Drawable createRoundDrawable(Context context, int cornerRadius) {
        return ViewHelper.createRoundedDrawable(context, cornerRadius);
    }

    /**
     * A rounded background filled with the given colour resource.
     */
    public static Drawable createRoundedDrawable(Context context, int cornerRadius, int colorRes) {
        if (context == null) {
            return null;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ViewHelper.getColorCompat(context, colorRes));
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    /**
     * The rounded background of a focusable view: orange while focused or pressed, plain
     * otherwise.
     */
    public static Drawable createRoundBackground(Context context, int cornerRadius) {
        return ViewHelper.createPressableDrawable(context, cornerRadius);
    }

    public static Drawable createRoundedBackground(Context context, int cornerRadius) {
        return ViewHelper.createPressableDrawable(context, cornerRadius);
    }

    /**
     * The orange gradient shown on a focused item.
     */
    public static Drawable createFocusDrawable(Context context, int cornerRadius) {
        return ViewHelper.createOrangeGradientDrawable(context, cornerRadius);
    }

    public static Drawable getFocusDrawable(Context context, int cornerRadius) {
        return ViewHelper.createOrangeGradientDrawable(context, cornerRadius);
    }

    /**
     * Shows the screen's back button at the given alpha; see ViewHelper.showBackButton.
     */
    public static View addMaskView(Activity activity, float alpha) {
        return ViewHelper.showBackButton(activity, alpha);
    }

    public static void scaleWindow(Activity activity, float alpha) {
        ViewHelper.showBackButton(activity, alpha);
    }

    public static void setScaleFactor(Activity activity, float alpha) {
        ViewHelper.showBackButton(activity, alpha);
    }

    public static void setBackgroundAlpha(Activity activity, float alpha) {
        ViewHelper.showBackButton(activity, alpha);
    }

    public static void setBackgroundDim(Activity activity, float alpha) {
        ViewHelper.showBackButton(activity, alpha);
    }

    /**
     * Loads the image at the given size (0 keeps the aspect from the other side) and hands a
     * loaded drawable to the callback; a failed load calls nothing.
     */
    public static void loadImage(Context context, String url, int width, int height,
                                 final ImageLoadCallback<Drawable> listener) {
        ViewHelper.loadDrawableSized(context, url, width, height, new callback.ImageLoadCallback<Drawable>() {
            @Override
            public void onResult(Drawable drawable) {
                if (drawable != null && listener != null) {
                    listener.onSuccess(drawable);
                }
            }
        });
    }
}
