/*
 * On-screen keyboard built on a five-column KeyBoardRecyclerView whose FullKeyboardAdapter
 * switches between letter and digit keys. The layout is the adapter's interaction listener: clicks
 * are sorted by the key view's String tag into mode switch, delete, confirm or typed keyword, and
 * focus changes mark the key selected and resize its text, with the switch keys, recognised by
 * their label text, kept smaller than the others. Setup happens in onFinishInflate, which must run
 * before any key gains focus.
 */
package com.cyvenor.tv.search.view.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.listener2.ViewInteractionListener;

import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.search.R;
import com.cyvenor.tv.search.view.input.adapter.FullKeyboardAdapter;

import search.util.SearchResultUtils;

/**
 * on-screen keyboard with switchable letter and digit keys
 */
public class FullKeyBoardLayout extends BaseKeyBoardLayout implements ViewInteractionListener {
    /**
     * Static, so they are shared by all instances and overwritten by each inflate.
     */
    private static float textSizeNormal;
    private static float textSizeSmall;
    private static float textSizeLarge;
    private static float textSizeSelected;

    private static String switchDigitsText;
    private static String switchLettersText;

    private GridLayoutManager layoutManager;
    private KeyBoardRecyclerView recyclerView;
    private FullKeyboardAdapter adapter;

    public FullKeyBoardLayout(Context context) {
        super(context);
    }

    public FullKeyBoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FullKeyBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * init key text sizes and switch key labels
     */
    private void initTextSizes() {
        textSizeLarge = getResources().getDimensionPixelSize(R.dimen.search_text_size_56px);
        textSizeNormal = getResources().getDimensionPixelSize(R.dimen.search_text_size_48px);
        textSizeSmall = getResources().getDimensionPixelSize(R.dimen.search_text_size_36px);
        textSizeSelected = getResources().getDimensionPixelSize(R.dimen.search_text_size_48px);
        switchLettersText = getResources().getString(R.string.ott_search_switch_letters);
        switchDigitsText = getResources().getString(R.string.ott_search_switch_digits);
    }

    /**
     * default focus on first view
     */
    private boolean focusFirstKeyView() {
        // findViewByPosition returns null when position 0 is not laid out, in which case no focus
        // moves and false is returned.
        KeyBoardItemView ret = (KeyBoardItemView) layoutManager.findViewByPosition(0);
        if (ret != null) {
            ret.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * update key font size
     */
    private void updateKeyTextSize(ScaleTextView keyView, boolean focused) {
        if (keyView == null) {
            return;
        }
        if (keyView.getText() == null) {
            return;
        }
        // Focused switch keys use the search_text_size_48px size and other focused keys the 56px
        // one; unfocused switch keys drop to 36px and other keys to 48px.
        if (focused) {
            final String txt = keyView.getText().toString();
            if (switchDigitsText.equals(txt) || switchLettersText.equals(txt)) {
                keyView.setTextSize(textSizeSelected);
            } else {
                keyView.setTextSize(textSizeLarge);
            }
        } else {
            final String txt = keyView.getText().toString();
            if (switchDigitsText.equals(txt) || switchLettersText.equals(txt)) {
                keyView.setTextSize(textSizeSmall);
            } else {
                keyView.setTextSize(textSizeNormal);
            }
        }
    }

    @Override
    public boolean requestFirstKeyFocus() {
        return focusFirstKeyView();
    }

    /**
     * Returns the adapter's letter-mode flag, or false while no adapter exists.
     */
    public boolean isAdapterEmpty() {
        return (adapter != null) ? adapter.isLetterMode() : false;
    }

    public void focusLastKey() {
        // Acts only outside letter mode, and only if the last adapter position currently has a
        // laid-out view.
        if (adapter != null && !adapter.isLetterMode()) {
            if (layoutManager != null) {
                KeyBoardItemView itemView = (KeyBoardItemView) layoutManager.findViewByPosition(adapter.getItemCount() - 1);
                if (itemView != null) {
                    itemView.requestFocus();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        final String text = (String) v.getTag();
        // The tag is cast to String, so a non-String tag throws ClassCastException; a tag matching
        // none of the three labels is passed on as the keyword.
        if (SearchResultUtils.switchLabel.equals(text)) { // switch digit/alphabet
            if (adapter != null) {
                adapter.toggleKeyboardMode();
            }
            // After toggling, focus is sent back to the first key of the new layout, if that key
            // is laid out.
            focusFirstKeyView();
        } else if (SearchResultUtils.deleteLabel.equals(text)) {
            if (keywordListener != null) {
                keywordListener.onDeleteClicked();
            }
        } else if (SearchResultUtils.clearLabel.equals(text)) {
            if (keywordListener != null) {
                keywordListener.onConfirmClicked();
            }
        } else {
            if (keywordListener != null) {
                keywordListener.onKeywordSelected(text);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = findViewById(R.id.full_keyboard_gridview);
        // Five columns; KeyBoardRecyclerView.setLayoutManager reads this span count for its
        // edge-focus checks.
        layoutManager = new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new FullKeyboardAdapter(getContext(), this);
        recyclerView.setAdapter(adapter);
        // Must run before any key gains focus, since updateKeyTextSize calls equals on the switch
        // labels loaded here.
        initTextSizes();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Selection mirrors focus so selected-state drawables, such as a KeyBoardItemView image,
        // follow the focus.
        v.setSelected(hasFocus);
        // 改变字体大小
        if (v instanceof ScaleTextView) {
            updateKeyTextSize((ScaleTextView) v, hasFocus);
        }
    }
}
