/*
 * Adds nothing to the parent vertical list except a public getter for the inherited
 * mAnimatorFraction field.
 */
package com.cyvenor.tv.oversea.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.cyvenor.tv.sdk.desktop.widget.VerticalRecyclerView;

public class OverseaVerticalRecyclerView extends VerticalRecyclerView {
    public OverseaVerticalRecyclerView(Context context) {
        super(context);
    }

    public OverseaVerticalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OverseaVerticalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the parent's current mAnimatorFraction value unchanged, so code outside the class
     * hierarchy can read it.
     */
    public float getAnimatorFraction() {
        return mAnimatorFraction;
    }
}
