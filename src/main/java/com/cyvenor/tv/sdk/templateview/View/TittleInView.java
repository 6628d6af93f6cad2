/*
 * Builds a focusable TV tile as a relative layout: a poster fills it, a single-line title strip is
 * pinned to the bottom, and a corner label sits at the top right. The constructor builds the
 * image, the title and the corner label in that order. It then adds a rule that places the image
 * above the title, which needs both views to exist. On focus the title may wrap to two lines and
 * on blur it returns to one, with an end ellipsis either way. The setters only store values or
 * swap field references; they don't update or re-add the child views.
 */
package com.cyvenor.tv.sdk.templateview.View;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.sdk.templateview.R;

public class TittleInView extends ScaleRelativeLayout implements View.OnFocusChangeListener {

    private Context context;
    private ScaleTextView textView;
    private ScaleImageView imageView;
    private ScaleTextView cornerTextView;
    private String contentTxt;
    private int resId;
    private String imageUrl;

    public TittleInView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initCornerText() {
        cornerTextView = new ScaleTextView(context);
        ScaleRelativeLayout.LayoutParams cornerTextLayoutParam =
                new ScaleRelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        // In RelativeLayout, -1 is the TRUE value for parent-alignment rules, so this pins the
        // label to the top-right corner.
        cornerTextLayoutParam.addRule(ScaleRelativeLayout.ALIGN_PARENT_RIGHT, -1);
        cornerTextLayoutParam.addRule(ScaleRelativeLayout.ALIGN_PARENT_TOP, -1);

        cornerTextView.setTextSize(
                getResources().getDimensionPixelSize(R.dimen.dimen_11sp));
        cornerTextView.setTextColor(
                getResources().getColor(R.color.sdk_templeteview_white));
        cornerTextView.setBackgroundColor(
                getResources().getColor(R.color.sdk_templeteview_item_corner_bg_color));
        // The label is added last, so it is drawn over the image and the title.
        addView(cornerTextView, cornerTextLayoutParam);
    }

    private void initViews() {

        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener(this);

        initImage();
        initTitle();
        initCornerText();
        // The cast relies on initImage having given the image RelativeLayout-style params. The
        // rule is added here because it refers to the title, which exists only after initTitle.
        ScaleRelativeLayout.LayoutParams imageViewLayoutParam =
                (ScaleRelativeLayout.LayoutParams) imageView.getLayoutParams();
        imageViewLayoutParam.addRule(ScaleRelativeLayout.ABOVE, textView.getId());
        imageView.setLayoutParams(imageViewLayoutParam);
    }

    private void initTitle() {

        textView = new ScaleTextView(context);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLines(1);
        Resources res = getContext().getResources();
        // The pixel unit makes the dimension's pixel size apply exactly, with no second sp
        // scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                res.getDimensionPixelSize(R.dimen.dimen_17sp));
        textView.setTextColor(
                res.getColor(R.color.sdk_templeteview_item_title_color));
        textView.setBackgroundColor(
                res.getColor(R.color.sdk_templeteview_item_title_bg_color));

        ScaleRelativeLayout.LayoutParams txtLayoutParams =
                new ScaleRelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        // The title strip spans the full width and stays on the bottom edge.
        txtLayoutParams.addRule(ScaleRelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        addView(textView, txtLayoutParams);
    }

    private void initImage() {

        imageView = new ScaleImageView(context);
        imageView.setImageResource(R.drawable.sdk_templateview_defalut_img);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ScaleRelativeLayout.LayoutParams imgLayoutParam = new ScaleRelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Until a picture is set, the default image fills the whole tile.
        addView(imageView, imgLayoutParam);
    }

    public String getContentTxt() {
        return contentTxt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ScaleImageView getImageView() {
        return imageView;
    }

    public int getResId() {
        return resId;
    }

    public ScaleTextView getTextView() {
        return textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    @Override
    public void onFocusChange(View view, boolean hasFouse) {
        if (hasFouse) { // 获得焦点
            // On focus two lines are allowed; the ellipsis is set again so both states cut the
            // text at the end.
            textView.setLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        } else { // 失去焦点
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * This only stores the text; the title view does not change.
     */
    public void setContentTxt(String contentTxt) {
        this.contentTxt = contentTxt;
    }

    /**
     * This only stores the URL; no image is loaded.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Only the field changes: the new view isn't added to the layout, and the old one stays on
     * screen.
     */
    public void setImageView(ScaleImageView imageView) {
        this.imageView = imageView;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    /**
     * After this call, focus changes resize the lines of the new view rather than the title that
     * is on screen.
     */
    public void setTextView(ScaleTextView textView) {
        this.textView = textView;
    }
}
