/*
 * Base for on-screen keyboards: subclasses report key presses through the KeywordListener set by
 * setKeywordListener and must say whether they could focus their first key.
 */
package com.cyvenor.tv.search.view.input;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;

/**
 * abstract keyboard class, define export function
 */
public abstract class BaseKeyBoardLayout extends ScaleRelativeLayout {

    public interface KeywordListener {
        void onKeywordSelected(String keyword);

        void onDeleteClicked();

        void onConfirmClicked();
    }

    /**
     * Null until setKeywordListener is called, so callers must check it before use.
     */
    protected KeywordListener keywordListener;

    public void setKeywordListener(KeywordListener listener) {
        this.keywordListener = listener;
    }

    public BaseKeyBoardLayout(Context context) {
        super(context);
    }

    public BaseKeyBoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseKeyBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract boolean requestFirstKeyFocus();

    /**
     * Does nothing here; subclasses may override it.
     */
    public void setGridAlpha(float alpha) {

    }
}
