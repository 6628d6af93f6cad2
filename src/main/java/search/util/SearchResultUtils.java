/*
 * Keeps search-screen strings, keyboard key arrays and a font in static fields, plus helpers that
 * sort ResultBean entries by their data type code. The static fields are loaded from the
 * application context when the class is first used, so AppContextHolder must already hold a
 * context by then. The helpers treat codes 1 and 5 as playable, the codes -1, -2 and -3 as
 * invalid, and -2 as the one invalid code that is still displayed.
 */
package search.util;

import android.graphics.Typeface;

import com.cyvenor.tv.sdk.search.bean.result.ResultBean;
import com.cyvenor.tv.search.R;

import java.util.List;

import app.util2.AppContextHolder;
import app.util2.AppUtils;

public abstract class SearchResultUtils
{
    /**
     * All these values are read only once, at class initialisation, so later changes of locale or
     * resources are not reflected here.
     */
    public static final String switchLabel = AppContextHolder.getAppContext().getString(R.string.ott_search_switch);
    public static final String deleteLabel = AppContextHolder.getAppContext().getString(R.string.ott_search_delete);
    public static final String clearLabel = AppContextHolder.getAppContext().getString(R.string.ott_search_clear);
    public static final String clearHistoryLabel = AppContextHolder.getAppContext().getString(R.string.search_suggestion_clear_history);
    /**
     * Unlike the other labels, this value comes from AppUtils.getPackageName rather than from a
     * string resource.
     */
    public static final String clearAllLabel = AppUtils.getPackageName(AppContextHolder.getAppContext());

    public static final String[] keyboardLetters = AppContextHolder.getAppContext().getResources().getStringArray(R.array.search_keyboard_letters);

    public static final String[] keyboardNumbers = AppContextHolder.getAppContext().getResources().getStringArray(R.array.search_keyboard_numbers);

    public static final String[] keyboardT9 = AppContextHolder.getAppContext().getResources().getStringArray(R.array.keyboard_t9);

    public static final String suggestPrefix = AppContextHolder.getAppContext().getResources().getString(R.string.search_suggest_result_prefix);

    public static final String suggestSuffix = AppContextHolder.getAppContext().getResources().getString(R.string.search_suggest_result_suffix);

    public static final String resultTitlePrefix = AppContextHolder.getAppContext().getResources().getString(R.string.search_result_title_prefix);

    public static final String resultTitleSuffix = AppContextHolder.getAppContext().getResources().getString(R.string.search_result_title_suffix);

    /**
     * The font is created from the app's assets when the class loads; if the asset is missing, the
     * class fails to initialise.
     */
    public static final Typeface tahomaTypeface = Typeface.createFromAsset(AppContextHolder.getAppContext().getAssets(), "fonts/simple_tahoma.ttf");

    public static final String[] voiceKeyboard = AppContextHolder.getAppContext().getResources().getStringArray(R.array.search_voice_keyboard);

    /**
     * Fixed column counts: 4 for a narrow grid, 6 for a wide one.
     */
    public static int getNarrowSpanCount()
    {
        return 4;
    }

    public static int getWideSpanCount()
    {
        return 6;
    }

    /**
     * Returns 2 for a playable bean, 3 for one with an invalid code, and 1 for null or any other
     * code; for example, code -2 gives 3 and code 0 gives 1.
     */
    public static int getResultType(ResultBean bean)
    {
        if (bean == null)
        {
            return 1;
        }

        if (bean.getDataType() == 1 || bean.getDataType() == 5)
        {
            return 2;
        }
        if (isInvalidDataType(bean.getDataType()))
        {
            return 3;
        }

        return 1;
    }

    /**
     * Counts the run of invalid entries at the end of the list and stops at the first entry from
     * the end that is not invalid; null or empty gives 0. For example, codes [1, -1, -2] give 2,
     * and [-1, 1] give 0.
     */
    public static int countTrailingInvalid(List beanList)
    {
        int count = 0;
        if (beanList != null && beanList.size() > 0)
        {
            // The empty loop body is deliberate: the loop header both moves the position back and
            // increments the count, and each element must be a ResultBean.
            for (int position = beanList.size() - 1; position >= 0 && isInvalidDataType(((ResultBean) beanList.get(position)).getDataType()); --position, ++count)
            {
            }
        }
        return count;
    }

    public static boolean isInvalidDataType(int dataType)
    {
        return dataType == -1 || dataType == -3 || dataType == -2;
    }

    public static boolean isPlayableType(ResultBean bean)
    {
        if (bean == null)
        {
            return false;
        }
        else
        {
            return bean.getDataType() == 1 || bean.getDataType() == 5;
        }
    }

    /**
     * Of the invalid codes, only -2 counts as displayable, so -1 and -3 are excluded here even
     * though getResultType gives them 3 like -2.
     */
    public static boolean isDisplayableResult(ResultBean bean)
    {
        if (bean == null)
        {
            return false;
        }
        else
        {
            return isPlayableType(bean) || bean.getDataType() == -2;
        }
    }
}
