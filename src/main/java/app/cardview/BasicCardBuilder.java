/*
 * Builds a horizontal row of image cards inside a BasicCardView, picking the touch or plain view
 * from the touch-mode flag and sizing the row and each child by card type. createContentView
 * creates the container once, then either rebinds every child or only refreshes unchanged ones,
 * and queues all view changes through postToHandler. update refreshes the title and calls
 * super.update, and shouldKeepFocus scrolls the first focusable child into view. CardConfig needs
 * a Context only during a build, so it is set before and cleared after each build.
 */
package app.cardview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.templateview.View.BasicCardTouchView;
import com.cyvenor.tv.sdk.templateview.View.BasicCardView;
import com.cyvenor.tv.sdk.templateview.data.WidgetChangeStatus;

import log.Logger;
import app.util2.FeatureFlags;
import cardview.BaseCardWidget;
import cardview.ImageCardWidget;

/**
 * Basic卡片
 *
 */
public class BasicCardBuilder extends BaseCardWidget {

    private static class CardConfig extends BaseCardWidget.CardLayoutSpec {
        public CardConfig(int cardType) {
            super(cardType);
        }

        /**
         * Returns 0 for types 6, 7 and 268435710, so the child intersection set in
         * createContentView is zero for them; other types use the base scaling.
         */
        @Override
        public int scaleDimen(int dimen) {
            switch (viewType) {
                case 6:
                case 7:
                case 268435710:
                    return 0;
                default:
                    return super.scaleDimen(dimen);
            }
        }

        /**
         * Extra height in scaled vertical units. It is added to itemSpacing for the row height and
         * used as each child's base height; types without a case get 0.
         */
        public int getVerticalGap() {
            switch (viewType) {
                case 6:
                    return ScreenAdapter.getInstance().scaleVertical(452);
                case 7:
                    return ScreenAdapter.getInstance().scaleVertical(325);
                default:
                    return 0;
            }
        }

        /**
         * Always true, and the result goes to setHasTitle, so every built card view is told it has
         * a title.
         */
        public boolean hasTouchSupport() {
            return true;
        }
    }

    private CardConfig config;
    /**
     * Created once in createCardView; until then it is null, so getContainer returns null and
     * update does nothing and returns null.
     */
    private BasicCardView cardView;

    public BasicCardBuilder(int cardType) {
        super(cardType);
        config = new CardConfig(cardType);
        initOffset();
    }

    /**
     * Only types 6, 7 and 268435710 set itemSpacing, each to a scaled 95; other types keep
     * whatever value the base class holds.
     */
    private void initOffset() {
        switch (cardType) {
            case 6:
                itemSpacing = ScreenAdapter.getInstance().scaleVertical(95);
                break;
            case 7:
                itemSpacing = ScreenAdapter.getInstance().scaleVertical(95);
                break;
            case 268435710:
                itemSpacing = ScreenAdapter.getInstance().scaleVertical(95);
                break;
        }
    }

