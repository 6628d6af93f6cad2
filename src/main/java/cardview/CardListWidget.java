/*
 * Builds and drives one vertical scroll view holding a page of cards, adding each card's content
 * views and mapping them back to their cards. getView calls ensureScrollView, which on first use
 * builds the scroll view with a loading placeholder, then loadCardAt asks each child card for
 * content and bindCardViews records which view belongs to which card. Every change to the view
 * tree is posted to the main-thread handler, so removals, additions and the closing work of
 * finishLoading run in the order they were posted. While the placeholder is shown, views are
 * queued in pendingViews and finishLoading swaps them in. state moves to 1 in ensureScrollView, to
 * 2 in getView and back to 0 in finishLoading; layoutMode picks whether views are appended (0 or
 * 1), only relaid out and refocused (2) or just mapped (-1).
 */
package cardview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.cardview.LorleRioPresenter;
import app.util2.FeatureFlags;

import com.cyvenor.tv.lib.baseview.ScaleView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.templateview.R;
import com.cyvenor.tv.sdk.templateview.View.VerticalCardScrollView;
import com.cyvenor.tv.sdk.templateview.View.VerticalCardTouchScrollView;
import com.cyvenor.tv.sdk.templateview.View.ViewPager;
import com.cyvenor.tv.sdk.templateview.data.WidgetChangeStatus;

import java.util.ArrayList;
import java.util.List;

import focus.CardVisibilityListener;

public class CardListWidget extends WidgetContainer {
    /**
     * One content view of a card plus whether that view last reported focus, used when a card
     * spans several views.
     */
    static class CardViewRecord {
        View view;
        boolean focused;
    }
    /**
     * Bottom padding under a card view: the larger value for type 6, the smaller for all other
     * types.
     */
    private static final int LARGE_SPACING = ScreenAdapter.getInstance().scaleVertical(20);
    private static final int SMALL_SPACING = ScreenAdapter.getInstance().scaleVertical(8);
    private VerticalCardScrollView scrollView;
    private int layoutMode = 0;
    /**
     * Maps a view's hashCode to the card that produced it; the scroll listener resolves events
     * through it.
     */
    private SparseArray<Widget> viewToCard = new SparseArray<>(12);
    /**
     * Maps a card's hashCode to the records of all its views, in the order bindCardViews saw them.
     */
    private SparseArray<List<CardViewRecord>> cardToViews = new SparseArray<>(12);
    /**
     * Card index to the number of mapped views that existed just before that card's views were
     * bound.
     */
    private SparseIntArray viewIndexMap = new SparseIntArray(12);
    /**
     * While non-null, addCardView queues views in pendingViews instead of adding them to the
     * scroll view.
     */
    private ScaleView loadingView;
    private int sidePadding = 0;
    private int focusIndex = -1;
    /**
     * Set to focusIndex by the first card of a load pass that gets its up-focus rewired, so later
     * cards in the pass skip it; cleared when that card yields no content and in finishLoading.
     */
    private int pendingFocusIndex = -1;
    /**
     * Focused child captured when a pass stays in mode 2; layoutCardView relays out and refocuses
     * only this view.
     */
    private View lastFocusedView;
    /**
     * Volatile because getView's loading loop and the main-thread runnables both read these.
     */
    private volatile int state;
    private volatile int loaded;
    private List<View> pendingViews;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    private boolean loading = false;
    private int pendingCount = 0;

