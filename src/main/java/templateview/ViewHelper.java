/*
 * Static helpers for template views. They scale sizes to the screen, build rounded and focus-state
 * background drawables, and show a back button in touch mode. They also walk view ancestry, load
 * images into views at scaled sizes, and register broadcast receivers across API levels. Scaling
 * goes through DrawUtils and ScreenAdapter, and image loading goes through ImageLoader. Most
 * helpers return early, or return null or 0, when given a null context or view, so callers must
 * handle those results.
 */
package templateview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.templateview.R;
import com.cyvenor.tv.sdk.templateview.item.SimpleView;

import callback.ImageLoadCallback;
import app.glide.ImageLoader;
import log.Logger;
import app.ui.helper.DrawUtils;
import app.util2.AppUtils;
import app.util2.FeatureFlags;
import app.util2.StringUtils;

public abstract class ViewHelper {

    /**
     * Restyles a back button for one distribution channel. The button and its parent are resized
     * from scaled dimension resources, and the button gets its own background. A FrameLayout on
     * API 21+ also gets a gray ripple foreground. Does nothing when the parent is not a ViewGroup.
     */
    private static void applyBackActionStyle(View view) {
        ViewParent parent = view.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }

        ViewGroup parentView = (ViewGroup) parent;

        setLayoutSize(parentView, getScaledWidthRes(parentView.getContext(), R.dimen.sdk_template_tmjl_action_bar_back_layout_width),
                getScaledHeightRes(parentView.getContext(), R.dimen.sdk_template_tmjl_action_bar_back_layout_height));

        setLayoutSize(view, getScaledWidthRes(parentView.getContext(), R.dimen.sdk_template_tmjl_action_bar_back_btn_width),
                getScaledHeightRes(parentView.getContext(), R.dimen.sdk_template_tmjl_action_bar_back_btn_height));

        view.setBackgroundResource(R.drawable.actionbar_tmjl_back);

