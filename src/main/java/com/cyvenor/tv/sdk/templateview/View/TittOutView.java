/*
 * Builds a focusable TV tile with a poster image on top and a title strip along the bottom, sized
 * from the width and height passed to the constructor. The constructor stores the size before
 * anything else, because the build steps read it. It then builds the background, the image box,
 * the title, the corner tag and the bottom tag, in that order. The two tags are aligned to the
 * image's id inside the image box, so the image box must exist first. Callers then fill the tile
 * through setTittle, setImageUrl, setDescription and setCornerTag, and can lay a playing-tips
 * layout over it. Focus changes swap the image box background and let the title grow from one line
 * to two.
 */
package com.cyvenor.tv.sdk.templateview.View;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.templateview.R;

import app.util2.FeatureFlags;
import app.util2.StringUtils;
import app.glide.ImageLoader;
import app.spec.ItemSpec;
import app.view.FocusManager;
import app.view.Orientation;
import app.ui.helper.DrawUtils;

public class TittOutView extends ScaleFrameLayout implements View.OnFocusChangeListener {
    private String tittle;
    private String description;
    private ScaleImageView imageView;
    private ScaleTextView bottomTagView;
    private ScaleRelativeLayout contentLayout;
    private TitleStaticLayout titleLayout;
    private ShapeTextView cornerTextView;
    private View playingTipsView;
    private String imageUrl;
    private Context context;

    /**
     * These sizes are computed once, when the class loads, from the ScreenAdapter singleton, and
     * every instance shares them. Widths go through scaleHorizontal and heights through
     * scaleVertical.
     */
    private static final int marginSmall = ScreenAdapter.getInstance().scaleHorizontal(3);
    private static final int marginMedium = ScreenAdapter.getInstance().scaleHorizontal(5);
    private static final int paddingHorizontal = ScreenAdapter.getInstance().scaleHorizontal(10);
    private static final int titleBottomMargin = ScreenAdapter.getInstance().scaleVertical(10);
    private static final int cornerTextSize = ScreenAdapter.getInstance().scaleVertical(18);
    private static final int tagPadding = ScreenAdapter.getInstance().scaleVertical(10);
    /**
     * The image box height is the view height minus the title strip and the gap, so these two
     * values set how much of the tile the title takes.
     */
    private static final int titleHeight = ScreenAdapter.getInstance().scaleVertical(70);
    private static final int imageBottomGap = ScreenAdapter.getInstance().scaleVertical(8);

    /**
     * The defaults match what setItemPaddings picks for every orientation, but they only reach the
     * view when setItemPaddings calls applyPadding.
     */
    private int paddingX = paddingHorizontal;
    private int paddingY = titleBottomMargin;
    private int viewWidth;
    private int viewHeight;

    private Orientation itemPaddings;

    private int titleTextSize;

    public TittOutView(Context context, int width, int height) {
        super(context);
        this.context = context;
        setSize(width, height);
        setLayoutParams(new LinearLayout.LayoutParams(width, height));
        viewWidth = width;
        viewHeight = height;
        // This must come after the size is stored, because the image box and title read viewWidth
        // and viewHeight.
        initViews();

    }

    private void initBackground() {
        setBackground(context.getResources().getDrawable(R.color.sdk_templateview_transparent));
        // These replace the LinearLayout params the constructor set, so these are the params the
        // view has once construction ends.
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    private void initImageLayout() {
        contentLayout = new ScaleRelativeLayout(context);

        imageView = new ScaleImageView(context);
        imageView.setImageResource(R.drawable.sdk_templateview_defalut_img);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The corner and bottom tags place themselves with rules against this id, so it has to be
        // set before either of them is built.
        imageView.setId(R.id.item_image_view);
        ScaleRelativeLayout.LayoutParams imgLayoutParam = new ScaleRelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentLayout.setClipChildren(true);
        contentLayout.addView(imageView, imgLayoutParam);
        // Example at unit scale: a view height of 300 gives 300 - 70 - 8 = 222 pixels for the
        // image box, with the rest left for the title strip.
        addView(contentLayout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                ScreenAdapter.getInstance().scaleVertical(viewHeight) - titleHeight
                        - imageBottomGap));

    }

