/*
 * Forwards row queries and change events to a Callback, so row code can reach its container
 * without knowing its type. With no callback set, the queries answer 0 or false and the events are
 * dropped.
 */
package com.cyvenor.tv.sdk.desktop.widget;

import android.view.View;

public class ChildHelper {
    private Callback mCallback;

    public ChildHelper(Callback callback) {
        mCallback = callback;
    }

    public int getFakerHeight(View view) {
        if (mCallback != null) {
            return mCallback.getFakerHeight(view);
        }
        return 0;
    }

    public boolean isParentFocused() {
        if (mCallback != null) {
            return mCallback.isParentFocused();
        }
        return false;
    }

    public void onChildChange(BaseRowView view, int delta) {
        if (mCallback != null) {
            mCallback.onChildChange(view, delta);
        }
    }

    public void onPreHandlerView(BaseRowView view) {
        if (mCallback != null) {
            mCallback.onPreHandlerView(view);
        }
    }

    public interface Callback {
        boolean isParentFocused();

        void onChildChange(BaseRowView row, int delta);

        int getFakerHeight(View child);

        void onPreHandlerView(BaseRowView view);
    }
}
