/*
 * Draws a media detail panel on a canvas: background, a large image at the right edge, a title
 * with an optional pay icon, a row of stars, score and tags, then an introduction or second line,
 * then tips, brief with awards icon, or story. draw runs these steps in a fixed order, and they
 * share currentY as a vertical cursor that drawTitle resets and each later row advances. setData
 * stores the bean, clears the fade animators and starts async image loads whose callbacks drop
 * results for a replaced bean. setPageType must run before drawing or measuring, since it creates
 * the layout config and sizes the stars.
 */
package com.cyvenor.tv.sdk.desktop.view.detail;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.cyvenor.tv.lib.baseview.element.AbstractElement;
import com.cyvenor.tv.sdk.desktop.bean.DataDetailBean;
import com.cyvenor.tv.sdk.templateview.R;

import callback.ImageLoadCallback;
import app.glide.ImageLoader;
import app.ui.element.ElementPadding;
import app.ui.helper.DrawUtils;
import app.ui.helper.TextLayoutHelper;
import app.util2.AppContextHolder;
import app.util2.FontLoader;
import app.util2.StringUtils;

import detail.DefaultDetailColors;
import detail.DetailColors;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailContentElement extends AbstractElement {

    private DataDetailBean detailData;
    private DetailColors skinStyle;
    private DetailLayoutConfig layoutConfig;

    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rectF = new RectF();

    private Drawable starFullDrawable;
    private Drawable starHalfDrawable;
    private Drawable starEmptyDrawable;

    private int scoreTextColor;

    private Bitmap awardsIconBitmap;
    private Bitmap payIconBitmap;
    private Drawable bigImageDrawable;
    /**
     * Vertical cursor in canvas pixels, used only while drawing: drawTitle sets it to
     * titleMarginTop and each later row adds its margin and height.
     */
    private int currentY;
    /**
     * Fade-in animators by key. "content" drives every faded text color and the star alpha, while
     * "awards_icon", "big_image" and "pay_icon" drive the images; setData clears the map so the
     * fades restart for new data.
     */
    private Map animators = new HashMap<String, ValueAnimator>();

    public DetailContentElement() {
        initResources();
    }

    /**
     * Scales only the alpha byte of an ARGB color and keeps its RGB bits. For 0xFF336699 and 0.5,
     * alpha 255 becomes 127, giving 0x7F336699.
     */
    private static int applyAlphaFraction(int color, float parentAlpha) {
        int baseAlpha = (color >> 24) & 0xff;
        int alpha = (int) (baseAlpha * parentAlpha);
        return (color & 0xffffff) | (alpha << 24);
    }

    @Override
    public void draw(Canvas canvas) {
        // The background is filled first so that everything drawn after it lies on top.
        drawBackground(canvas);
        drawBigImage(canvas);
        drawTitle(canvas);
        drawFirstLine(canvas);
        drawIntroOrSecondLine(canvas);
        drawBottomBlock(canvas);
    }

    /**
     * Draws the awards icon at the left margin, vertically centered in the third-line row, with a
     * fade-in alpha. It leaves currentY unchanged, so drawBrief places its text on the same row.
     */
    private void drawAwardsIcon(Canvas canvas) {
        if (awardsIconBitmap == null) {
            return;
        }

        canvas.save();
        canvas.translate(layoutConfig.marginLeft, currentY);
        canvas.translate(0, (layoutConfig.thirdLineHeight - layoutConfig.awardsIconSize) / 2);

        ValueAnimator animator = getAnimator("awards_icon");
        // While the fade runs, each frame asks for another redraw until the fraction reaches 1.
        if (animator.isRunning()) {
            invalidate();
        }

        paint.setAlpha((int) (255 * animator.getAnimatedFraction()));
        rectF.set(0, 0, layoutConfig.awardsIconSize, layoutConfig.awardsIconSize);
        canvas.drawBitmap(awardsIconBitmap, null, rectF, paint);
        canvas.restore();
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawColor(skinStyle.getDefaultBackground());
    }

    /**
     * The drawable's bounds are set by the big-image callback in setData; it fades in and keeps
     * asking for frames while its animator runs.
     */
    private void drawBigImage(Canvas canvas) {
        if (bigImageDrawable == null) {
            return;
        }

        ValueAnimator animator = getAnimator("big_image");
        bigImageDrawable.setAlpha((int) (255 * animator.getAnimatedFraction()));
        bigImageDrawable.draw(canvas);

        if (animator.isRunning()) {
            invalidate();
        }
    }

    /**
     * Draws the brief as one ellipsized line in the third-line row and then advances currentY by
     * thirdLineHeight.
     */
    private void drawBrief(Canvas canvas) {
        int left;
        int width;
        int height = layoutConfig.briefTextSize;

        // With an awards icon, the text starts briefMarginLeft further right and gives up that
        // much width, which leaves room for the icon drawn just before.
        if (awardsIconBitmap == null) {
            left = layoutConfig.marginLeft;
            width = layoutConfig.defaultTextWidth;
        } else {
            left = layoutConfig.marginLeft + layoutConfig.briefMarginLeft;
            width = layoutConfig.defaultTextWidth - layoutConfig.briefMarginLeft;
        }

        textPaint.setColor(applyColorAnimation(skinStyle.getActorTextColor(), "content"));
        textPaint.setTextSize(height);
        textPaint.setTypeface(FontLoader.getLightTypeface());

        // Centers the text size in the row height, then lifts it by briefTextOffset. For a row of
        // 60, size 24 and offset 4, the top is (60 - 24) / 2 - 4 = 14.
        int marginTop = (layoutConfig.thirdLineHeight - height) / 2 - layoutConfig.briefTextOffset;

        canvas.save();
        drawEllipsizedText(canvas, textPaint, detailData.getBrief(), width, layoutConfig.briefTextSize, left, currentY + marginTop);
        canvas.restore();

        currentY += layoutConfig.thirdLineHeight;
    }

    /**
     * Draws the first row from the left margin: five stars and the score when the score lies in
     * (0, 10], then the tag chips, left to right.
     */
    private void drawFirstLine(Canvas canvas) {
        boolean firstLineScoreExist = hasFirstLineOrScore();
        if (!firstLineScoreExist) {
            return;
        }

        // 边距
        int marginTop = layoutConfig.firstLineMarginTop;

        // 高度
        int height = layoutConfig.firstLineHeight;

        // 星级
        int starWidth = layoutConfig.ratingStarWidth;
        int starHeight = layoutConfig.ratingStarHeight;
        int starSpace = layoutConfig.ratingStarSpace;

        // 评分
        int scoreWidth = layoutConfig.scoreTextWidth;
        int scoreSize = layoutConfig.scoreTextSize;
        int scoreMargin = layoutConfig.scoreTextMargin;

        // 标签
        int tagPaddingX = layoutConfig.tagTextPadding;
        int tagPaddingY = layoutConfig.tagTextPadding;
        int tagPaddingRight = layoutConfig.tagTextPaddingRight;
        int tagSize = layoutConfig.tagTextSize;

        int left = 0;
        // currentY moves past the whole row before anything is drawn, so the next row's position
        // does not depend on how many stars or tags appear.
        int top = currentY + marginTop;
        currentY = top + height;

        if (detailData == null) {
            return;
        }

        // A score that is not numeric, or lies outside (0, 10], stays 0 and suppresses both the
        // stars and the score text.
        float score = 0;
        String scoreStr = detailData.getDoubanScore();
        if (StringUtils.isNumeric(scoreStr)) {
            score = Float.valueOf(scoreStr);
            if (!(score > 0 && score <= 10)) {
                score = 0;
            }
        }

        left = layoutConfig.marginLeft;
        if (score != 0) {
            // The 10-point score is rounded and halved to a 5-star grade. For 7.2, rounding gives
            // 7 and a grade of 3.5: stars 0 to 2 are full (2.5 >= i), star 3 is half (2.5 > 2) and
            // star 4 is empty. For 7.6, grade 4.0 fills stars 0 to 3.
            float grade = Math.round(score) / 2f;
            float half = (height - starHeight) / 2f;
            int starTop = top + (int) half;
            ValueAnimator contentAnimator = getAnimator("content");
            // All five stars share the alpha of the "content" fade.
            int alpha = contentAnimator == null ? 255 : (int) (255 * contentAnimator.getAnimatedFraction());
            for (int i = 0; i < 5; i++) {
                canvas.save();
                canvas.translate(left, starTop);
                if (grade - 1.0f >= i) {
                    starFullDrawable.setAlpha(alpha);
                    starFullDrawable.draw(canvas);
                } else if (grade - 1.0f > i - 1) {
                    starHalfDrawable.setAlpha(alpha);
                    starHalfDrawable.draw(canvas);
                } else {
                    starEmptyDrawable.setAlpha(alpha);
                    starEmptyDrawable.draw(canvas);
                }
                left += starWidth + starSpace;
                canvas.restore();
            }

            left += scoreMargin;
            textPaint.setColor(applyColorAnimation(scoreTextColor, "content"));
            textPaint.setTextSize(scoreSize);
            textPaint.setTypeface(FontLoader.getMediumTypeface());

            int textwidth = (int) textPaint.measureText(String.valueOf(score));
            // The score takes at least scoreTextWidth, so for short scores the tags after it
            // always start at the same x.
            textwidth = textwidth > scoreWidth ? textwidth : scoreWidth;

            drawEllipsizedText(canvas, textPaint, String.valueOf(score), textwidth, height, left, top);
            left += textwidth + scoreMargin;
        }

        List<String> tagList = detailData.getFirstLineArray();
        if (tagList == null || tagList.size() == 0) {
            return;
        }

        // 每个标签的单独宽度
        int textColor = applyColorAnimation(skinStyle.getSecondaryTextColor(), "content");
        int backColor = applyColorAnimation(skinStyle.getTagBackgroundColor(), "content");
        for (int i = 0; i < tagList.size(); i++) {

            // An empty tag is skipped and takes no space.
            if (StringUtils.isEmpty(tagList.get(i))) {
                continue;
            }

            textPaint.setTypeface(FontLoader.getMediumTypeface());
            textPaint.setTextSize(tagSize);
            textPaint.setColor(textColor);
            float textWidth = textPaint.measureText(tagList.get(i));

            canvas.save();
            canvas.translate(left, top);
            // Each chip is a rounded rectangle as wide as the text plus the padding on both sides
            // and as high as the row. The text is centered in the area inset by the padding, and
            // the next chip starts after this chip plus tagTextPaddingRight.
            rectF.set(0, 0, tagPaddingX * 2 + textWidth, height);
            paint.setColor(backColor);
            canvas.drawRoundRect(rectF, layoutConfig.tagBgRadius, layoutConfig.tagBgRadius, paint);
            drawEllipsizedText(canvas, textPaint, tagList.get(i), (int) textWidth, height - tagPaddingX * 2, tagPaddingX, tagPaddingY);
            left += textWidth + tagPaddingX * 2 + tagPaddingRight;
            canvas.restore();
        }
    }

    private void drawIntroOrSecondLine(Canvas canvas) {
        if (detailData == null) {
            return;
        }

        // When both an introduction and a second line are present, only the introduction is drawn.
        if (!StringUtils.isEmpty(detailData.getIntroductionStr())) {
            drawIntroduction(canvas);
        } else if (!StringUtils.isEmpty(detailData.getSecondLineStr())) {
            drawSecondLine(canvas);
        }
    }

    /**
     * Wraps the introduction to at most 3 lines at textMaxWidth with 1.6 line spacing, and
     * advances currentY by the top margin plus the laid-out height.
     */
    private void drawIntroduction(Canvas canvas) {
        if (detailData == null || StringUtils.isEmpty(detailData.getIntroductionStr())) {
            return;
        }

        int left = layoutConfig.marginLeft;
        int top = layoutConfig.firstLineMarginTop;
        int maxline = 3;
        boolean noEllipsize = false;

        // 作为第二行时，使用二参数
        if (hasFirstLineOrScore()) {
            top = layoutConfig.secondLineMarginTop;
        }

        currentY += top;
        textPaint.setColor(applyColorAnimation(skinStyle.getStoryTextColor(), "content"));
        textPaint.setTextSize(layoutConfig.secondLineTextSize);
        textPaint.setTypeface(FontLoader.getLightTypeface());

        canvas.save();
        canvas.translate(left, currentY);
        String introduction = detailData.getIntroductionStr();
        // A negative configured width is clamped to 0 before the layout is built.
        int width = Math.max(0, layoutConfig.textMaxWidth);

        StaticLayout layout = TextLayoutHelper.buildStaticLayout(introduction, textPaint, width,
                Layout.Alignment.ALIGN_NORMAL, maxline, 1.6f, 0, noEllipsize);
        // With no layout, the margin already added to currentY stays, but no text height is added.
        if (layout == null) {
            canvas.restore();
            return;
        }

        layout.draw(canvas);
        canvas.restore();
        currentY += layout.getHeight();
    }

    /**
     * Without a first row, the second line starts at firstLineMarginTop and wraps to up to 2 lines
     * at 1.5 spacing, adding the layout height. With a first row, it starts at secondLineMarginTop
     * as one ellipsized line and adds a fixed secondLineHeight.
     */
    private void drawSecondLine(Canvas canvas) {
        if (detailData == null || StringUtils.isEmpty(detailData.getSecondLineStr())) {
            return;
        }

        int textSize = layoutConfig.secondLineTextSize;
        boolean firstLineExist = hasFirstLineOrScore();

        // 边距
        int marginTop = firstLineExist ? layoutConfig.secondLineMarginTop : layoutConfig.firstLineMarginTop;

        int left = layoutConfig.marginLeft;
        int top = currentY + marginTop;

        // 高度
        int height = layoutConfig.secondLineHeight;
        currentY = top;
        textPaint.setTextSize(textSize);
        textPaint.setColor(applyColorAnimation(skinStyle.getStoryTextColor(), "content"));
        textPaint.setTypeface(FontLoader.getLightTypeface());

        if (!firstLineExist) {
            canvas.save();
            canvas.translate(layoutConfig.marginLeft, currentY);

            StaticLayout layout = TextLayoutHelper.buildStaticLayout(detailData.getSecondLineStr(), textPaint, layoutConfig.textMaxWidth,
                    Layout.Alignment.ALIGN_NORMAL, 2, 1.5f, 0, false);
            if (layout == null) {
                canvas.restore();
                return;
            }

            layout.draw(canvas);
            canvas.restore();
            currentY += layout.getHeight();
        } else {
            drawEllipsizedText(canvas, textPaint, detailData.getSecondLineStr(), layoutConfig.textMaxWidth, textSize, left, top);
            currentY += height;
        }
    }

    /**
     * Picks the gap above the bottom block. firstLineMarginTop is used only when there is neither
     * a first row nor a second line or introduction; every other case uses thirdLineMarginTop.
     */
    private void drawBottomBlock(Canvas canvas) {
        boolean isJudgement = hasFirstLineOrScore();
        if (isJudgement == hasSecondOrIntro()) {
            if (isJudgement) {
                currentY += layoutConfig.thirdLineMarginTop;
            } else {
                currentY += layoutConfig.firstLineMarginTop;
            }
        } else {
            currentY += layoutConfig.thirdLineMarginTop;
        }

        if (detailData == null) {
            return;
        }

        // Tips come first, then the brief with its awards icon, then the story; only one of them
        // is drawn.
        if (detailData.getTips() != null && !StringUtils.isEmpty(detailData.getTips().toString())) {
            drawTips(canvas);
        } else if (!StringUtils.isEmpty(detailData.getBrief())) {
            drawAwardsIcon(canvas);
            drawBrief(canvas);
        } else if (!StringUtils.isEmpty(detailData.getStory())) {
            drawStory(canvas);
        }
    }

    /**
     * Adds storyMarginTop on top of the gap set by drawBottomBlock, draws the story layout from
     * buildStoryLayout and advances currentY by its height.
     */
    private void drawStory(Canvas canvas) {

        int marginTop = layoutConfig.storyMarginTop;
        currentY += marginTop;

        canvas.save();
        canvas.translate(layoutConfig.marginLeft, currentY);

        StaticLayout layout = buildStoryLayout();
        if (layout == null) {
            canvas.restore();
            return;
        }

        layout.draw(canvas);
        canvas.restore();
        currentY += layout.getHeight();
    }

    // 单行字符串居中
    private void drawEllipsizedText(Canvas canvas, TextPaint paint, CharSequence text, int width, int height, int left, int top) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Places the baseline so the font's top-to-bottom box is centered in height. For height
        // 40, top -30 and bottom 8: (40 - 8 - 30) / 2 + 30 = 31, so the glyph box spans 1 to 39.
        int marginY = (height - metrics.bottom + metrics.top) / 2 - metrics.top;
        top += marginY;
        // Text wider than width is cut at the end with an ellipsis. left and top are in the
        // current canvas space, so callers that translated the canvas pass offsets relative to it.
        CharSequence title = TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END);
        canvas.drawText(title.toString(), left, top, paint);
    }

    /**
     * Draws the tips as a single-line layout centered vertically in the third-line row, and
     * advances currentY by thirdLineHeight when a layout is built.
     */
    private void drawTips(Canvas canvas) {
        textPaint.setColor(applyColorAnimation(skinStyle.getActorTextColor(), "content"));
        textPaint.setTextSize(layoutConfig.briefTextSize);
        textPaint.setTypeface(FontLoader.getLightTypeface());

        canvas.save();
        canvas.translate(layoutConfig.marginLeft, currentY);

        StaticLayout layout = TextLayoutHelper.buildStaticLayout(detailData.getTips(), textPaint,
                layoutConfig.textMaxWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0f, 0f, false);
        if (layout == null) {
            canvas.restore();
            return;
        }

        int layoutHeight = layout.getHeight();
        canvas.translate(0, (layoutConfig.thirdLineHeight - layoutHeight) / 2);
        layout.draw(canvas);
        canvas.restore();

        currentY += layoutConfig.thirdLineHeight;
    }

    /**
     * Sets currentY to titleMarginTop at the start of every frame. The title is then drawn as one
     * ellipsized line within introduceWidth, centered vertically in titleHeight, followed by the
     * pay icon.
     */
    private void drawTitle(Canvas canvas) {

        currentY = layoutConfig.titleMarginTop;

        int payIconWidth = payIconBitmap == null ? 0 : DrawUtils.scaleSize(payIconBitmap.getWidth());
        if (detailData == null) {
            return;
        }

        int payIconMarginLeft = layoutConfig.cpMarginLeft;
        int payIconHeight = layoutConfig.payIconHeight;
        int height = layoutConfig.titleHeight;
        int width = layoutConfig.introduceWidth;

        canvas.save();
        canvas.translate(layoutConfig.marginLeft, currentY);
        // Unlike the other text, the title color does not go through the content fade.
        textPaint.setColor(skinStyle.getNameTextColor());
        textPaint.setTextSize(layoutConfig.titleTextSize);
        textPaint.setTypeface(FontLoader.getLightTypeface());

        String title = detailData.getTitle();
        // An empty title leaves currentY at titleMarginTop, so the first row sits right under the
        // top margin with no titleHeight above it.
        if (StringUtils.isEmpty(detailData.getTitle())) {
            canvas.restore();
            return;
        }

        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        int marginY = (height - metrics.bottom + metrics.top) / 2 - metrics.top;
        title = TextUtils.ellipsize(title, textPaint, width, TextUtils.TruncateAt.END).toString();

        float titleWidth = textPaint.measureText(title);
        canvas.drawText(title, 0, marginY, textPaint);

        if (payIconBitmap != null) {
            ValueAnimator animator = getAnimator("pay_icon");
            if (animator.isRunning()) {
                invalidate();
            }

            paint.setAlpha((int) (255 * animator.getAnimatedFraction()));
            canvas.save();
            // The pay icon starts cpMarginLeft after the measured end of the ellipsized title and
            // is centered vertically in the title row.
            canvas.translate(titleWidth + payIconMarginLeft, (height - payIconHeight) / 2);
            rectF.set(0, 0, payIconWidth, payIconHeight);
            canvas.drawBitmap(payIconBitmap, null, rectF, paint);
            canvas.restore();
        }
        canvas.restore();

        currentY += height;
    }

    /**
     * Returns the animator for key, creating and starting a 200 ms 0-to-1 animator the first time
     * a key is asked for. Each fade therefore begins at the first frame that draws its part. It
     * returns null only for an empty key.
     */
    private ValueAnimator getAnimator(String key) {
        if (StringUtils.isEmpty(key)) {
            return null;
        }

        if (animators.containsKey(key)) {
            return (ValueAnimator) animators.get(key);
        } else {
            ValueAnimator animator;
            animator = ValueAnimator.ofInt(0, 1);
            animator.setDuration(200);
            animators.put(key, animator);
            animator.start();
            return animator;
        }
    }

    /**
     * While the named animator runs, this scales the color's alpha by its fraction and asks for
     * another frame; once the animator ends, the color comes back unchanged. At fraction 0.25, an
     * opaque color gets alpha 63.
     */
    private int applyColorAnimation(int color, String name) {

        ValueAnimator animator = getAnimator(name);
        if (animator != null && animator.isRunning()) {
            if (animator.isRunning()) {
                invalidate();
            }

            color = applyAlphaFraction(color, animator.getAnimatedFraction());
        }
        return color;
    }

    /**
     * Sets the shared textPaint for story text (faded color, storyTextSize, light font) and wraps
     * the story to at most 3 lines at 1.5 spacing. It returns null when there is no data or no
     * story. calculateContentHeight also calls it, so measuring changes textPaint too.
     */
    private StaticLayout buildStoryLayout() {
        if (detailData == null || StringUtils.isEmpty(detailData.getStory())) {
            return null;
        }

        textPaint.setColor(applyColorAnimation(skinStyle.getStoryTextColor(), "content"));
        textPaint.setTextSize(layoutConfig.storyTextSize);
        textPaint.setTypeface(FontLoader.getLightTypeface());

        String story = detailData.getStory();
        int width = Math.max(0, layoutConfig.textMaxWidth);
        StaticLayout layout = TextLayoutHelper.buildStaticLayout(story,
                textPaint, width, Layout.Alignment.ALIGN_NORMAL, 3, 1.5f, 0, false);

        return layout;
    }

    /**
     * Makes the element fill its parent and loads the score color and the three star drawables
     * from the application resources; setPageType sets the star bounds later.
     */
    private void initResources() {
        ElementPadding layoutParams = new ElementPadding();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(layoutParams);

        Resources res = AppContextHolder.getAppContext().getResources();

        scoreTextColor = res.getColor(R.color.sdk_templateview_detail_score_text_color);

        starFullDrawable = res.getDrawable(R.drawable.sdk_templateview_star_full);
        starHalfDrawable = res.getDrawable(R.drawable.sdk_templateview_star_half);
        starEmptyDrawable = res.getDrawable(R.drawable.sdk_templateview_star_empty);
    }

    /**
     * True when the score parses into (0, 10] or at least one tag is non-empty. The drawing steps
     * and calculateContentHeight use it to decide whether the first row takes space and which
     * margins follow.
     */
    private boolean hasFirstLineOrScore() {
        if (detailData == null) {
            return false;
        }

        boolean hasScore = false;
        boolean hasTag = false;

        String scoreStr = detailData.getDoubanScore();
        if (StringUtils.isNumeric(scoreStr)) {
            float score = Float.valueOf(scoreStr);
            if (score > 0 && score <= 10) {
                hasScore = true;
            }
        }

        List<String> arr = detailData.getFirstLineArray();
        if (arr != null && arr.size() != 0) {
            for (String tag : arr) {
                if (!StringUtils.isEmpty(tag)) {
                    hasTag = true;
                    break;
                }
            }
        }

        return hasScore || hasTag;
    }

    /**
     * drawBottomBlock uses this to pick the gap above the bottom block.
     */
    public boolean hasSecondOrIntro() {
        return detailData != null && (!StringUtils.isEmpty(detailData.getSecondLineStr()) || !StringUtils.isEmpty(detailData.getIntroductionStr()));
    }

    /**
     * Adds the fixed slot heights of the title, the first row and the second line when each is
     * present, then the bottom block: the story height when there is a story but no brief, or
     * thirdLineHeight when there is a brief but no tips.
     */
    public int calculateContentHeight() {
        if (detailData == null) {
            return 0;
        }

        int height = 0;
        DetailLayoutConfig config = this.layoutConfig;
        if (!StringUtils.isEmpty(detailData.getTitle())) {
            height += config.titleMarginTop + config.titleHeight;
        }

        if (hasFirstLineOrScore()) {
            height += config.firstLineMarginTop + config.firstLineHeight;
        }

        if (!StringUtils.isEmpty(detailData.getSecondLineStr())) {
            height += config.secondLineMarginTop + config.secondLineHeight;
        }

        boolean hasTips = detailData.getTips() != null && !StringUtils.isEmpty(detailData.getTips().toString());
        if (!hasTips && !StringUtils.isEmpty(detailData.getStory()) && StringUtils.isEmpty(detailData.getBrief())) {
            height += config.thirdLineMarginTop + buildStoryLayout().getHeight();
        } else if (!hasTips && !StringUtils.isEmpty(detailData.getBrief())) {
            height += config.thirdLineMarginTop + config.thirdLineHeight;
        } else if (detailData.getTips() != null) {
            int tmpheight = config.titleMarginTop + config.titleHeight +
                    config.firstLineMarginTop + config.firstLineHeight +
                    config.secondLineMarginTop + config.secondLineHeight +
                    config.thirdLineMarginTop;

            // The tips are measured with whatever size and font textPaint was left with by the
            // last draw or measure step.
            StaticLayout layout = TextLayoutHelper.buildStaticLayout(detailData.getTips(), textPaint,
                    config.textMaxWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0f, 0f, false);
            tmpheight += layout.getHeight();
            height = tmpheight;
        }

        return height;
    }

    public void setData(final DataDetailBean bean) {
        // The animators and the pay, awards and big images are dropped first. A null bean then
        // returns and leaves the previous detailData in place.
        animators.clear();
        payIconBitmap = null;
        awardsIconBitmap = null;
        bigImageDrawable = null;

        if (bean == null) {
            return;
        }

        this.detailData = bean;
        if (!StringUtils.isEmpty(bean.getPayTypeChannelIcon())) {
            ImageLoader.getInstance().loadBitmapAsync(parentView.getContext(), bean.getPayTypeChannelIcon(), new ImageLoadCallback<Bitmap>() {
                @Override
                public void onResult(Bitmap result) {
                    setPayIcon(result);
                }

                public void setPayIcon(Bitmap result) {
                    // Each callback compares detailData with the bean it was started for and drops
                    // the image if setData has stored another bean since.
                    if (detailData != bean) {
                        return;
                    }

                    payIconBitmap = result;
                    // A redraw is asked for only when a bitmap arrived and the host view is
                    // attached to a window.
                    if (result != null && parentView != null && ViewCompat.isAttachedToWindow(parentView)) {
                        invalidate();
                    }
                }
            });
        }

        if (!StringUtils.isEmpty(bean.getAwardsIcon())) {
            ImageLoader.getInstance().loadBitmapAsync(parentView.getContext(), bean.getAwardsIcon(), new ImageLoadCallback<Bitmap>() {
                @Override
                public void onResult(Bitmap result) {
                    setAwardsIcon(result);
                }

                public void setAwardsIcon(Bitmap result) {
                    if (detailData != bean) {
                        return;
                    }

                    awardsIconBitmap = result;
                    if (result != null && parentView != null && ViewCompat.isAttachedToWindow(parentView)) {
                        invalidate();
                    }
                }
            });
        }

        if (!StringUtils.isEmpty(bean.getImgurlBigEffect())) {
            ImageLoader.getInstance().loadDrawableAsync(parentView.getContext(), bean.getImgurlBigEffect(), new ImageLoadCallback<Drawable>() {
                @Override
                public void onResult(Drawable result) {
                    setBigEffect(result);
                }

                public void setBigEffect(Drawable result) {
                    if (detailData != bean) {
                        return;
                    }

                    if (result != null) {
                        bigImageDrawable = result;
                        if (parentView != null && ViewCompat.isAttachedToWindow(parentView)) {
                            // The big image is sized by DrawUtils from its intrinsic size and set
                            // against the element's right edge from the top, so its bounds run
                            // from getWidth() - width to getWidth().
                            int width = DrawUtils.scaleSize(bigImageDrawable.getIntrinsicWidth());
                            int height = DrawUtils.scaleDimen(bigImageDrawable.getIntrinsicHeight());
                            bigImageDrawable.setBounds(getWidth() - width, 0, getWidth(), height);
                            invalidate();
                        }
                    }
                }
            });
        }
        // Redraws once so the new text shows at once; the images arrive later through the
        // callbacks.
        invalidate();
    }

    @Override
    public int getZOrder() {
        return 1;
    }

    /**
     * Builds a fresh layout config for the page, creates a default skin if none is held and passes
     * the page to the skin through setView. Every star drawable gets one star-sized bounds, so
     * drawFirstLine only needs to translate the canvas.
     */
    void setPageType(DetailLayoutConfig.PageType page) {
        layoutConfig = new DetailLayoutConfig(page);

        if (skinStyle == null) {
            skinStyle = new DefaultDetailColors();
        }
        skinStyle.setView(page);

        int width = layoutConfig.ratingStarWidth;
        int height = layoutConfig.ratingStarHeight;
        starFullDrawable.setBounds(0, 0, width, height);
        starHalfDrawable.setBounds(0, 0, width, height);
        starEmptyDrawable.setBounds(0, 0, width, height);
    }

    /**
     * Replaces the skin without calling setView, so a skin set after setPageType does not receive
     * the page type.
     */
    void setSkin(DetailColors skinStyle) {
        this.skinStyle = skinStyle;
    }
}
