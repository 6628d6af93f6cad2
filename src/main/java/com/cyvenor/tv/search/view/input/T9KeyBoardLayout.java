/*
 * Shows a three-column T9 key grid plus a pop-up T9Layer holding the letters of one key. All
 * clicks arrive at onClick. A KeyBoardItemView sends delete, clear or its label to the keyword
 * listener. A ScaleTextView, which is a layer key, sends its text and closes the layer. Any other
 * view opens the layer over itself. The layer is added as a child once in onFinishInflate, stays
 * hidden until needed, and is placed by margins computed from the anchor's bounds. Opening and
 * closing are reported to OnLayerStateListener.
 */
package com.cyvenor.tv.search.view.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.search.R;
import com.cyvenor.tv.search.view.input.adapter.T9Adapter;

import search.util.SearchResultUtils;

import app.listener2.ViewInteractionListener;
import app.util2.ViewUtils;

public class T9KeyBoardLayout extends BaseKeyBoardLayout implements ViewInteractionListener, T9Layer.OnLayerBackListener {

    private KeyBoardRecyclerView keyGrid;
    private T9Layer t9Layer;
    private GridLayoutManager gridLayoutManager;
    private T9Adapter t9Adapter;
    private OnLayerStateListener layerStateListener;

    /**
     * Static sizes shared by all instances and loaded in onFinishInflate: letter sizes for layer
     * letters and grid letters, number sizes for grid numbers and layer keys.
     */
    private static float letterFocusedSize;
    private static float letterNormalSize;
    private static float numFocusedSize;
    private static float numNormalSize;

    // Centers the layer over the anchor key.
    private void positionLayerAt(View anchor) {
        // Measuring with UNSPECIFIED specs gives the layer's natural size before it has been laid
        // out.
        int layoutWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int layoutHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        t9Layer.measure(layoutWidthSpec, layoutHeightSpec);

        int measuredHeight = t9Layer.getMeasuredHeight();
        int measuredWidth = t9Layer.getMeasuredWidth();
        int centerX = anchor.getLeft() + (anchor.getWidth() / 2);
        int centerY = anchor.getTop() + (anchor.getHeight() / 2);
        // For example, an anchor at left 100 with width 200 has centerX 200, and a layer 300 wide
        // gets marginLeft 50. An anchor at 0 with width 100 gives -100, so the layer can extend
        // past the left side.
        int marginLeft = centerX - (measuredWidth / 2);
        int marginTop = centerY - (measuredHeight / 2);

        // The existing params are copied into RelativeLayout params so that the margins take
        // effect in this layout.
        ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(t9Layer.getLayoutParams());
        params.setMargins(marginLeft, marginTop, 0, 0);
        t9Layer.setLayoutParams(params);
    }

    private void loadTextSizes() {
        letterFocusedSize = getResources().getDimensionPixelSize(R.dimen.search_text_size_42px);
        letterNormalSize = getResources().getDimensionPixelSize(R.dimen.search_text_size_36px);
        numFocusedSize = getResources().getDimensionPixelSize(R.dimen.search_text_size_64px);
        numNormalSize = getResources().getDimensionPixelSize(R.dimen.search_text_size_56px);
    }

    private void setNumKeyTextSize(ScaleTextView view, boolean focused) {
        if (focused) {
            view.setTextSize(numFocusedSize);
        } else {
            view.setTextSize(numNormalSize);
        }
    }

    private void setLetterKeyTextSize(ScaleTextView view, boolean focused) {
        if (focused) {
            view.setTextSize(letterFocusedSize);
        } else {
            view.setTextSize(letterNormalSize);
        }
    }

    public T9KeyBoardLayout(Context context) {
        super(context);
    }

