/*
 * Hosts the search text field and switches between a full keyboard and a T9 keyboard. Keys from
 * either keyboard arrive through the keyword listener callbacks, and the text is rewritten through
 * setSearchKeyText, which also forwards each new text to OnSearchKeyListener. dispatchKeyEvent
 * reads the focused child on every key and routes BACK and the four D-pad directions to edge
 * handlers, which decide whether the panel consumes the key before normal dispatch. At the right
 * edge the panel takes focus itself, and it hands focus back through releaseFocusToKeyboard or its
 * own focus listener. onFinishInflate has to run first: it finds the views, loads the shared texts
 * and sizes, and restores the keyboard saved last time in AdCacheStore.
 */
package com.cyvenor.tv.search.view.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.search.R;

import search.skin.SearchSkinProvider;

import app.util2.AdCacheStore;
import app.util2.FeatureFlags;
import app.util2.StringUtils;

import log.Logger;

public class SearchInputPanel extends SlideableSearchPanel implements BaseKeyBoardLayout.KeywordListener, T9KeyBoardLayout.OnLayerStateListener {

    private ScaleTextView searchEditText;
    private CursorView cursorView;
    private ScaleTextView noticeText;

    private ScaleLinearLayout switchLayout;
    private ScaleTextView switchButton;
    private BaseKeyBoardLayout currentKeyboard;
    private FullKeyBoardLayout fullKeyboard;
    private T9KeyBoardLayout t9Keyboard;

    private OnSearchKeyListener searchKeyListener;
    /**
     * Set by clearInput; true only when the text was cleared by BACK in handleBackPress.
     */
    private boolean exitByInput;
    /**
     * Text that was in the field when BACK cleared it; it is kept after clearing so callers can
     * read it through getExitInput.
     */
    private String exitInput;
    /**
     * Child that held focus when the right edge handed focus out; the panel's focus listener
     * returns focus to it.
     */
    private View lastRightEdgeFocus;

    /**
     * Static, so all instances share these values; each onFinishInflate reloads them from
     * resources.
     */
    private static String t9SwitchText;
    private static String fullSwitchText;
    private static float focusedSwitchTextSize;
    private static float normalSwitchTextSize;

    /**
     * True between onLayerShown and onLayerDismissed, i.e. while the T9 letter layer is open.
     */
    private boolean itemsDimmed = false;

    /**
     * Retried once, 80 ms later, when the keyboard cannot yet give focus to its first key.
     */
    private Runnable keyboardFocusTask = new Runnable() {
        @Override
        public void run() {
            if (null != currentKeyboard) {
                currentKeyboard.requestFirstKeyFocus();
            }
        }
    };

    /**
     * BACK is left to normal dispatch while the T9 layer is open or the field is empty. Otherwise,
     * for example with "abc", exitInput becomes "abc", the field is emptied, the notice is shown,
     * exitByInput becomes true and the key is consumed.
     */
    private boolean handleBackPress() {
        if (currentKeyboard instanceof T9KeyBoardLayout && ((T9KeyBoardLayout) currentKeyboard).isLayerVisible()) {
            return false;
        }
        if (searchEditText == null || searchEditText.getText() == null || StringUtils.isEmpty(searchEditText.getText().toString())) {
            return false;
        }
        exitInput = searchEditText.getText().toString();
        clearInput(true);
        return true;
    }

    /**
     * Left is consumed only on the switch layout, so focus never moves left off the switch.
     */
    private boolean handleLeftEdge() {
        return focusedView != null && R.id.search_switch_layout == focusedView.getId();
    }

    /**
     * Up from the switch jumps to the full keyboard's last key, but only when the full keyboard is
     * showing and has keys; otherwise normal dispatch moves focus.
     */
    private boolean handleUpEdge() {
        if (focusedView != null && R.id.search_switch_layout == focusedView.getId() && currentKeyboard instanceof FullKeyBoardLayout && !((FullKeyBoardLayout) currentKeyboard).isAdapterEmpty()) {
            ((FullKeyBoardLayout) currentKeyboard).focusLastKey();
            return true;
        }
        return false;
    }

    /**
     * Applies only to views tagged as the right edge; onFinishInflate gives the switch layout this
     * tag.
     */
    private boolean handleRightEdge() {
        if (focusedView != null) {
            Object rightTag = focusedView.getTag(R.id.tag_keyboard_input_right_edge);
            if (rightTag instanceof Boolean && (Boolean) rightTag) {
                // Take focus onto the panel itself until the listener moves it elsewhere.
                setFocusable(true);
                setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                // Remembered so the panel's focus listener can return focus to this view.
                lastRightEdgeFocus = focusedView;
                // Whether the right key is consumed is up to the listener; with no listener the
                // key goes to normal dispatch.
                return null != searchKeyListener && searchKeyListener.onRightEdgeKey();
            }
        }
        return false;
    }

    /**
     * Keys tagged as the bottom edge send focus to the switch layout, and the key is consumed even
     * when the switch layout is null.
     */
    private boolean handleDownEdge() {
        if (focusedView != null) {
            Object bottomTag = focusedView.getTag(R.id.tag_keyboard_input_bottom_edge);
            if (bottomTag instanceof Boolean && (Boolean) bottomTag) {
                if (null != switchLayout) {
                    switchLayout.requestFocus();
                }
                return true;
            }
        }
        return false;
    }

