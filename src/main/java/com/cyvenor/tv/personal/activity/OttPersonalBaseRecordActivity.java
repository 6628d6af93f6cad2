/*
 * Base for paged record lists with 5 items per page. It computes the total and page counts once
 * from a count string, scales focused views with an animation, and switches between an empty
 * message and the list with its buttons. The view fields are not assigned here and must be set
 * before showEmptyState or showContentState is called. An error response sets needReload before
 * the base error dialog.
 */
package com.cyvenor.tv.personal.activity;

import android.view.View;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.baseview.ScaleButton;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.personal.view.OttPersonalBaseRecyclerview;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

public abstract class OttPersonalBaseRecordActivity<T> extends OttPersonalBaseActivity implements View.OnFocusChangeListener {

    protected OttPersonalBaseRecyclerview recyclerView;
    protected ScaleTextView emptyText;
    protected ScaleButton primaryButton;
    protected ScaleButton secondaryButton;
    protected View placeholderView;

    /**
     * -1 means the count has not been parsed yet; parsePageCount only works while totalCount is
     * -1.
     */
    protected int totalCount = -1;
    protected int totalPages = -1;
    protected int currentPage = 1;
    /**
     * Set to true again on every error response, before the base dialog finishes the page.
     */
    protected boolean needReload = true;

    private final float focusScaleX = 1.06f;
    private final float focusScaleY = 1.10f;

    @Override
    public void onResponse(ErrorObject errorObject, UserCenterBaseBean response, String errCode, String errMsg) {
        needReload = true;
        super.onResponse(errorObject, response, errCode, errMsg);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Cancels any running scale animation first, so a quick focus change starts from the
        // current scale. A focused view grows to 1.06 horizontally and 1.10 vertically, and an
        // unfocused one returns to 1.
        v.animate().cancel();
        if (hasFocus) {
            v.animate().scaleX(focusScaleX).scaleY(focusScaleY);
        } else {
            v.animate().scaleX(1.f).scaleY(1.f);
        }
    }

    /**
     * Parses the count only once. For example, "12" gives 12 / 5 = 2 with remainder 2, so 3 pages,
     * while "10" gives exactly 2. For a non-numeric string, parseInt throws before any assignment,
     * so totalCount becomes 0 and totalPages stays -1.
     */
    protected void parsePageCount(String countString) {
        if (totalCount == -1) {
            try {
                totalCount = Integer.parseInt(countString);
                totalPages = totalCount / 5;

                if (totalCount % 5 != 0) {
                    ++totalPages;
                }
            } catch (Exception e) {
                e.printStackTrace();
                totalCount = 0;
            }
        }
    }

    /**
     * Hides both buttons, the placeholder and the list, and shows only the empty text.
     */
    protected void showEmptyState() {
        primaryButton.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    protected void showContentState() {
        primaryButton.setVisibility(View.VISIBLE);
        secondaryButton.setVisibility(View.VISIBLE);
        placeholderView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);

        // Gives remote focus to the primary button whenever the list is shown.
        primaryButton.requestFocus();
    }
}