    /**
     * The listener is told first so the panel undims. The layer becomes INVISIBLE rather than
     * GONE, and the anchor that was hidden while the layer was open is shown again.
     */
    @Override
    public void onBackToAnchor(View anchor) {
        if (null != layerStateListener) {
            layerStateListener.onLayerDismissed();
        }
        t9Layer.setVisibility(INVISIBLE);
        if (anchor != null) {
            anchor.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean requestFirstKeyFocus() {
        // Position 4 is the middle cell of the second row in the three-column grid. The result is
        // false when that item has no view yet, so callers can retry.
        View child = gridLayoutManager.findViewByPosition(4);
        if (null != child) {
            child.requestFocus();
            return true;
        }
        return false;
    }

    public interface OnLayerStateListener {
        void onLayerDismissed();

        void onLayerShown();
    }

    public void setLayerStateListener(OnLayerStateListener listener) {
        layerStateListener = listener;
    }

    /**
     * Returns false when the layer is not visible or no anchor has been set yet.
     */
    public boolean dismissLayer() {
        if (t9Layer.getVisibility() != VISIBLE) {
            return false;
        }
        View anchor = t9Layer.getLayerParent();
        if (null != anchor) {
            onBackToAnchor(anchor);
            return true;
        }
        return false;
    }

    public boolean isLayerVisible() {
        return t9Layer != null && t9Layer.getVisibility() == VISIBLE;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        keyGrid = findViewById(R.id.t9_keyboard_gridview);
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        keyGrid.setLayoutManager(gridLayoutManager);
        t9Adapter = new T9Adapter(getContext(), this);
        keyGrid.setAdapter(t9Adapter);

        t9Layer = new T9Layer(getContext());
        // This layout acts as both the click and focus listener for the layer keys and as their
        // back listener.
        t9Layer.setListeners(this, this);
        t9Layer.setClipChildren(false);
        t9Layer.setClipToPadding(false);
        addView(t9Layer);
        // Starts GONE and is INVISIBLE after any dismissal; isLayerVisible treats both states as
        // hidden.
        t9Layer.setVisibility(GONE);
        loadTextSizes();
    }

    @Override
    public void setGridAlpha(float value) {
        keyGrid.setAlpha(value);
    }

    @Override
    public void onClick(View view) {
        if (view instanceof KeyBoardItemView) {
            // While the layer is open, any grid click only closes it and refocuses the anchor. The
            // content root is invalidated 20 ms later so it redraws.
            if (isLayerVisible()) {
                dismissLayer();
                t9Layer.getLayerParent().requestFocus();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.findContentRoot(t9Layer).invalidate();
                    }
                }, 20);
                return;
            }

            // The tag holds the grid position. Positions beyond the T9 table are ignored.
            int position = (Integer) view.getTag();
            if (position >= SearchResultUtils.keyboardT9.length) {
                return;
            }

            String key = SearchResultUtils.keyboardT9[position];
            if (SearchResultUtils.deleteLabel.equals(key)) {
                if (null != keywordListener) {
                    keywordListener.onDeleteClicked();
                }
            } else if (SearchResultUtils.clearLabel.equals(key)) {
                if (null != keywordListener) {
                    keywordListener.onConfirmClicked();
                }
            } else {
                if (null != keywordListener) {
                    keywordListener.onKeywordSelected(key);
                }
            }
        } else if (view instanceof ScaleTextView) {
            // A layer key sends its own text, then the layer closes and focus returns to the
            // anchor. keywordListener is not null-checked on this path.
            keywordListener.onKeywordSelected(((ScaleTextView) view).getText().toString());
            dismissLayer();
            t9Layer.getLayerParent().requestFocus();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.findContentRoot(t9Layer).invalidate();
                }
            }, 20);
        } else {
            // A view of any other type closes the layer if it is open; otherwise it opens the
            // layer anchored on this view.
            if (isLayerVisible()) {
                dismissLayer();
                t9Layer.getLayerParent().requestFocus();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.findContentRoot(t9Layer).invalidate();
                    }
                }, 20);
                return;
            }
            if (null != layerStateListener) {
                layerStateListener.onLayerShown();
            }
            // The anchor is hidden under the layer while it is shown; onBackToAnchor makes it
            // visible again.
            view.setVisibility(INVISIBLE);
            t9Layer.setVisibility(VISIBLE);
            t9Layer.bringToFront();
            ViewUtils.findContentRoot(t9Layer).invalidate();
            Object tagValue = view.getTag();
            // The layer is filled and positioned only when the tag is an Integer. showForAnchor
            // runs before positionLayerAt, so the measurement includes the new letters.
            if (tagValue instanceof Integer) {
                int anchorPosition = (Integer) tagValue;
                t9Layer.showForAnchor(view, anchorPosition);
                positionLayerAt(view);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The selected state mirrors focus. A ScaleTextView (a layer key) uses the number sizes,
        // and any other view is treated as a grid item with number and letter children.
        v.setSelected(hasFocus);
        if (v instanceof ScaleTextView) {
            setNumKeyTextSize((ScaleTextView) v, hasFocus);
        } else {
            ScaleTextView numKey = v.findViewById(R.id.normal_key_num);
            ScaleTextView letterKey = v.findViewById(R.id.normal_key_letter);
            setNumKeyTextSize(numKey, hasFocus);
            setLetterKeyTextSize(letterKey, hasFocus);
        }
    }

    public T9KeyBoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T9KeyBoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