    private CardVisibilityListener scrollListener = new CardVisibilityListener() {
        @Override
        public void onScrollStateChanged(boolean hasFocus) {
            // A scroll-state change is broadcast to all cards as 513 when focused, 514 otherwise.
            dispatchMessage(hasFocus ? 513 : 514, null);
        }

        @Override
        public void onVisibilityChanged(View target, boolean hasFocus) {
            Widget w = viewToCard.get(target.hashCode());
            if (w == null) { return; }

            List<CardViewRecord> views = cardToViews.get(w.hashCode());
            // A card with no records or a single view gets 517 with the new value directly.
            if (views == null || views.size() < 2) {
                w.onMessage(517, hasFocus);
                return;
            }

            // A card spanning several views is only notified when none of its other views holds focus
            boolean notify = true;
            // Example: a card with views A and B where A is marked focused; when B loses focus,
            // A's record keeps notify false, so the card gets no 517 false.
            for (CardViewRecord record : views) {
                if (record.view == target) {
                    record.focused = hasFocus; }
                else if (!hasFocus && record.focused || hasFocus && record.focused) { notify = false; }
            }
            if (notify) { w.onMessage(517, hasFocus); }
        }

        @Override
        public void onVisibleCountChanged(int index) {}
    };
    private final String logTag = "CardList@" + Integer.toHexString(hashCode());