    public SearchInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the current length is checked, so a 49-character text plus "ab" becomes 51 characters,
     * and any text of 50 or more ignores new input. Typing hides the notice text.
     */
    public void appendInput(String keyword) {
        String original = searchEditText.getText().toString();
        if (original.length() >= 50) {
            return;
        }
        String updated = original + keyword;
        noticeText.setVisibility(INVISIBLE);
        setSearchKeyText(updated);
    }

    /**
     * Reverses the focus grab from handleRightEdge. When the first key cannot take focus yet, one
     * retry is posted after 80 ms.
     */
    public void releaseFocusToKeyboard() {
        setFocusable(false);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        if (null != currentKeyboard && !currentKeyboard.requestFirstKeyFocus()) {
            postDelayed(keyboardFocusTask, 80);
        }
    }

    @Override
    public void onKeywordSelected(String keyword) {
        appendInput(keyword);
    }

    @Override
    public void onDeleteClicked() {
        deleteLastChar();
    }

    /**
     * The T9 clear key arrives here and empties the field with exitByInput false.
     */
    @Override
    public void onConfirmClicked() {
        clearInput(false);
    }

    /**
     * Called by the T9 keyboard when its layer closes; it restores full opacity and clears the
     * dimmed state.
     */
    @Override
    public void onLayerDismissed() {
        itemsDimmed = false;
        setItemsAlpha(1.0f);
    }