    private void initBottomTag() {
        bottomTagView = new ScaleTextView(context);
        ScaleRelativeLayout.LayoutParams bottomTagLayoutParam =
                new ScaleRelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        DrawUtils.scaleDimenFromContext(context,
                                R.dimen.sdk_template_bottom_tag_height));
        // Matching the image's right and bottom edges pins the tag to the poster's bottom-right
        // corner.
        bottomTagLayoutParam.addRule(ScaleRelativeLayout.ALIGN_RIGHT, imageView.getId());
        bottomTagLayoutParam.addRule(ScaleRelativeLayout.ALIGN_BOTTOM, imageView.getId());
        bottomTagView.setGravity(Gravity.CENTER);
        bottomTagView.setPadding(
                getResources().getDimensionPixelSize(R.dimen.sdk_templateview_item_padding), 0,
                getResources().getDimensionPixelSize(R.dimen.sdk_templateview_item_padding), 0);
        bottomTagView.setTextSize(
                getResources().getDimensionPixelSize(R.dimen.sdk_templateview_page_description_text_size));
        bottomTagView.setTextColor(
                getResources().getColor(R.color.sdk_templeteview_white));
        bottomTagView.setBackgroundColor(
                getResources().getColor(R.color.sdk_templeteview_transparent_9));

