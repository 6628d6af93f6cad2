/*
 * A focusable entry made of an icon and a label, with normal and focused images and text colours
 * read once from XML attributes. onFocusChanged swaps between the two sets and passes the focus
 * change to FocusUtil.
 */
package com.cyvenor.tv.minotro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.FocusUtil;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.minotro.R;

/**
 * 片库左上角跳转View
 *
 */
public class MinotroEnterView extends ScaleLinearLayout {

    /**
     * Every constructor ends in the three-argument one, which passes defStyleAttr -1 to the base
     * class.
     */
    public MinotroEnterView(Context context) {
        this(context, null);
    }
    private ImageView imageView;
    private TextView textView;
    /**
     * These hold resolved colour values, not resource ids.
     */
    private int normalTextColor, focusTextColor;
    private int normalImageRes, focusImageRes;
    private int textRes;

    public MinotroEnterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MinotroEnterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.minotro_enter_layout, this, true);
        imageView = findViewById(R.id.minotro_enter_imageview);
        textView = findViewById(R.id.minotro_enter_textview);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MinotroEnterView);

            // An absent image attribute gives -1. A view built without any attributes keeps all
            // five fields at their default 0.
            normalImageRes = typedArray.getResourceId(R.styleable.MinotroEnterView_normal_image_res, -1);
            focusImageRes = typedArray.getResourceId(R.styleable.MinotroEnterView_focus_image_res, -1);

            // The defaults are colour resource ids, as getResourceId returns: a colour value there
            // is no id and made getColor throw whenever the attribute was left out.
            normalTextColor = getResources().getColor(typedArray.getResourceId(R.styleable.MinotroEnterView_normal_text_color_res, R.color.minotro_text_normal_color));
            focusTextColor = getResources().getColor(typedArray.getResourceId(R.styleable.MinotroEnterView_focus_text_color_res, R.color.minotro_text_focus_color));
            textRes = typedArray.getResourceId(R.styleable.MinotroEnterView_text_res, -1);
            // The typed array is recycled once every attribute has been read, and it is not used
            // after that.
            typedArray.recycle();
        }
        imageView.setImageResource(normalImageRes);
        textView.setTextColor(normalTextColor);
        // Without text_res the label stays empty (-1 and 0 are no string id).
        if (textRes > 0) {
            textView.setText(textRes);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The image and colour are set before FocusUtil is told of the focus change, in both
        // directions.
        if (gainFocus) {
            imageView.setImageResource(focusImageRes);
            textView.setTextColor(focusTextColor);
            FocusUtil.onFocusChanged(this, true);
        } else {
            imageView.setImageResource(normalImageRes);
            textView.setTextColor(normalTextColor);
            FocusUtil.onFocusChanged(this, false);
        }
    }
}