    /**
     * While the layer is open, the current keyboard's grid and the switch row drop to 0.2 alpha.
     */
    @Override
    public void onLayerShown() {
        itemsDimmed = true;
        setItemsAlpha(0.2f);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Refreshed on each key, so the edge handlers see the current focus and not only the view
        // last recorded by onFocusChange.
        focusedView = findFocus();
        boolean consumed = false;
        // Only ACTION_DOWN reaches the handlers; ACTION_UP always goes straight to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    consumed = handleBackPress();
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    consumed = handleLeftEdge();
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    consumed = handleUpEdge();
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    consumed = handleRightEdge();
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    consumed = handleDownEdge();
                    break;
                default:
                    break;
            }
        }
        // A consumed key skips super.dispatchKeyEvent entirely.
        return consumed || super.dispatchKeyEvent(event);
    }

    public String getExitInput() {
        return exitInput;
    }

    /**
     * Returns false when no keyboard is set, when the full keyboard is showing, or when the layer
     * is not visible.
     */
    public boolean dismissT9Layer() {
        if (null == currentKeyboard) {
            return false;
        }
        return currentKeyboard == t9Keyboard && t9Keyboard.dismissLayer();
    }

    /**
     * A click on the switch toggles the keyboards. In touch mode, tapping the panel itself while
     * dimmed closes the T9 layer.
     */
    @Override
    public void onClick(View v) {
        if (v != null && v.getId() == R.id.search_switch_layout) {
            toggleKeyboard();
        } else if (v == this && isDimmed() && FeatureFlags.isTouchMode()) {
            dismissT9Layer();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupFocusListener();
        loadTexts();

        noticeText = findViewById(R.id.search_notice_txt);
        cursorView = findViewById(R.id.search_edit_cursor);
        searchEditText = findViewById(R.id.search_edit_text);
        // The cursor view is registered as a text watcher, so it follows every change to the
        // field.
        searchEditText.addTextChangedListener(cursorView);

        switchLayout = findViewById(R.id.search_switch_layout);
        switchButton = findViewById(R.id.search_switch_keyboard_btn);
        switchLayout.setBackgroundDrawable(SearchSkinProvider.getSkin().getSwitchButtonBackground());
        // This tag sends right presses on the switch through handleRightEdge.
        switchLayout.setTag(R.id.tag_keyboard_input_right_edge, Boolean.TRUE);
        // Focus changes on the switch pass through onFocusChange, which records focusedView via
        // super.
        switchLayout.setOnFocusChangeListener(this);
        switchLayout.setOnClickListener(this);

        if (FeatureFlags.isTouchMode()) {
            this.setOnClickListener(this);
        }

        Logger.log("onFinishInflate");
        initKeyboards();
    }

    /**
     * super records the newly focused view. The switch label uses the larger size while focused
     * and the smaller size otherwise.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        if (v != null && R.id.search_switch_layout == v.getId()) {
            ScaleTextView textView = v.findViewById(R.id.search_switch_keyboard_btn);
            if (hasFocus) {
                textView.setTextSize(focusedSwitchTextSize);
            } else {
                textView.setTextSize(normalSwitchTextSize);
            }
        }
    }

    /**
     * The return value of onRightEdgeKey decides whether the right key is consumed.
     * onSearchTextChanged receives every text written by setSearchKeyText.
     */
    public interface OnSearchKeyListener {
        boolean onRightEdgeKey();

        void onSearchTextChanged(String text);
    }

    public void setOnSearchKeyListener(OnSearchKeyListener listener) {
        searchKeyListener = listener;
    }

    public boolean isExitByInput() {
        return exitByInput;
    }

    public boolean isDimmed() {
        return itemsDimmed;
    }

    /**
     * Empties the field and shows the notice; keepBuffer is stored as exitByInput (true from BACK,
     * false from the clear key or delete).
     */
    public void clearInput(boolean keepBuffer) {
        setSearchKeyText("");
        if (noticeText != null) {
            noticeText.setVisibility(VISIBLE);
        }
        exitByInput = keepBuffer;
    }

    /**
     * Stores 1 for T9 and 0 for full; restoreLastKeyboard reads the same key with a default of 0.
     */
    public void saveLastKeyboard() {
        AdCacheStore.putInt(null, "key-search-last-keyboard", getKeyboardType());
    }

    /**
     * While the layer is open, a switch click only closes the layer and the keyboard stays the
     * same.
     */
    private void toggleKeyboard() {
        if (isDimmed()) {
            dismissT9Layer();
        } else {
            if (currentKeyboard == fullKeyboard) {
                showKeyboard(t9Keyboard);
            } else {
                showKeyboard(fullKeyboard);
            }
            updateSwitchText(currentKeyboard);
        }
    }

    /**
     * Does nothing when the keyboard is already current; otherwise it hides both keyboards before
     * showing the new one, so exactly one of the non-null keyboards is visible.
     */
    private void showKeyboard(BaseKeyBoardLayout newKeyboard) {
        if (currentKeyboard == newKeyboard) {
            return;
        }
        currentKeyboard = newKeyboard;
        if (t9Keyboard != null) {
            t9Keyboard.setVisibility(GONE);
        }
        if (fullKeyboard != null) {
            fullKeyboard.setVisibility(GONE);
        }
        if (currentKeyboard != null) {
            currentKeyboard.setVisibility(VISIBLE);
        }
    }

    /**
     * getKeyboardType: 1 means T9 and 0 means full, matching restoreLastKeyboard.
     */
    private int getKeyboardType() {
        return currentKeyboard instanceof T9KeyBoardLayout ? 1 : 0;
    }

    private void updateSwitchText(BaseKeyBoardLayout layout) {
        if (layout == fullKeyboard) {
            switchButton.setText(t9SwitchText);
        } else if (layout == t9Keyboard) {
            switchButton.setText(fullSwitchText);
        }
    }

    private void loadTexts() {
        t9SwitchText = getResources().getString(R.string.ott_search_switch_btn_text_t9);
        fullSwitchText = getResources().getString(R.string.ott_search_switch_btn_text_full);
        focusedSwitchTextSize = getResources().getDimensionPixelSize(R.dimen.search_text_size_36px);
        normalSwitchTextSize = getResources().getDimensionPixelSize(R.dimen.search_text_size_30px);
    }

    private void setupFocusListener() {
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setFocusable(false);
                setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                if (null != lastRightEdgeFocus) {
                    lastRightEdgeFocus.requestFocus();
                }
            }
        });
    }

    /**
     * With no stored value the default 0 selects the full keyboard. Visibility is set here
     * directly, without hiding the other keyboard.
     */
    private void restoreLastKeyboard() {
        if (AdCacheStore.getInt(null, "key-search-last-keyboard", 0) == 1) {
            currentKeyboard = t9Keyboard;
        } else {
            currentKeyboard = fullKeyboard;
        }
        currentKeyboard.setVisibility(VISIBLE);
        updateSwitchText(currentKeyboard);
    }

    /**
     * The null checks make repeated calls reuse the found views. Only the T9 keyboard gets the
     * layer listener, which drives the dimming.
     */
    private void initKeyboards() {
        if (fullKeyboard == null) {
            fullKeyboard = findViewById(R.id.full_keyboard_layout);
            fullKeyboard.setKeywordListener(this);
        }
        if (t9Keyboard == null) {
            t9Keyboard = findViewById(R.id.t9_keyboard_layout);
            t9Keyboard.setKeywordListener(this);
            t9Keyboard.setLayerStateListener(this);
        }
        restoreLastKeyboard();
        updateSwitchText(currentKeyboard);
    }

    /**
     * The alpha goes to the switch button's parent, which is the whole switch row.
     */
    private void setItemsAlpha(float alpha) {
        currentKeyboard.setGridAlpha(alpha);
        ((View) switchButton.getParent()).setAlpha(alpha);
    }

    /**
     * Exceptions are caught and printed. A missing listener therefore fails after setText has
     * already run, so the field still shows the text.
     */
    private void setSearchKeyText(String text) {
        try {
            searchEditText.setText(text);
            searchKeyListener.onSearchTextChanged(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, "abc" becomes "ab". "a" becomes "", which triggers clearInput(false) to show
     * the notice before the empty text is set again. An empty field stays "".
     */
    private void deleteLastChar() {
        String original = searchEditText.getText().toString();
        String updated = (StringUtils.isNullOrEmpty(original)) ? "" : original.substring(0, original.length() - 1);
        if (StringUtils.isEmpty(updated)) {
            clearInput(false);
        }
        setSearchKeyText(updated);
    }
}
