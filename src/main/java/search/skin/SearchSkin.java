/*
 * Skin contract giving the search screen's resource ids and its switch-button background drawable.
 */
package search.skin;

import android.graphics.drawable.Drawable;

public interface SearchSkin {
    int getSuggestionItemSelector();
    int getT9LayerBackground();
    int getKeyboardBackground();
    Drawable getSwitchButtonBackground();
}
