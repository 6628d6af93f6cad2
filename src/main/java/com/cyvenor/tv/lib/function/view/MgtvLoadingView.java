/*
 * A scalable relative layout that inflates the data-loading layout into itself on every
 * constructor path. Showing and hiding only toggle its visibility, and setTitle changes the
 * loading text.
 */
package com.cyvenor.tv.lib.function.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.cyvenor.tv.lib.baseview.R;
import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;

import app.util2.StringUtils;

public class MgtvLoadingView extends ScaleRelativeLayout {

    private TextView loadingText;

    public MgtvLoadingView(Context context) {
        super(context);
        initView();
    }

    public MgtvLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public MgtvLoadingView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_data_loading, this);
        loadingText = findViewById(R.id.loading_text);
    }

    public void hide() {
        // GONE also removes the view from layout, not just from sight.
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        // Null or empty titles are ignored, so the previous text stays. loadingText is null if the
        // inflated layout has no loading_text view.
        if (loadingText != null && !StringUtils.isEmpty(title)) {
            loadingText.setText(title);
        }
    }
}