    /**
     * Runs only while cardView is null, so later builds reuse the same container. Row height
     * example at a scale factor of 1: type 6 gives 95 + 452 = 547, and type 7 gives 95 + 325 =
     * 420.
     */
    private void createCardView(Context context) {
        if (cardView == null) {
            config.setContext(context);
            if (FeatureFlags.isTouchMode()) {
                cardView = new BasicCardTouchView(context);
            } else {
                cardView = new BasicCardView(context);
            }
            cardView.setCardType(cardType);
            cardView.setHasTitle(config.hasTouchSupport());
            final int totalHeight = itemSpacing + config.getVerticalGap();
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, totalHeight);
            cardView.setLayoutParams(llp);
            attachCardView(cardView);
            // Cleared right after use, so config holds no Context between builds.
            config.setContext(null);
        }
    }

    @Override
    protected ViewGroup getContainer() {
        return cardView;
    }

    @Override
    public void onRecycle() {
        // The base recycle runs first, then the container is detached.
        super.onRecycle();
        detachCardView(cardView);
    }

    /**
     * 更新卡片内容
     */
    @Override
    public Object update() {
        if (cardView != null) {
            if (getCardData() != null) {
                cardView.setTitle(getCardData().getTitle());
            } else {
                // Sets an empty title when there is no data, so a reused view does not keep the
                // previous card's title.
                cardView.setTitle("");
            }

            // invalidateCard runs after super.update, so the redraw follows any changes
            // super.update makes.
            super.update();
            cardView.invalidateCard();
        }
        return cardView;
    }

    @Override
    public boolean shouldKeepFocus() {
        // Stops at the first focusable child card and returns true whether or not it scrolled.
        // Index i is used both in the widget list and in cardView. A positive delta scrolls the
        // row horizontally by that amount, records the view as last focus and updates child
        // visibility.
        for (int i = 0; i < getChildCount(); i++) {
            ImageCardWidget c = getCard(i);
            if (c != null && c.isFocusable()) {
                int offset = cardView.computeScrollDeltaToView(cardView.getChildAt(i));
                if (offset > 0) {
                    cardView.setLastFocus(cardView.getChildAt(i));
                    cardView.scrollBy(offset, 0);
                    cardView.notifyChildVisibility();
                }
                return true;
            }
        }
        return super.shouldKeepFocus();
    }

    @Override
    public Object createContentView(final Context context) {
        View view;
        createCardView(context);
        // createCardView clears the config's context, so it is set again here for getTypeSpacing
        // and scaleDimen during this build.
        config.setContext(context);
        clearViewCache();
        int marginGap = config.getVerticalGap();
        int itemHeight = config.getTypeSpacing(0);
        ImageCardWidget curCardWidget = null;
        // Uses the second card when there are two or more, else the only one; its scaled
        // horizontal padding sets the gap between neighbouring children.
        int childCount = getChildCount();
        if (childCount > 1) {
            curCardWidget = getCard(1);
        } else if (childCount == 1) {
            curCardWidget = getCard(0);
        }

        if (curCardWidget != null) {
            cardView.setChildIntersectionLeftRight(config.scaleDimen(curCardWidget.getHorizontalPadding()));
            cardView.setLeadingMarginEnabled(false);
        }
        // If the container already holds views, leading cards that are unchanged are only
        // refreshed. The first card with a layout or init change switches to a full rebuild from
        // its index, queuing removal of that view and every view after it, and every later card is
        // then bound anew.
        boolean needAddAll = cardView.getChildCount() == 0;
        for (int j = 0; j < childCount; j++) {
            final ImageCardWidget card = getCard(j);
            if (!needAddAll) {
                WidgetChangeStatus status = card.getChangeStatus();
                if (status == WidgetChangeStatus.ItemLayoutChange || status == WidgetChangeStatus.InitChange) {
                    needAddAll = true;
                    // 删除已添加的卡片
                    final int i = j;
                    postToHandler(new Runnable() {
                        @Override
                        public void run() {
                            int length = cardView.getChildCount() - i;
                            cardView.removeViewsInLayout(i, length);
                        }
                    });
                } else {
                    postToHandler(new Runnable() {
                        @Override
                        public void run() {
                            // The refresh runs on the handler, and a non-null result is cached as
                            // this card's key.
                            Object cacheKey = card.update();
                            if (cacheKey != null) {
                                cacheCard(card, cacheKey);
                            }
                        }
                    });
                    continue;
                }
            }
            view = (View) card.bindView(context);
            if (view != null) {
                view.setFocusable(true);
                view.setClickable(true);
                cacheCard(card, view);
                final View cardItemView = view;
                // Upward focus from each new child goes to lastFocusId, but only when that id is
                // positive.
                if (lastFocusId > 0) {
                    cardItemView.setNextFocusUpId(lastFocusId);
                }

                // Keeps the item's aspect ratio at the row height: width 300, item height 200 and
                // row height 150 give 300 * 150 / 200 = 225. Skipped when either height is 0 or
                // the two match.
                int width = card.getItemWidth();
                if (card.getItemHeight() > 0 && itemHeight > 0 && card.getItemHeight() != itemHeight) {
                    width = (int) ((float) width * itemHeight / card.getItemHeight());
                }
                card.setSize(width, itemHeight);

                // 布局宽度需要考虑内外间距
                width += (card.getHorizontalPadding() << 1);
                // Width then grows by twice the horizontal padding, e.g. 225 + 2 * 10 = 245.
                // Height is marginGap plus the bottom and vertical padding, and the top margin is
                // itemSpacing minus the bottom padding.
                int bottomPadding = card.getBottomPadding();
                // 高度需要考虑内容+上下padding
                final int totalHeight = marginGap + bottomPadding + card.getVerticalPadding();
                Logger.log("BasicCard", "buildUI i = " + j + " , itemHeight = " + totalHeight);
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                        width, totalHeight);
                // Only the first child has its left margin forced to 0.
                if (j == 0) {
                    llp.leftMargin = 0;
                }
                // 顶部padding采用itemSpacing与底部padding的差做模拟
                llp.topMargin = itemSpacing - bottomPadding;
                // The add is queued after any removal posted earlier in this loop, so the view
                // appears only when the handler runs.
                postToHandler(new Runnable() {
                    @Override
                    public void run() {
                        cardView.addViewInLayoutWithMargins(cardItemView, llp);
                    }
                });
            }
        }
        config.setContext(null);
        // Last queued step: it sets the title, drops views beyond the card count (5 views for 3
        // cards removes indexes 3 and 4), then forces a layout.
        postToHandler(new Runnable() {
            @Override
            public void run() {
                if (getCardData() != null) {
                    cardView.setTitle(getCardData().getTitle());
                }
                // 删除list之外的view
                int count = getChildCount();
                int viewCount = cardView.getChildCount();
                if (viewCount > count) {
                    cardView.removeViewsInLayout(count, viewCount - count);
                }
                cardView.forceLayout();
            }
        });
        // Returned before the queued steps have run.
        return cardView;

    }

}