        // The tag is only attached when the image box exists; otherwise it is built but never
        // shown.
        if (contentLayout != null) {
            contentLayout.addView(bottomTagView, bottomTagLayoutParam);
        }
    }

    private void initCornerText() {
        cornerTextView = new ShapeTextView(context);
        ScaleRelativeLayout.LayoutParams cornerTextLayoutParam =
                new ScaleRelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        cornerTextLayoutParam.addRule(ScaleRelativeLayout.ALIGN_RIGHT, imageView.getId());
        cornerTextLayoutParam.addRule(ScaleRelativeLayout.ALIGN_TOP, imageView.getId());
        cornerTextView.setPadding(
                getResources().getDimensionPixelSize(R.dimen.sdk_templateview_item_padding), 0,
                getResources().getDimensionPixelSize(R.dimen.sdk_templateview_item_padding), 0);
        cornerTextView.setTextSize(
                getResources().getDimensionPixelSize(R.dimen.sdk_templateview_corner_text_size));
        cornerTextView.setTextColor(
                getResources().getColor(R.color.sdk_templeteview_white));
        // The tag stays hidden until setCornerTag gets a matching spec with a label.
        cornerTextView.setVisibility(GONE);
        if (contentLayout != null) {
            contentLayout.addView(cornerTextView, cornerTextLayoutParam);
        }
    }

    private void initViews() {

        titleTextSize =
                context.getResources().getDimensionPixelSize(R.dimen.sdk_templateview_tab_name_txt_size_2);
        setClipChildren(false);
        setFocusable(true);
        // In touch mode the tile can't take focus from a touch; otherwise it can.
        if (FeatureFlags.isTouchMode()) {
            setFocusableInTouchMode(false);
        } else {
            setFocusableInTouchMode(true);
        }
        setOnFocusChangeListener(this);
        // The tile itself is offered focus before any of its children, so this listener sees the
        // focus changes.
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);

        initBackground();
        initImageLayout();
        // The title goes after the image box and before the tags, and the tags need the image box
        // in place.
        initTitle();
        initCornerText();
        initBottomTag();

    }

    private void initTitle() {

        titleLayout = new TitleStaticLayout(context);
        Resources res = getContext().getResources();
        titleLayout.setWillNotCacheDrawing(false);
        titleLayout.setTextSize(
                ScreenAdapter.getInstance().scaleSize(titleTextSize));
        titleLayout.setTextColor(
                res.getColor(R.color.sdk_templeteview_item_title_color));
        // The strip width comes from the scaled view width. Bottom gravity plus the margin sets it
        // titleBottomMargin above the tile's bottom edge, just under the image box.
        LayoutParams txtLayoutParams =
                new LayoutParams(
                        ScreenAdapter.getInstance().scaleHorizontal(viewWidth),
                        titleHeight);
        txtLayoutParams.gravity = Gravity.BOTTOM;
        txtLayoutParams.bottomMargin = titleBottomMargin;
        addView(titleLayout, txtLayoutParams);
    }

    private void applyPadding() {
        setPadding(paddingX, paddingY, paddingX, paddingY);
    }

    public void setCornerTag(final ItemSpec corner) {
        // Only a spec with code 1 changes the tag. A null spec, another code or an empty label
        // leaves the tag as it was.
        if (corner != null && corner.getCode() == 1) {
            cornerTextView.setSolidColor(corner.getColor());
            if (!StringUtils.isEmpty(corner.getLabel())) {
                cornerTextView.setText(corner.getLabel());
                cornerTextView.setVisibility(View.VISIBLE);
            }

        }
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ScaleImageView getImageView() {
        return imageView;
    }

    public String getTittle() {
        return tittle;
    }

    /**
     * This only stores the numbers. Views that are already built keep the sizes they were given
     * when they were built.
     */
    public void setSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * Each call replaces any earlier tips view with a newly inflated one.
     */
    public void showPlayingTips() {
        if (context != null) {
            if (playingTipsView != null) {
                // The earlier tips view is removed first, so repeated calls never stack overlays.
                removeView(playingTipsView);
            }
            // With a null root the inflated view has no parent, so the parent check below only
            // matters if that changes.
            playingTipsView =
                    LayoutInflater.from(context).inflate(R.layout.sdk_templateview_playing_tips, null);
            ViewParent parent = playingTipsView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(playingTipsView);
            }

            final LayoutParams tipsLayoutParam =
                    new LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT);
            // Keeps the tips clear of the title strip: at unit scale 70 + 10 = 80 pixels from the
            // bottom.
            tipsLayoutParam.bottomMargin = titleHeight + titleBottomMargin;
            // The view is inserted at index 1 and then brought to the front, so it is drawn above
            // the image box and the title.
            addView(playingTipsView, 1, tipsLayoutParam);
            playingTipsView.bringToFront();
            // The tile registers itself with the FocusManager singleton after the overlay is
            // attached.
            FocusManager.getInstance().setView(this);

        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFouse) {
        if (hasFouse) { // 获得焦点
            // On focus the image box shows the focus drawable and the title may wrap to a second
            // line.
            contentLayout.setBackgroundResource(R.drawable.sdk_templateview_image_focus);
            titleLayout.setMaxLine(2);
        } else { // 失去焦点
            contentLayout.setBackgroundResource(R.color.sdk_templateview_transparent);
            // On blur the scale is reset to 1 on the view that lost focus, along with the
            // transparent background and the single-line title.
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            titleLayout.setMaxLine(1);
        }
    }

    public void setDescription(String description) {
        this.description = description;
        if (bottomTagView != null) {
            // A null or empty description hides the tag. Any other value only replaces the text.
            if (StringUtils.isEmpty(description)) {
                bottomTagView.setVisibility(GONE);
            } else {
                bottomTagView.setText(this.description);
            }

        }
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        if (imageView != null) {
            // The default image shows until the loader fills in the picture from the URL.
            ImageLoader.getInstance().loadUrlImagePlaceholder(context, imageUrl, imageView,
                    R.drawable.sdk_templateview_defalut_img);
        }

    }

    public void setItemPaddings(Orientation itemPaddings) {
        this.itemPaddings = itemPaddings;
        // Every branch picks the same values. A null argument throws NullPointerException at the
        // switch, before anything is stored or applied.
        switch (itemPaddings) {
            case PORTRAIT:
                paddingX = paddingHorizontal;
                paddingY = titleBottomMargin;
                break;
            case LANDSCAPE:
                paddingX = paddingHorizontal;
                paddingY = titleBottomMargin;
                break;
            default:
                paddingX = paddingHorizontal;
                paddingY = titleBottomMargin;
                break;
        }
        applyPadding();
    }

    public void setTittle(String title) {
        // A null or empty title is ignored: the previous title, text and id stay as they were.
        if (StringUtils.isEmpty(title)) {
            return;
        }
        // The view id becomes this object's hash code, and it is set only once a non-empty title
        // arrives.
        setId(hashCode());
        this.tittle = title;
        if (titleLayout != null) {
            titleLayout.setText(title);
        }

    }
}
