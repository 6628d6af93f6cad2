/*
 * Card that creates a TittOutView sized from its item data, then fills in its paddings, title,
 * corner tag and description. bindContent casts contentView to TittOutView, so it relies on
 * prepareData having set it first. isFocusable answers true only once a bind has seen a playing
 * item.
 */
package app.view;

import cardview.ImageCardWidget;
import com.cyvenor.tv.sdk.templateview.View.TittOutView;
import com.cyvenor.tv.sdk.templateview.data.OnItemClick;

public class TitleOutItem extends ImageCardWidget {

    /**
     * Set to true when a playing item is bound and never reset here, so the card stays focusable
     * after a non-playing item is rebound.
     */
    private boolean playing = false;

    public TitleOutItem(int type, OnItemClick listener) {
        super(type, listener);
    }

    @Override
    protected void bindContent() {
        if (itemData != null) {
            TittOutView tittOutView = (TittOutView) contentView;
            tittOutView.setItemPaddings(itemData.getItemType());
            tittOutView.setTittle(itemData.getTitle());
            tittOutView.setCornerTag(itemData.getItemCorner());
            tittOutView.setDescription(itemData.getDescirption());
            if (itemData.isPlaying()) {
                tittOutView.showPlayingTips();
                playing = true;
            }
        }

    }

    public Object getData() {
        return super.getDataSource();
    }

    @Override
    public boolean isFocusable() {
        return playing;
    }

    @Override
    protected String getCardName() {
        return "TittleOutItem";
    }

    @Override
    protected void prepareData() {
        TittOutView tittOutView = new TittOutView(context, itemData.getWidth(), itemData.getHeight());
        tittOutView.setFocusable(true);
        tittOutView.setClickable(true);
        contentView = tittOutView;
        // Points the inherited imageView at the view's own image, so base-class image handling
        // draws into this card.
        imageView = tittOutView.getImageView();
    }
}
