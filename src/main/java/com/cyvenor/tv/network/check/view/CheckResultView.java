/*
 * Shows a check result as an icon plus optional text, picking either the success or the failure
 * pair of resources. Every constructor runs initView, which inflates the child layout into this
 * view, finds the icon and text children, and reads four resource ids from XML attributes.
 * setCheckState later applies the stored pair for the given outcome and then makes the view
 * visible, so the view can stay hidden until a result exists.
 */
package com.cyvenor.tv.network.check.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.network.check.R;

/**
 * Check Result view
 */
public class CheckResultView extends ScaleLinearLayout {

    /**
     * Both children are looked up once here from the inflated layout; setCheckState writes the icon
     * on every call and the text whenever a text resource is set.
     */
    private ImageView resultIcon;
    private TextView resultText;

    private int failureIconRes;
    private int successIconRes;
    private int failureTextRes;
    private int successTextRes;

    public CheckResultView(Context context) {
        this(context, null);
    }

    public CheckResultView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CheckResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_check_result, this, true);

        resultIcon = findViewById(R.id.checkout_result_icon);
        resultText = findViewById(R.id.checkout_result_text);

        // With no XML attributes, as with the one-argument constructor, all four ids keep their
        // field default of 0.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CheckResultView);
            failureIconRes = ta.getResourceId(R.styleable.CheckResultView_failure_icon_res, -1);
            successIconRes = ta.getResourceId(R.styleable.CheckResultView_success_icon_res, -1);

            failureTextRes = ta.getResourceId(R.styleable.CheckResultView_failure_text_res, -1);
            successTextRes = ta.getResourceId(R.styleable.CheckResultView_success_text_res, -1);
            ta.recycle();
        }
    }

    /**
     * Update Check result and show result view
     */
    public void setCheckState(boolean isSuccess) {
        // Text is replaced only for a positive id, so an attribute left out of the XML (read as
        // -1) keeps whatever text the layout or an earlier call set.
        if (isSuccess) {
            resultIcon.setImageResource(successIconRes);
            if (successTextRes > 0) {
                resultText.setText(successTextRes);
            }
        } else {
            resultIcon.setImageResource(failureIconRes);
            if (failureTextRes > 0) {
                resultText.setText(failureTextRes);
            }
        }

        setVisibility(View.VISIBLE);
    }
}