    /**
     * Converts any layout params to LinearLayout params, keeping margins when the source carries
     * them, and defaults to full width and wrap-content height when none are set.
     */
    private void addCardView(View view, ViewGroup.LayoutParams params, int type) {
        LinearLayout.LayoutParams lParams;
        if (params == null) { lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); }
        else if (params instanceof LinearLayout.LayoutParams) { lParams = (LinearLayout.LayoutParams)params; }
        else if (params instanceof ViewGroup.MarginLayoutParams) {
            lParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams)params);
        } else { lParams = new LinearLayout.LayoutParams(params); }

        final int bottomPadding = type == 6 ? LARGE_SPACING : SMALL_SPACING;
        view.setPadding(sidePadding, 0, sidePadding, bottomPadding);
        // Queued views keep their params on the view itself, which finishLoading reads back;
        // pendingViews exists once ensureScrollView has run its state-0 branch.
        if (loadingView != null) {
            view.setLayoutParams(lParams);
            pendingViews.add(view);
        } else if (scrollView != null) { scrollView.addChildChecked(view, lParams); }
    }

    /**
     * content is either one View or a List of views; entries that are not views are skipped, and
     * any other content only gets its viewIndexMap entry. With layoutMode -1 the views are mapped
     * but not laid out.
     */
    private void bindCardViews(Object content, Widget card, int layoutMode, int index, int type) {
        View v;
        viewIndexMap.put(index, viewToCard.size());
        if (content instanceof View) {
            List<CardViewRecord> list = new ArrayList<>(1);
            cardToViews.put(card.hashCode(), list);
            CardViewRecord cvr = new CardViewRecord();
            v = (View)content;
            cvr.view = v;
            list.add(cvr);
            viewToCard.put(content.hashCode(), card);
            if (layoutMode != -1) { layoutCardView(v, v.getLayoutParams(), layoutMode, type); }
        } else if (content instanceof List) {
            List<View> viewList = (List<View>)content;
            List<CardViewRecord> list = new ArrayList<>(viewList.size());
            cardToViews.put(card.hashCode(), list);
            for (Object obj : viewList) {
                if (obj instanceof View) {
                    viewToCard.put(obj.hashCode(), card);
                    CardViewRecord cvr = new CardViewRecord();
                    v = (View)obj;
                    cvr.view = v;
                    cvr.focused = false;
                    list.add(cvr);
                    if (layoutMode != -1) { layoutCardView(v, v.getLayoutParams(), layoutMode, type); }
                }
            }
        }
    }

    /**
     * Inflated without a parent and sized to fill the scroll view, centred.
     */
    private ScaleView createLoadingView(Context context) {
        ScaleView scaleView = (ScaleView)LayoutInflater.from(context).inflate(R.layout.sdk_templateview_cardlist_loading, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        scaleView.setLayoutParams(lp);
        return scaleView;
    }

    /**
     * Child position just after the card's last view: last view at child 3 gives 4. A card with no
     * views gives -1; a view not in the scroll view gives indexOfChild -1, so 0.
     */
    private int indexAfterCard(BaseCardWidget card) {
        List<CardViewRecord> views = cardToViews.get(card.hashCode());
        View v = null;
        if (views != null && views.size() > 0) { v = views.get(views.size() - 1).view; }
        return v != null ? scrollView.indexOfChild(v) + 1 : -1;
    }

    /**
     * Blocks up to 5000 ms only while loading is set; onLoadTimeout runs whenever the wait
     * returns, whether notified or timed out, and an interruption is printed, not rethrown.
     */
    private void waitForLoading() {
        synchronized (lock) {
            if (!loading) { return; }

            try {
                lock.wait(5000L);
                onLoadTimeout();
            } catch (Exception e) { e.printStackTrace(); }
        }
    }

    private void postRunnable(Runnable r) { handler.post(r); }

    private void layoutCardView(final View view, final ViewGroup.LayoutParams params, int mode, final int type) {
        if (mode == -1) { return; }

        // Mode 2 leaves views in place; only the previously focused view that has lost focus is
        // touched.
        if (mode == 2) {
            if (view == lastFocusedView && !view.hasFocus()) {
                // Relayout first, then restore focus on the next pass
                postRunnable(new Runnable() {
                    // Two passes: the first requests layout and reposts itself so the layout
                    // happens first; the second sends 519 to the card and asks the view for focus,
                    // so the view must still be in viewToCard.
                    boolean needsLayout = true;
                    @Override
                    public void run() {
                        if (needsLayout) {
                            view.requestLayout();
                            needsLayout = false;
                            postRunnable(this);
                        } else {
                            viewToCard.get(view.hashCode()).onMessage(519, false);
                            view.requestFocus();
                        }
                    }
                });
            }
        } else {
            // Posted so the addition runs on the main thread after any removal posted earlier for
            // the same card.
            postRunnable(new Runnable() {
                @Override
                public void run() {
                    addCardView(view, params, type);
                }
            });
        }
    }

    /**
     * Does nothing unless a load pass is running (state 2).
     */
    public void loadCardAt(final int index) {
        if (state != 2 || index > getChildCount()) { return; }

        final BaseCardWidget card = getCard(index);
        if (layoutMode == 2) {
            WidgetChangeStatus pageStatus = getChangeStatus();
            WidgetChangeStatus cardStatus = card.getChangeStatus();
            // An unchanged card is updated on the main thread, and whatever it returns is only
            // remapped (mode -1), not laid out again.
            if (cardStatus == WidgetChangeStatus.NoChange) {
                postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        Object content = card.update();
                        if (content == null) { return; }
                        bindCardViews(content, card, -1, index, card.getType());
                    }
                });
                return;
            }
            // A page layout change not matched by a card layout change, or a card of type 4 or 5,
            // switches the pass to mode 1; the switch holds for the remaining cards because they
            // then skip this block.
            if ((pageStatus == WidgetChangeStatus.PageLayoutChange && cardStatus != WidgetChangeStatus.CardLayoutChange) ||
                    card.getType() == 5 || card.getType() == 4) {
                layoutMode = 1;
                int startIndex = -1;
                // Example: card 3 whose predecessor's last view is child 5 removes children 6
                // onward; an unknown position (-1 or 0) falls back to the card's own index.
                if (index != 0) { startIndex = indexAfterCard(getCard(index - 1)); }
                if (startIndex <= 0) { startIndex = index; }
                final int si = startIndex;
                if (scrollView.getChildCount() - si > 0) {
                    postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // Posted before this card's additions, so the old tail is gone before
                            // new views arrive.
                            scrollView.removeViewsInLayout(si, scrollView.getChildCount() - si);
                        }
                    });
                }
            } else {
                layoutMode = 2;
                lastFocusedView = scrollView.getFocusedChild();
            }
        }

        boolean fixFocus = false;
        // Only one card per pass, not of type 254, gets its up-focus pointed at focusIndex, and
        // only when focusIndex is positive.
        if (focusIndex > 0 && pendingFocusIndex < 0 && card.getType() != 254) {
            fixFocus = true;
            card.updateFocusUpId(focusIndex);
            pendingFocusIndex = focusIndex;
        }

        // Content is created on the calling thread; only the view-tree changes are deferred to the
        // handler.
        Object content = card.createContentView(scrollView.getContext());
        if (content != null) { bindCardViews(content, card, layoutMode, index, card.getType()); }
        else if (fixFocus) { pendingFocusIndex = -1; }
    }

    /**
     * If ensureScrollView finds a pass already under way it sets loaded to 1, and this call
     * returns the existing scroll view without loading. Otherwise each child is loaded in order,
     * waiting after each, and the pass is closed.
     */
    public Object getView(Context context) {
        if (state != 1) { ensureScrollView(context); }

        if (loaded == 0) {
            state = 2;
            for (int i = 0; i < getChildCount(); ++i) {
                loadCardAt(i);
                waitForLoading();
            }
            finishLoading();
        }
        return scrollView;
    }

    /**
     * Acts on the first card, skipping nulls and LorleRioPresenter instances, whose
     * shouldKeepFocus is true; it scrolls to that card's first view only for a positive delta,
     * sends it 517 true, and stops there whether or not it scrolled.
     */
    public void scrollToFocusedCard() {
        for (int i = 0; i < getChildCount(); ++i) {
            BaseCardWidget card = getCard(i);
            if (card == null || (card instanceof LorleRioPresenter)) { continue; }

            if (card.shouldKeepFocus()) {
                List<CardViewRecord> views = cardToViews.get(card.hashCode());
                if (views != null && views.size() > 0) {
                    int position = scrollView.computeScrollDelta(views.get(0).view, false);
                    if (position > 0) {
                        scrollView.scrollTo(scrollView.getScrollX(), position);
                        card.onMessage(517, true);
                    }
                }
                return;
            }
        }
    }

    public BaseCardWidget getCard(int index) {
        return (BaseCardWidget)super.getChild(index);
    }

    public void activate() {
        setActive(true);
        // Broadcasts 261 true, on which an image card that is effectively active loads its image.
        dispatchMessage(261, true);
    }

    public void onLoadTimeout() {}

    /**
     * Fields reset right away, but the view-tree work is posted, so it runs after every
     * addCardView posted during the pass.
     */
    public void finishLoading() {
        if (state != 2) { return; }

        // Captured now because layoutMode is reset to -1 below before the runnable runs.
        final boolean resetScroll = layoutMode == 1;
        postRunnable(new Runnable() {
            @Override
            public void run() {
                // Counted when the runnable runs; scroll children beyond this count are removed,
                // so 8 children with 6 mapped views drops 2 from position 6.
                int viewCount = viewToCard.size();
                if (loadingView != null) {
                    scrollView.removeViewInLayout(loadingView);
                    scrollView.setScrollable(true);
                    loadingView = null;
                    if (pendingViews != null) {
                        for (int i = 0; i < pendingViews.size(); ++i) {
                            View view = pendingViews.get(i);
                            scrollView.addChildChecked(view, view.getLayoutParams());
                        }
                        pendingViews.clear();
                        pendingViews = null;
                    }
                }
                int scrollChildCount = scrollView.getChildCount();
                if (scrollChildCount > 0) {
                    if (scrollChildCount > viewCount) {
                        scrollView.removeViewsInLayout(viewCount, scrollChildCount - viewCount);
                    }

                    // The last card's type sets the bottom padding: scaled 60 for types 254, 19,
                    // 24 and 23, otherwise scaled 100; with no last card the default 7 gives 100.
                    int type = 7;
                    BaseCardWidget card = getCard(getChildCount() - 1);
                    if (card != null) { type = card.getType(); }
                    int bottomPadding = type == 254 || type == 19 || type == 24 ||
                            type == 23 ? ScreenAdapter.getInstance().scaleVertical(60)
                                       : ScreenAdapter.getInstance().scaleVertical(100);
                    scrollView.setPadding(0, 0, 0, bottomPadding);
                }
                if (!scrollView.isLayoutRequested()) { scrollView.requestLayout(); }

                lastFocusedView = null;
                if (resetScroll) { scrollView.reset(); }
            }
        });

        state = 0;
        loaded = 0;
        // -1 makes the next ensureScrollView in state 0 choose mode 2, so the following pass keeps
        // existing views.
        layoutMode = -1;
        pendingFocusIndex = -1;
    }

    /**
     * The first call builds the scroll view with the loading view and scrolling off; touch mode
     * picks the touch variant. Outside state 0 it only marks loaded. In state 0 it enters state 1,
     * clears the view mapping and defaults layoutMode to 2.
     */
    public ViewGroup ensureScrollView(Context context) {
        if (scrollView == null) {
            if (FeatureFlags.isTouchMode()) { scrollView = new VerticalCardTouchScrollView(context); }
            else { scrollView = new VerticalCardScrollView(context); }
            scrollView.setClipChildren(false);
            scrollView.setClipToPadding(false);
            // Registered once per scroll view and removed in onRecycle.
            scrollView.addScrollListener(scrollListener);
            sidePadding = ScreenAdapter.getInstance().scaleHorizontal(80);
            loadingView = createLoadingView(context);
            scrollView.setScrollable(false);
            scrollView.addView(loadingView);

            ViewPager.PageLayoutParams lp = new ViewPager.PageLayoutParams();
            lp.offset = -12;
            scrollView.setLayoutParams(lp);
        }

        if (state != 0) {
            loaded = 1;
            return scrollView;
        }

        state = 1;
        viewToCard.clear();
        if (layoutMode == -1) { layoutMode = 2; }

        // Created only while the placeholder is still shown, since only then are views queued.
        if (loadingView != null && pendingViews == null) { pendingViews = new ArrayList<>(12); }
        return scrollView;
    }

    /**
     * Cards are collected first and removed afterwards so removals do not shift the indices of the
     * scan; only cards with NoChange status are recycled.
     */
    public void recycleCards() {
        List<BaseCardWidget> recyclCards = new ArrayList<>();
        for (int i = 0; i < getChildCount(); ++i) {
            BaseCardWidget card = getCard(i);
            if (card != null && card.getChangeStatus() == WidgetChangeStatus.NoChange) {
                recyclCards.add(card);
            }
        }

        for (int i = 0; i < recyclCards.size(); ++i) {
            BaseCardWidget card = recyclCards.get(i);
            if (card != null) {
                removeChild(card);
                card.onRecycle();
            }
        }

        recyclCards.clear();
    }

    @Override
    public boolean isEffectivelyActive() { return isActive(); }

    @Override
    public void onRecycle() {
        // Drops the scroll view, so the next getView builds a new one, and the work still posted
        // for it.
        handler.removeCallbacksAndMessages(null);
        viewToCard.clear();
        if (scrollView != null) {
            scrollView.removeAllViewsInLayout();
            scrollView.removeScrollListener(scrollListener);
            loadingView = null;
        }
        scrollView = null;
        // The next scroll view starts empty, so its cards are added again, not just refocused.
        layoutMode = 0;
        super.onRecycle();
    }

    @Override
    public void onMessage(int what, Object data) {
        // 263 also resets the scroll view before the children reset their own focus-search views.
        if (what == 263 && scrollView != null) {
            scrollView.reset();
        }
        super.onMessage(what, data);
    }

    @Override
    public Object update() {
        super.update();
        // Callers get the scroll view, not the result of the container's update.
        return scrollView;
    }

    @Override
    public int getChildCount() {
        return super.getChildCount();
    }
}
