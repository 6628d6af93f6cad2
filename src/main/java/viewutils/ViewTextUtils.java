/*
 * Formats playback progress as a whole-number percentage string and forwards view text to
 * ViewHelper as a background image load.
 */
package viewutils;

import android.content.Context;

import com.cyvenor.tv.sdk.templateview.item.SimpleView;

import java.text.NumberFormat;

import templateview.ViewHelper;

public abstract class ViewTextUtils {

    public static String formatPercent(long position, long duration) {
        String percentStr = "";
        // Empty string when either value is non-positive or the position has reached the end.
        if (((position <= 0) || (duration <= 0))) {
            return percentStr;
        }
        if (position >= duration) {
            return percentStr;
        }
        // 创建一个数值格式化对象
        NumberFormat numberFormat = NumberFormat.getInstance();
        // 设置精确到小数点后0位
        numberFormat.setMaximumFractionDigits(0);

        // Integer division happens before the float conversion, so 250 of 1000 gives 25 and 5 of
        // 1000 gives 0, which returns empty.
        float result = position * 100 / duration;
        if (result <= 0.0f) {
            return percentStr;
        }
        percentStr = numberFormat.format(result) + "%";
        return percentStr;
    }

    public static void setViewText(Context context, SimpleView simpleView, String text) {
        // The text is passed on unchanged as the image argument.
        ViewHelper.loadBackgroundImage(context, simpleView, text);
    }

}
