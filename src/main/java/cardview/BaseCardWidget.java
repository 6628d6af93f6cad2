/*
 * Abstract base for a card container that listens to the scrollable focus-search views its
 * subclasses attach and turns their events into widget messages. attachCardView registers one
 * shared Listener on each such view; a scroll-state change is broadcast to the children as message
 * 769 or 770, and a visibility change is sent as 773 to whichever widget cacheCard stored under
 * that view's hash code. onMessage records message 517 as the active flag, resets every attached
 * view on 263 or 519, and otherwise forwards messages, holding back the higher groups while the
 * parent is inactive. Subclasses supply the content view and the container whose children
 * updateFocusUpId rewires.
 */
package cardview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.templateview.data.CardData;

import java.util.ArrayList;
import java.util.List;

import focus.CardVisibilityListener;
import focus.FocusSearchHost;

public abstract class BaseCardWidget extends WidgetContainer {
    protected final int cardType;
    protected int itemSpacing = ScreenAdapter.getInstance().scaleVertical(40);
    /**
     * Keyed by the key's hashCode, so a later widget cached under a key with an equal hash
     * replaces the earlier one.
     */
    private SparseArray<Widget> viewCache = new SparseArray<>(20);
    /**
     * A plain list, so attaching the same view twice stores it twice; detachCardView removes one
     * occurrence per call.
     */
    private List<FocusSearchHost> cardViews = new ArrayList<>(2);
    private Listener listener = new Listener();
    protected int lastFocusId = -1;
    /**
     * Bound to the main looper, so runnables passed to postToHandler run on the UI thread in the
     * order posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseCardWidget(int type) {
        cardType = type;
    }

    protected void attachCardView(View view) {
        if (view != null && view instanceof FocusSearchHost) {
            FocusSearchHost fsh = (FocusSearchHost)view;
            fsh.addScrollListener(listener);
            cardViews.add(fsh);
        }
    }

    /**
     * Listener looks widgets up by view.hashCode(), so only a widget cached with its view as the
     * key receives message 773.
     */
    protected void cacheCard(Widget widget, Object key) {
        if (key != null && widget != null) { viewCache.put(key.hashCode(), widget); }
    }

    protected void clearViewCache() { viewCache.clear(); }

    public abstract Object createContentView(Context context);

    protected void detachCardView(View view) {
        if (view != null && view instanceof FocusSearchHost) {
            ((FocusSearchHost)view).removeScrollListener(listener);
            cardViews.remove(view);
        }
    }

    protected abstract ViewGroup getContainer();

    public ImageCardWidget getCard(int index) {
        return (ImageCardWidget)super.getChild(index);
    }

    public CardData getCardData() {
        return (CardData)super.getDataSource();
    }

    public int getType() { return cardType; }

    public boolean shouldKeepFocus() { return false; }

    protected void postToHandler(Runnable r) {
        handler.post(r);
    }

    private class Listener implements CardVisibilityListener {
        @Override
        public void onScrollStateChanged(boolean hasFocus) {
            dispatchMessage(hasFocus ? 769 : 770, null);
        }

        @Override
        public void onVisibilityChanged(View view, boolean hasFocus) {
            // Views never passed to cacheCard find no widget and the event is dropped.
            Widget widget = viewCache.get(view.hashCode());
            if (widget != null) { widget.onMessage(773, hasFocus); }
        }

        @Override
        public void onVisibleCountChanged(int focusId) {}
    }

    /**
     * updateFocusUpId skips all work when upId equals lastFocusId; otherwise every direct child of
     * the container gets upId as its next-up focus target, and a null container changes nothing.
     */
    public void updateFocusUpId(int upId) {
        if (lastFocusId != upId) {
            ViewGroup container = getContainer();
            if (container != null) {
                final int count = container.getChildCount();
                for (int i = 0; i < count; ++i) {
                    container.getChildAt(i).setNextFocusUpId(upId);
                }
            }
        }
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        viewCache.clear();
    }

    @Override
    public void onMessage(int what, Object data) {
        // Handled before the parent check so the active flag is recorded even while the card is
        // detached.
        if (what == 517) {
            setActive((Boolean)data);
        }
        if (parent == null) { return; }

        // These two codes reset every attached view and are not forwarded to children.
        if (what == 263 || what == 519) {
            for (FocusSearchHost fsh : cardViews) { fsh.reset(); }
            return;
        }

        // Messages above the 0x100 group only pass through while the parent is active
        if ((what & 0xF00) <= 256 || parent.isEffectivelyActive()) {
            super.onMessage(what, data);
        }
    }

    @Override
    public Object update() {
        return super.update();
    }

    public static abstract class CardLayoutSpec {
        protected Context context;
        protected int viewType;

        public CardLayoutSpec(int type) {
            viewType = type;
        }

        /**
         * Subtracts 12 before scaling, so 112 becomes scaleHorizontal(100).
         */
        public int scaleDimen(int length) {
            return ScreenAdapter.getInstance().scaleHorizontal(length - 12);
        }

        /**
         * The result depends on viewType only: 6 gives scaled 452, 7 gives scaled 325, any other
         * type 0.
         */
        public int getTypeSpacing(int type) {
            switch (viewType) {
                case 6:
                    return ScreenAdapter.getInstance().scaleVertical(452);
                case 7:
                    return ScreenAdapter.getInstance().scaleVertical(325);
                default:
                    return 0;
            }
        }

        public void setContext(Context ctx) {
            context = ctx;
        }
    }
}
