/*
 * Fragment base that reports when view focus enters or leaves its content view. A global focus
 * listener on the content view's ViewTreeObserver checks, after every focus change, whether focus
 * now lies inside contentView. It calls onFocusGained or onFocusLost only when that state changes.
 * setContentView must run before onStart, because the listener is registered there and only when
 * contentView is set; onDestroyView removes it.
 */
package com.cyvenor.tv.base.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import app.util2.AppContextHolder;

public abstract class DesktopFragment extends BaseFragment {
    private boolean hasFocus; // 是否有焦点
    protected View contentView;
    private boolean viewDestroyed = true;

    public abstract void onFocusLost(); // 焦点丢失

    public abstract void onFocusGained(); // 焦点获得



    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppContextHolder.initAppContext(context);
    }

    @Override
    public void onDestroyView() {
        viewDestroyed = true;
        super.onDestroyView();
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (contentView != null) {
            // Removing the listener first keeps a single registration, because onStart runs again
            // each time the fragment restarts.
            contentView.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
            contentView.getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            View currentFocus = contentView.findFocus();
            // Returns early when the inside-or-outside state is unchanged, so moving focus between
            // two views inside the page raises no callback.
            if ((hasFocus && currentFocus != null) || !hasFocus && currentFocus == null) {
                return;
            }
            if (currentFocus != null) { // 获得焦点
                hasFocus = true;
                onFocusGained();
            } else { // 丢失焦点
                hasFocus = false;
                onFocusLost();
            }
        }
    };

}
