/*
 * Lets a player function build its own menu, playback, buffering and loading views, each given a
 * RelativeLayout parent.
 */
package app.function;

import android.view.View;
import android.widget.RelativeLayout;

public interface UiFunction extends PlayerFunction {

    View buildMenuView(RelativeLayout parent);

    View buildPlayBackView(RelativeLayout parent);

    View buildBufferView(RelativeLayout parent);

    View buildLoadingView(RelativeLayout parent);
}
