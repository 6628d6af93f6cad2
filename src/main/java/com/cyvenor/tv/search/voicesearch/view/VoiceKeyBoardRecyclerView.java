/*
 * A TvRecyclerView that consumes DPAD_RIGHT while the focused child is the adapter's last item, so
 * focus cannot move past the end of the row; every other key goes to super.
 */
package com.cyvenor.tv.search.voicesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;

public class VoiceKeyBoardRecyclerView extends TvRecyclerView {

    public VoiceKeyBoardRecyclerView(Context context) {
        super(context);
    }

    public VoiceKeyBoardRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceKeyBoardRecyclerView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key code is checked, not the action, so both the down and up events are
        // consumed. With 10 items, position 9 consumes the key, and with no focused child or no
        // adapter the key falls through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            View focusedView = getFocusedChild();
            if (focusedView != null && getAdapter() != null) {
                int focusPos = getChildAdapterPosition(focusedView);
                // Swallow right key on the last item
                if (focusPos == getAdapter().getItemCount() - 1) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
