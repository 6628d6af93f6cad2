package status;

import android.content.Context;
import android.view.View;

import com.cyvenor.tv.search.R;
import com.cyvenor.tv.search.voicesearch.view.FullScreenStatusView;
import com.cyvenor.tv.search.voicesearch.view.SearchHalfStatusView;

/**
 * Fills the status views of the search panels: the network error with a retry button, full screen
 * or in the half panel, and the empty result.
 */
public class StatusViewController {
    private final Context context;

    public StatusViewController(Context context) {
        this.context = context;
    }

    /** The network error over the whole panel; showTopTip shows the tip line above it. */
    public void showRetryView(FullScreenStatusView view, View.OnClickListener retryListener, boolean showTopTip) {
        if (view == null) {
            return;
        }
        view.setContent(context.getString(R.string.search_net_error_str), null);
        view.setPositiveButton(context.getString(R.string.search_btn_retry), retryListener);
        view.setNegativeButton(null, null);
        view.setTopTipVisible(showTopTip);
        view.show();
    }

    public void showFullError(FullScreenStatusView view, View.OnClickListener retryListener, boolean showTopTip) {
        showRetryView(view, retryListener, showTopTip);
    }

    /** The network error in the half panel, with its retry button. */
    public void showHalfRetryView(SearchHalfStatusView view, View.OnClickListener retryListener) {
        if (view == null) {
            return;
        }
        view.setStatus(R.drawable.search_net_error_icon, context.getString(R.string.search_net_error_str));
        view.setLeftButton(context.getString(R.string.search_btn_retry), retryListener);
        view.setRightButton(null, null);
        view.show();
    }

    public void showHalfError(SearchHalfStatusView view, View.OnClickListener retryListener) {
        showHalfRetryView(view, retryListener);
    }

    /** No results, in the half panel. */
    public void showEmptyView(SearchHalfStatusView view) {
        if (view == null) {
            return;
        }
        view.setStatus(R.drawable.search_fail_icon, context.getString(R.string.search_empty_result));
        view.setLeftButton(null, null);
        view.setRightButton(null, null);
        view.show();
    }

    public void showEmpty(SearchHalfStatusView view) {
        showEmptyView(view);
    }
}
