/*
 * Search skin for the TV app package, giving tvapp drawable resource ids. The switch-button
 * background is built in code rather than loaded from a resource.
 */
package search.skin;

import android.graphics.drawable.Drawable;

import com.cyvenor.tv.search.R;

import app.util2.AppContextHolder;
import app.ui.helper.DrawUtils;
import templateview.ViewHelper;

public class TvAppSkin implements SearchSkin {
    @Override
    public int getSuggestionItemSelector() {
        return R.drawable.search_suggestion_item_selector_tvapp;
    }

    @Override
    public int getT9LayerBackground() {
        return R.drawable.search_input_bg_t9_layer_tvapp;
    }

    @Override
    public int getKeyboardBackground() {
        return R.drawable.search_input_bg_keyboard_tvapp;
    }

    @Override
    public Drawable getSwitchButtonBackground() {
        // The second argument is half of the scaled switch-button height, for example 60 gives 30;
        // the stroke uses the white_06 color.
        return ViewHelper.createStrokedPressableDrawable(
                AppContextHolder.getAppContext(),
                DrawUtils.scaleDimenFromContext(AppContextHolder.getAppContext(),R.dimen.search_input_switch_btn_height)/2,
                R.color.white_06);
    }
}
