package app.player.menu;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.playerframework.R;

import app.util2.AppUtils;

/**
 * Utility class for application-specific player view customization.
 * Handles flavor-specific styling for player components.
 */
public abstract class PlaybackViewStyler {

    /**
     * Applies TMJL-specific styling to the back button in the action bar.
     * Only applies when running in TMJL flavor of the application.
     *
     * @param actionBarLayout The root view of the player's action bar
     */
    public static void applyTmjlBackButtonStyle(View actionBarLayout) {
        if (actionBarLayout == null) {
            return;
        }

        View backButton = actionBarLayout.findViewById(R.id.sdkplayer_playback_back_btn);
        if (backButton == null) {
            // Without a back button id, the whole bar view is restyled.
            backButton = actionBarLayout;
        }

        // Any non-null LayoutParams passes this check, so only a view with no layout params is
        // skipped.
        if (!(backButton.getLayoutParams() instanceof ViewGroup.LayoutParams)) {
            return;
        }

        Resources resources = actionBarLayout.getResources();
        ViewGroup.LayoutParams layoutParams = backButton.getLayoutParams();

        // For other flavors nothing is changed, even though the params were already read.
        if (!"TMJL".equalsIgnoreCase(AppUtils.getFlavor())) {
            return;
        }

        ScreenAdapter screenAdapter = ScreenAdapter.getInstance();
        
        // Scale dimensions according to device resolution
        layoutParams.width = screenAdapter.scaleHorizontal(
                (int) resources.getDimension(R.dimen.sdkplayer_playback_tmjl_action_bar_back_btn_width)
        );
        layoutParams.height = screenAdapter.scaleVertical(
                (int) resources.getDimension(R.dimen.sdkplayer_playback_tmjl_action_bar_back_btn_height)
        );
        
        backButton.setBackgroundResource(R.drawable.actionbar_tmjl_back);
        // The params were changed in place. Setting them again requests a new layout.
        backButton.setLayoutParams(layoutParams);
    }
}
