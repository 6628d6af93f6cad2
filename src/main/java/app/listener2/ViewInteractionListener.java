/*
 * Combines view click and focus-change listening in one interface type.
 */
package app.listener2;

import android.view.View;

public interface ViewInteractionListener extends View.OnClickListener, View.OnFocusChangeListener {

}
