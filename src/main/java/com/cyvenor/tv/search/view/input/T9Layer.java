/*
 * Pop-up with up to five letter keys for one T9 group, shown over an anchor key. showForAnchor
 * stores the anchor, puts the single characters of letterGroups[position] on keys A to E, adjusts
 * visibility and focus links for four- or five-letter groups, and focuses key C. dispatchKeyEvent
 * keeps focus inside the layer: BACK returns to the anchor through OnLayerBackListener, and D-pad
 * moves whose next target lies outside the layer are consumed. Clicks and focus changes on the
 * keys go to the ViewInteractionListener passed to setListeners.
 */
package com.cyvenor.tv.search.view.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;

import search.util.SearchResultUtils;
import search.skin.SearchSkinProvider;

import app.listener2.ViewInteractionListener;

import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.search.R;

public class T9Layer extends ScaleRelativeLayout {

    private ScaleTextView keyA;
    private ScaleTextView keyB;
    private ScaleTextView keyC;
    private ScaleTextView keyD;
    private ScaleTextView keyE;
    private OnLayerBackListener backListener;
    /**
     * Grid key the layer was opened for; null until the first showForAnchor call.
     */
    private View anchorView;
    private String[] letterGroups;

    public T9Layer(Context context) {
        this(context, null);
    }

    public T9Layer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public T9Layer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This is the same table T9KeyBoardLayout indexes by grid position, so a grid position
        // selects the matching letter group.
        letterGroups = SearchResultUtils.keyboardT9;
        inflateKeys(context);
    }

    public interface OnLayerBackListener {
        void onBackToAnchor(View anchor);
    }

    /**
     * Non-D-pad keys map to 0, which dispatchKeyEvent uses to skip the focus check.
     */
    private int toDirection(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return View.FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return View.FOCUS_RIGHT;
            case KeyEvent.KEYCODE_DPAD_UP:
                return View.FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return View.FOCUS_DOWN;
            default:
                return 0;
        }
    }

    private void inflateKeys(Context context) {
        LayoutInflater.from(context).inflate(R.layout.search_t9_layer_item, this);
        keyA = findViewById(R.id.t9_layer_a);
        keyB = findViewById(R.id.t9_layer_b);
        keyC = findViewById(R.id.t9_layer_c);
        keyD = findViewById(R.id.t9_layer_d);
        keyE = findViewById(R.id.t9_layer_e);
        keyA.setTypeface(SearchResultUtils.tahomaTypeface);
        keyB.setTypeface(SearchResultUtils.tahomaTypeface);
        keyC.setTypeface(SearchResultUtils.tahomaTypeface);
        keyD.setTypeface(SearchResultUtils.tahomaTypeface);
        keyE.setTypeface(SearchResultUtils.tahomaTypeface);
        applyKeyBackground();
    }

    private void applyKeyBackground() {
        int background = SearchSkinProvider.getSkin().getT9LayerBackground();
        keyA.setBackgroundResource(background);
        keyB.setBackgroundResource(background);
        keyC.setBackgroundResource(background);
        keyD.setBackgroundResource(background);
        keyE.setBackgroundResource(background);
    }

    /**
     * Walks up the child's parent chain recursively and returns true once the parent is found. A
     * null child or reaching a non-View parent ends the walk with false.
     */
    private boolean isDescendantOf(View parent, View child) {
        boolean isChild = false;
        if (child != null && parent instanceof ViewParent) {
            ViewParent viewParent = child.getParent();
            View parentView = viewParent instanceof View ? (View) viewParent : null;
            if (viewParent == parent || isDescendantOf(parent, parentView)) {
                isChild = true;
            }
        }

        return isChild;
    }

    /**
     * A group shorter than four characters changes nothing. A four-character group fills A to D
     * and leaves E with its previous text. A five-character group also fills E.
     */
    private void setData(int position) {
        if (position >= letterGroups.length) {
            return;
        }
        String group = letterGroups[position];
        if (group.length() >= 4) {
            keyA.setText(group.substring(0, 1));
            keyB.setText(group.substring(1, 2));
            keyC.setText(group.substring(2, 3));
            keyD.setText(group.substring(3, 4));
            if (group.length() == 5) {
                keyE.setText(group.substring(4));
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_UP of BACK is consumed with no action. ACTION_DOWN notifies the listener and
        // refocuses the anchor 50 ms later, after onBackToAnchor has made it visible again.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                return true;
            }
            if (backListener != null) {
                backListener.onBackToAnchor(anchorView);
            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (anchorView != null) {
                        anchorView.requestFocus();
                    }
                }
            }, 50);
            return true;
        } else {
            // Swallow moves whose next focus target lies outside the layer.
            int direction = toDirection(event);
            if (direction != 0) {
                // Moves that stay inside the layer fall through to super for normal focus
                // handling.
                boolean move = tryMoveFocus(direction);
                if (!move) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public View getLayerParent() {
        return anchorView;
    }

    public void configureKeys(int position) {
        if (position >= letterGroups.length) {
            return;
        }
        // For groups in the first grid column, left from B targets B itself, so focus stays there;
        // in other columns -1 restores default focus search.
        if (position % 3 == 0) {
            keyB.setNextFocusLeftId(R.id.t9_layer_b);
        } else {
            keyB.setNextFocusLeftId(-1);
        }
        // Four letters hide E and clear the down links. Five letters show E and send down from B
        // and D to E. Any other length leaves the keys as they were.
        if (letterGroups[position].length() == 4) {
            keyA.setVisibility(VISIBLE);
            keyB.setVisibility(VISIBLE);
            keyE.setVisibility(INVISIBLE);
            keyD.setNextFocusDownId(-1);
            keyB.setNextFocusDownId(-1);
        } else if (letterGroups[position].length() == 5) {
            keyA.setVisibility(VISIBLE);
            keyB.setVisibility(VISIBLE);
            keyE.setVisibility(VISIBLE);
            keyB.setNextFocusDownId(R.id.t9_layer_e);
            keyD.setNextFocusDownId(R.id.t9_layer_e);
        }
        focusDefaultKey();
    }

    public boolean tryMoveFocus(int direction) {
        View focused = findFocus();
        // Focus held by the layer itself, or by a view outside it, is treated as no focus so the
        // search starts from the layer's edge.
        if (focused == this || !isDescendantOf(this, focused)) {
            focused = null;
        }
        View next = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        // True only when FocusFinder's next target lies inside the layer; a null result gives
        // false.
        return isDescendantOf(this, next);
    }

    public void focusDefaultKey() {
        if (keyC != null) {
            keyC.requestFocus();
        }
    }

    public void setListeners(ViewInteractionListener interactionListener, OnLayerBackListener backListener) {
        keyA.setOnClickListener(interactionListener);
        keyB.setOnClickListener(interactionListener);
        keyC.setOnClickListener(interactionListener);
        keyD.setOnClickListener(interactionListener);
        keyE.setOnClickListener(interactionListener);

        keyA.setOnFocusChangeListener(interactionListener);
        keyB.setOnFocusChangeListener(interactionListener);
        keyC.setOnFocusChangeListener(interactionListener);
        keyD.setOnFocusChangeListener(interactionListener);
        keyE.setOnFocusChangeListener(interactionListener);

        this.backListener = backListener;
    }

    /**
     * The letters are filled before configureKeys, which ends by focusing key C.
     */
    public void showForAnchor(View anchor, int groupIndex) {
        anchorView = anchor;
        setData(groupIndex);
        configureKeys(groupIndex);
    }
}
