/*
 * A pill-shaped filter tag whose text colour shows three states: focused, selected and normal. The
 * focus background appears only in the focused state. Gaining focus also marks the tag selected,
 * so after focus leaves it shows the selected colour until setSelected(false) is called.
 */
package com.cyvenor.tv.minotro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.cyvenor.tv.base.util.DimenUtils;
import com.cyvenor.tv.base.core.ViewAnimationUtils;
import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.minotro.R;
import com.cyvenor.tv.sdk.templateview.TemplateViewUtils;

/**
 * filter的单个Tag
 *
 */
public class MinotroTagView extends ScaleRelativeLayout {

    public MinotroTagView(Context context) {
        this(context, null);
    }

    private TextView textView;
    /**
     * Defaults for views built without attributes. XML attributes replace them with colours from
     * resources.
     */
    private int focusTextColor = Color.parseColor("#f1f1f1");
    private int normalTextColor = Color.parseColor("#9af1f1f1");
    private int selectedTextColor;

    private boolean selected;

    public MinotroTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MinotroTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.minotro_tag_view, this, true);
        textView = findViewById(R.id.minotro_tag_textview);
        // The selected colour always comes from the template orange resource and has no attribute.
        selectedTextColor = TemplateViewUtils.getColor(getContext(), R.color.sdk_templeteview_orange);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MinotroTagView);
            normalTextColor = getResources().getColor(typedArray.getResourceId(R.styleable.MinotroTagView_tagview_normal_text_color_res, R.color.minotro_text_normal_color));
            focusTextColor = getResources().getColor(typedArray.getResourceId(R.styleable.MinotroTagView_tagview_focus_text_color_res, R.color.minotro_text_focus_color));
            typedArray.recycle();
        }
        textView.setTextColor(normalTextColor);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Half the scaled tag height gives fully rounded ends. For example, a height of 60 gives a
        // radius of 30.
        int radius = DimenUtils.getScaledHeight(getContext(), R.dimen.minotro_tag_view_height) / 2;
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, TemplateViewUtils.createFocusDrawable(getContext(), radius));
        // The empty state set matches any state. StateListDrawable uses the first match, so this
        // entry must come after the focused entry, or the focus drawable would never show.
        stateListDrawable.addState(new int[]{}, null);
        TemplateViewUtils.setBackground(this, stateListDrawable);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            textView.setTextColor(focusTextColor);
            // This mark is what makes the tag show the selected colour, not the normal one, after
            // focus leaves.
            selected = true;
            ViewAnimationUtils.animateFocus(this, true);
        } else {
            if (selected) {
                textView.setTextColor(selectedTextColor);
            } else {
                textView.setTextColor(normalTextColor);
            }
            ViewAnimationUtils.animateFocus(this, false);
        }
    }

    /**
     * Updates both the View selected state and the text colour. Focus is not checked, so calling
     * this on a focused tag replaces the focus colour.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        this.selected = selected;
        if (!this.selected) {
            textView.setTextColor(normalTextColor);
        } else {
            textView.setTextColor(selectedTextColor);
        }
    }

    /**
     * Null leaves the current text in place, and text equal to what is shown is not set again.
     */
    public void setText(String text) {
        if (null != text && !text.equals(textView.getText())) {
            textView.setText(text);
        }
    }
}
