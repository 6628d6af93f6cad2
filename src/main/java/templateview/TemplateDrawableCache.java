/*
 * Keeps one lazily built copy of several template drawables in static fields shared by all
 * callers. Each getter falls back to the application context when given null. With no context
 * available, it returns the current cached value, which is null if never built. Otherwise it
 * builds the drawable on first use and returns the same object afterwards. releaseCache nulls
 * every field, so the next getter call rebuilds from resources. The singleton instance carries no
 * state of its own.
 */
package templateview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.cyvenor.tv.sdk.templateview.R;

import app.util2.AppContextHolder;

public class TemplateDrawableCache {

    private static Drawable whiteGradient; // 垂直白色渐变

    /**
     * Created on the first getInstance call; the cached drawables are static, so they live
     * independently of this object.
     */
    private static TemplateDrawableCache instance;

    private static Drawable defaultImage; // 映像加载失败

    private static Drawable blackToTransparentGradient; // 垂直黑色到透明渐变

    private static Drawable strokeChildCircleShadow; // 子描边阴影

    private static Drawable strokeCircleShadow; // 母描边阴影

    private static Drawable strokeShadow; // 描边阴影

    private TemplateDrawableCache() {

    }

    /**
     * Drops every cached drawable; the next getter builds it again.
     */
    public static void releaseCache() {
        whiteGradient = null;
        defaultImage = null;
        blackToTransparentGradient = null;
        strokeChildCircleShadow = null;
        strokeCircleShadow = null;
        strokeShadow = null;
    }

    public static TemplateDrawableCache getInstance() {
        if (instance == null) {
            instance = new TemplateDrawableCache();
        }
        return instance;
    }

    public Drawable getWhiteGradient(Context context) {
        if (context == null) {
            context = AppContextHolder.getAppContext();
        }

        if (context == null) {
            // With no context at all, the cached value is returned as is, which stays null until a
            // call with a context has built it.
            return whiteGradient;
        }

        if (whiteGradient == null) {
            // Unlike the other entries, this gradient is built in code from two color resources,
            // running top to bottom.
            whiteGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{context.getResources().getColor(R.color.sdk_template_white),
                            context.getResources().getColor(R.color.sdk_template_text_bg_white_end)});
        }
        // The same Drawable object goes to every caller, so bounds or alpha set by one user apply
        // to every view showing it.
        return whiteGradient;
    }

    public Drawable getDefaultImage(Context context) {
        if (context == null) {
            context = AppContextHolder.getAppContext();
        }

        if (context == null) {
            return defaultImage;
        }

        if (defaultImage == null) {
            // Loaded through Resources.getDrawable(int) from the first context that reaches this
            // line; later calls reuse it whatever context they pass.
            defaultImage = context.getResources().getDrawable(R.drawable.sdk_templateview_defalut_img);
        }
        return defaultImage;
    }

    public Drawable getBlackToTransparentGradient(Context context) {
        if (context == null) {
            context = AppContextHolder.getAppContext();
        }

        if (context == null) {
            return blackToTransparentGradient;
        }

        if (blackToTransparentGradient == null) {
            blackToTransparentGradient = context.getResources().getDrawable(R.drawable.sdk_templateview_shape_gradient_black_to_transparent);
        }
        return blackToTransparentGradient;
    }


    public Drawable getStrokeChildCircleShadow(Context context) {
        if (context == null) {
            context = AppContextHolder.getAppContext();
        }

        if (context == null) {
            return strokeChildCircleShadow;
        }

        if (strokeChildCircleShadow == null) {
            strokeChildCircleShadow = context.getResources().getDrawable(R.drawable.sdk_template_stroke_child_circle_shadow);
        }
        return strokeChildCircleShadow;
    }

    public Drawable getStrokeCircleShadow(Context context) {
        if (context == null) {
            context = AppContextHolder.getAppContext();
        }

        if (context == null) {
            return strokeCircleShadow;
        }

        if (strokeCircleShadow == null) {
            strokeCircleShadow = context.getResources().getDrawable(R.drawable.sdk_template_stroke_circle_shadow);
        }
        return strokeCircleShadow;
    }


    public Drawable getStrokeShadow(Context context) {
        if (context == null) {
            context = AppContextHolder.getAppContext();
        }

        if (context == null) {
            return strokeShadow;
        }

        if (strokeShadow == null) {
            strokeShadow = context.getResources().getDrawable(R.drawable.sdk_template_stroke_shadow);
        }
        return strokeShadow;
    }

}
