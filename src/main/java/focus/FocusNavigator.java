package focus;

import android.view.View;

/**
 * A view that chooses which of its children takes focus when focus arrives from outside.
 */
public interface FocusNavigator {

    View getNextFocusView(View focused, int direction);
}
