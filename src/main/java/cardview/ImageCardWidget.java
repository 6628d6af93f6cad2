/*
 * Abstract card that shows one item's image and opens the item on click. bindView stores the
 * context and the item data, shows the default image and lets the subclass prepare data and bind
 * content before the click handler is attached; update reapplies the latest data and refreshes the
 * image. Images are loaded or cleared in response to messages 261, 517, 773 and 774, depending on
 * the effective active state. Subclasses supply the name, the data preparation and the content
 * binding, and set contentView and imageView.
 */
package cardview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.glide.ImageLoader;
import app.util2.StringUtils;

import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.templateview.R;
import com.cyvenor.tv.sdk.templateview.data.ItemData;
import com.cyvenor.tv.sdk.templateview.data.OnItemClick;

public abstract class ImageCardWidget extends Widget {
    protected Context context;
    protected final int type;
    protected ItemData itemData;
    protected OnItemClick clickListener;
    protected String imageUrl = "";
    protected View contentView;
    protected ScaleImageView imageView;
    protected int iconRes = -1;
    protected String cardName;
    private final int horizontalPadding = ScreenAdapter.getInstance().scaleVertical(20);
    private final int verticalPadding = ScreenAdapter.getInstance().scaleVertical(10);
    private int width;
    private int height;
    private final boolean isSpecial;

    public ImageCardWidget(int type, OnItemClick listener) {
        this.type = type;
        // Runs from this constructor before the subclass's own fields are initialized, so
        // implementations must not rely on them.
        cardName = getCardName();
        clickListener = listener;
        isSpecial = type == 0x10000003;
    }

    /**
     * Cancels whatever the loader holds for the image view, then shows the default drawable.
     */
    private void clearImage() {
        ImageLoader.getInstance().clearView(context, imageView);
        setDefaultImage();
    }

    protected abstract void bindContent();

    protected void bindClick() {
        if (contentView != null && itemData != null) {
            // clickListener is read at click time, so a listener set after binding is still used;
            // a null listener makes the click do nothing.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(context, itemData);
                    }
                }
            });
        }
    }

    public Object bindView(Context ctx) {
        // Without a context nothing is rebound and the current view, possibly null, is returned.
        if (ctx == null) { return contentView; }

        context = ctx;
        ItemData data = getItemData();
        // The instanceof test also rejects null data, which leaves the card unbound.
        if (data instanceof ItemData) {
            itemData = data;
            imageUrl = data.getImage();
            // prepareData runs before bindContent so the subclass can derive values from itemData
            // first.
            prepareData();
            setDefaultImage();
            bindContent();
            bindClick();
        }
        return contentView;
    }

    protected abstract String getCardName();

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isFocusable() { return false; }

    protected void setDefaultImage() {
        if (imageView != null) {
            imageView.setImageResource(R.drawable.sdk_templateview_defalut_img);
        }
    }

    protected void refreshImage() {
        // An empty URL or an inactive card shows the default image rather than loading.
        if (isEffectivelyActive() && !TextUtils.isEmpty(imageUrl)) {
            loadImage(imageUrl);
        } else { setDefaultImage(); }
    }

    protected abstract void prepareData();

    public ItemData getItemData() {
        return (ItemData)super.getDataSource();
    }

    public int getItemHeight() {
        ItemData data = getItemData();
        return data != null ? data.getHeight() : 0;
    }

    @Override
    public void onMessage(int what, Object data) {
        super.onMessage(what, data);
        switch (what) {
            case 261:
                // Non-Boolean data is ignored; false clears, true loads only while effectively
                // active.
                if (data instanceof Boolean) {
                    if (!((Boolean)data).booleanValue()) { clearImage(); }
                    else if (isEffectivelyActive()) { loadImage(imageUrl); }
                }
                break;
            case 517:
                // Unlike 261, data is cast directly, so it must be a non-null Boolean.
                boolean active = ((Boolean)data).booleanValue();
                if (active && isEffectivelyActive()) { loadImage(imageUrl); }
                else if (!active) { clearImage(); }
                break;
            case 774:
                // Loads without checking the active state.
                loadImage(imageUrl);
                break;
            case 773:
                // The card's own flag is set first, then the effective state, which may also
                // depend on the parent, decides between loading and clearing.
                setActive(((Boolean)data).booleanValue());
                if (isEffectivelyActive()) { loadImage(imageUrl); }
                else { clearImage(); }
                break;
        }
    }

    public int getVerticalPadding() { return verticalPadding; }

    public int getHorizontalPadding() { return horizontalPadding; }

    public int getBottomPadding() { return verticalPadding; }

    @Override
    public Object update() {
        // update does nothing until bindView has stored a context.
        if (context == null) { return contentView; }

        ItemData data = getItemData();
        if (data instanceof ItemData) {
            itemData = data;
            iconRes = data.getIconRes();
            imageUrl = data.getImage();
            // itemData is non-null here, so bindContent runs only once a content view exists.
            if (contentView != null || itemData == null) {
                bindContent();
            }
            refreshImage();
        }
        return contentView;
    }

    protected void loadImage(String url) {
        // An empty URL loads the resource in iconRes, which update fills from the data, with the
        // default drawable as placeholder.
        if (StringUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadResourcePlaceholder(context, iconRes, imageView, R.drawable.sdk_templateview_defalut_img);
        } else { ImageLoader.getInstance().loadUrlImagePlaceholder(context, url, imageView, R.drawable.sdk_templateview_defalut_img); }
    }

    public int getItemWidth() {
        ItemData data = getItemData();
        return data != null ? data.getWidth() : 0;
    }
}
