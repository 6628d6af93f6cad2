/*
 * Search skin for the TV OS package, giving tvos drawable resource ids. Every drawable here,
 * including the switch-button background, comes from packaged resources.
 */
package search.skin;

import android.graphics.drawable.Drawable;

import com.cyvenor.tv.search.R;

import app.util2.AppContextHolder;

public class TvOsSkin implements SearchSkin {
    @Override
    public int getSuggestionItemSelector() {
        return R.drawable.search_suggestion_item_selector_tvos;
    }

    @Override
    public int getT9LayerBackground() {
        return R.drawable.search_input_bg_t9_layer_tvos;
    }

    @Override
    public int getKeyboardBackground() {
        return R.drawable.search_input_bg_keyboard_tvos;
    }

    @Override
    public Drawable getSwitchButtonBackground() {
        // Loads the drawable through the application context's resources instead of building it in
        // code as TvAppSkin does.
        return AppContextHolder.getAppContext().getResources().getDrawable(
                R.drawable.search_suggestion_item_selector_tvos
        );
    }
}
