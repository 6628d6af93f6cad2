/*
 * Image view for one connection step that toggles between an unchecked and a checked drawable
 * drawn over a round background. Every constructor runs initAttributes, which reads both drawable
 * ids from XML, installs the oval background and shows the unchecked drawable when one was given.
 * setCheckState then swaps between the two stored ids and requests a redraw.
 */
package com.cyvenor.tv.network.check.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.network.check.R;

/**
 * Connection item view
 */
public class ConnectNoteView extends ScaleImageView {

    // Uncheck drawable resource id
    private int uncheckDrawableRes;

    // Checked drawable resource
    private int checkedDrawableRes;

    public ConnectNoteView(Context context) {
        this(context, null);
    }

    public ConnectNoteView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ConnectNoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(attrs);
    }

    /**
     * Init drawable resource
     */
    private void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ConnectNoteView);
            // An attribute missing from the XML yields -1, and the check below uses that value to
            // skip setting an initial image.
            uncheckDrawableRes = ta.getResourceId(R.styleable.ConnectNoteView_uncheck_drawable_res, -1);
            checkedDrawableRes = ta.getResourceId(R.styleable.ConnectNoteView_checked_drawable_res, -1);
            ta.recycle();
        }

        initBackground();

        if (uncheckDrawableRes != -1) {
            setImageResource(uncheckDrawableRes);
        }
    }

    /**
     * Init background color
     */
    private void initBackground() {
        // Builds an oval GradientDrawable filled with one fixed ARGB colour, so the icon sits on a
        // circle rather than on the view's rectangular bounds.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor("#0DFFFFFF"));
        setBackgroundDrawable(drawable);
    }

    /**
     * Update check image
     */
    public void setCheckState(boolean isCheck) {
        if (isCheck) {
            setImageResource(checkedDrawableRes);
        } else {
            setImageResource(uncheckDrawableRes);
        }

        invalidate();
    }
}