        // RippleDrawable needs API 21, hence the version check; FrameLayout is required because it
        // offers setForeground at older API levels.
        if (view instanceof FrameLayout && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FrameLayout frameLayout = (FrameLayout) view;
            frameLayout.setForeground(new RippleDrawable(ColorStateList.valueOf(Color.GRAY), null, null));
        }
    }

    // region View的宽高

    /**
     * 宽度适配、缩放
     *
     * @param width 设计图上的值
     * @return 当前屏幕具体的值
     */
    public static int scaleWidth(int width) {
        return DrawUtils.scaleDimen(width);
    }

    /**
     * 高度适配、缩放
     *
     * @param height 设计图上的值
     * @return 当前屏幕具体的值
     */
    public static int scaleHeight(int height) {
        return DrawUtils.scaleSize(height);
    }

    /**
     * 根据dimens.xml 获取缩放后的值
     *
     * @return 当前屏幕具体的值
     */
    public static int getScaledWidthRes(Context context, int id) {
        // A null context yields 0, which setLayoutSize would apply as a zero size.
        return context == null ? 0 : DrawUtils.scaleSizeFromContext(context, id);
    }

    /**
     * 根据dimens.xml 获取缩放后的值
     *
     * @return 当前屏幕具体的值
     */
    public static int getScaledHeightRes(Context context, int id) {
        return context == null ? 0 : DrawUtils.scaleDimenFromContext(context, id);
    }

    // endregion

    // region View的样式

    /**
     * 创建灰白色的圆角Drawable
     *
     * @param cornerRadius 圆角大小
     */
    public static GradientDrawable createRoundedDrawable(Context context, int cornerRadius) {
        // Returns null without a context; createPressableDrawable then adds a null drawable for
        // the default state.
        if (context == null) {
            return null;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getColorCompat(context, R.color.sdk_template_white_10));
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    /**
     * 创建橙色渐变的圆角Drawable
     *
     * @param cornerRadius 圆角大小
     */
    public static GradientDrawable createOrangeGradientDrawable(Context context, int cornerRadius) {
        if (context == null) {
            return null;
        }
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{getColorCompat(context, R.color.sdk_templeteview_orange_start),
                        getColorCompat(context, R.color.sdk_templeteview_orange_end)});
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    /**
     * 创建焦点橙色灯焦点状态Drawable
     *
     * @param cornerRadius 圆角大小
     */
    public static StateListDrawable createPressableDrawable(Context context, int cornerRadius) {
        if (context == null) {
            return null;
        }

        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose state set matches, so focused wins over
        // pressed, and the empty set, which matches any state, must stay last. Each state gets its
        // own GradientDrawable instance.
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, createOrangeGradientDrawable(context, cornerRadius));
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, createOrangeGradientDrawable(context, cornerRadius));
        stateListDrawable.addState(new int[]{}, createRoundedDrawable(context, cornerRadius));
        return stateListDrawable;
    }

    /**
     * 创建焦点橙色渐变、默认纯色的圆角Drawable
     *
     * @param cornerRadius 圆角大小
     * @param normalColor  为0时默认状态无背景
     */
    public static StateListDrawable createStrokedPressableDrawable(Context context, int cornerRadius,
                                                                   int normalColor) {
        if (context == null) {
            return null;
        }

        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable drawableFocus = createOrangeGradientDrawable(context, cornerRadius);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, drawableFocus);

        Drawable drawableNormal = null;
        // normalColor is treated as a color resource id and resolved through getColorCompat, not
        // used as an ARGB value.
        if (normalColor != 0) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getColorCompat(context, normalColor));
            gradientDrawable.setCornerRadius(cornerRadius);
            drawableNormal = gradientDrawable;
        }
        // Added after the focused entry because an empty state set matches everything; unlike
        // createPressableDrawable, there is no separate pressed entry here.
        stateListDrawable.addState(new int[]{}, drawableNormal);
        return stateListDrawable;
    }

    public static int getColorCompat(Context context, int resId) {
        if (context == null) {
            return 0;
        }

        // Context.getColor(int) needs API 23; earlier versions fall back to
        // Resources.getColor(int).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(resId);
        } else {
            return context.getResources().getColor(resId);
        }

    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        if (view == null) {
            return;
        }

        view.setBackground(drawable);
    }

    // endregion

    /**
     * 返回图标
     */
    public static View showBackButton(Activity activity, float alphaValue) {
        // Passing no root makes the search cover the whole activity.
        return showBackButtonIn(activity, null, alphaValue);
    }

    /**
     * 返回图标
     */
    public static View showBackButtonIn(Activity activity, View root, float alphaValue) {
        // Returns null without touching any view unless FeatureFlags.isTouchMode() is true.
        if (!FeatureFlags.isTouchMode()) {
            return null;
        }

        // A given root limits the search to its subtree; otherwise the activity's view hierarchy
        // is searched.
        View backButton = root != null ? root.findViewById(R.id.action_back) : activity.findViewById(R.id.action_back);
        if (backButton == null) {
            return null;
        }

        // For that channel the styled button ignores alphaValue. Elsewhere, an alpha of 0 leaves
        // the button's alpha unchanged instead of hiding it.
        if ("TMJL".equalsIgnoreCase(AppUtils.getChannel())) {
            applyBackActionStyle(backButton);
        } else if (alphaValue!= 0) {
            backButton.setAlpha(alphaValue);
        }

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click always goes to the activity's back handling, even when the button was
                // found under a separate root.
                activity.onBackPressed();
            }
        });
        return backButton;
    }

    /**
     * Walks up the parent chain one level per call until it meets parent or runs out of ViewGroup
     * parents. Example: with P containing G containing C, isDescendantOf(P, C) sees G, recurses to
     * isDescendantOf(P, G), finds P and returns true. isDescendantOf(P, P) is false because the
     * walk starts at the child's parent.
     */
    public static boolean isDescendantOf(ViewGroup parent, View child) {
        if (parent == null || child == null) {
            return false;
        }

        ViewParent viewParent = child.getParent();
        if (viewParent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            if (viewGroup == parent) {
                return true;
            } else {
                return isDescendantOf(parent, viewGroup);
            }
        }
        return false;
    }

    /**
     * 设置View的宽高
     */
    private static void setLayoutSize(View view, int width, int height) {
        // Existing params are updated in place, so their subclass type and margins are kept; a new
        // plain LayoutParams is made only when the view has none.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    // region 图片加载

    public static void loadBackgroundImage(Context context, SimpleView simpleView, String url) {
        // A scale of 1 loads at the size the SimpleView reports, adjusted for screen scale.
        loadBackgroundImageScaled(context, simpleView, url, 1);
    }

    /**
     * 加载海报
     */
    public static void loadBackgroundImageScaled(Context context, SimpleView simpleView, String url, float scale) {
        if (simpleView == null || context == null) {
            return;
        }

        if (StringUtils.isEmpty(url)) {
            return;
        }

        // The old image is cleared first so it is not shown while the new one loads; it stays
        // cleared if the load fails or yields null.
        simpleView.setBackgroundImage((Drawable) null);

        final ViewTarget target = new ViewTarget(simpleView) {
            @Override
            public void onResourceReady(Object resource, Transition transition) {
                setResource((Drawable) resource);
            }

            protected void setResource(Drawable resource) {
                if (resource == null) {
                    return;
                }
                ((SimpleView) view).setBackgroundImage(resource);
            }
        };

        try {
            // On screens scaled up (factor above 1), the request size is divided back to design
            // pixels: width by the horizontal factor and height by the vertical factor. The single
            // check uses only the horizontal factor. Example: image width 400, horizontal factor
            // 1.5 and scale 1 give (int)(400 / 1.5) = 266.
            final boolean valid = ScreenAdapter.getInstance().getHorizontalScale() <= 1f;
            int imgWidth = (int) (scale * (valid ?
                    simpleView.getImageWidth() : (simpleView.getImageWidth() / ScreenAdapter.getInstance().getHorizontalScale())));
            int imgHeight = (int) (scale * (valid ?
                    simpleView.getImageHeight() : (simpleView.getImageHeight() / ScreenAdapter.getInstance().getVerticalScale())));
            ImageLoader.getInstance().loadIntoTarget(context, url, target, imgWidth, imgHeight);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按期望尺寸加载Drawable，宽高都与原图不同时按比例缩放后重新加载
     */
    public static void loadDrawableSized(final Context context, String url, final int definiteWidth,
                                         final int definiteHeight, final ImageLoadCallback callback) {
        // Invalid input returns silently without calling callback, so the caller gets no result at
        // all.
        if (context == null || StringUtils.isEmpty(url) || callback == null) {
            return;
        }
        // The first load has no size argument; its result supplies the intrinsic dimensions used
        // below.
        ImageLoader.getInstance().loadDrawableAsync(context, url, new ImageLoadCallback() {
            @Override
            public void onResult(Object drawable) {
                handleDrawable((Drawable) drawable);
            }

            public void handleDrawable(final Drawable originDrawable) {
                if (originDrawable == null) {
                    callback.onResult(null);
                    return;
                }

                final int originWidth = originDrawable.getIntrinsicWidth();
                final int originHeight = originDrawable.getIntrinsicHeight();

                // An intrinsic size of 0 or less counts as unknown, so the original is returned
                // unchanged. A target of 0 or less on both sides also means no resize.
                if (originWidth <= 0 || originHeight <= 0 || (definiteWidth <= 0 && definiteHeight <= 0)
                        || definiteWidth == originWidth || definiteHeight == originHeight) {
                    callback.onResult(originDrawable);
                    return;
                }

                final int expectWidth;
                final int expectHeight;

                // Width wins when both targets are set, and the other side keeps the original
                // aspect ratio, truncated. Example: original 200x100 with definiteWidth 300 gives
                // 300x150; with only definiteHeight 50 it gives 100x50.
                if (definiteWidth > 0) {
                    expectWidth = definiteWidth;
                    final float ratio = (originHeight * 1.0f) / originWidth;
                    expectHeight = (int) (expectWidth * ratio);
                } else {
                    expectHeight = definiteHeight;
                    final float ratio = (originWidth * 1.0f) / originHeight;
                    expectWidth = (int) (expectHeight * ratio);
                }

                Logger.info("ViewHelper", "loadDrawableWithExpectSize ,originWidth:" + originWidth
                        + ",originHeight:" + originHeight + ",definiteWidth:" + definiteWidth
                        + ",definiteHeight:" + definiteHeight + ",expectWidth:"
                        + expectWidth + ",expectHeight:" + expectHeight);

                // Second load at the computed size; its result, null included, goes straight to
                // the caller with no further size check.
                ImageLoader.getInstance().loadDrawableSized(context, url, expectWidth, expectHeight,
                        new ImageLoadCallback() {
                            @Override
                            public void onResult(Object drawable) {
                                handleDrawable((Drawable) drawable);
                            }

                            public void handleDrawable(final Drawable resizedDrawable) {
                                callback.onResult(resizedDrawable);
                            }
                        });
            }
        });
    }

    // endregion

    public static void registerReceiverCompat(BroadcastReceiver receiver, IntentFilter intentFilter, Context context, boolean exported) {
        if (intentFilter == null || context == null) {
            return;
        }
        // From API 33 registration needs an export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Below API 33 the exported argument has no effect.
            context.registerReceiver(receiver, intentFilter, exported ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }
}
