/*
 * Image-only card: prepareData makes the inherited imageView the content view, and bindContent
 * loads the item data's icon resource into it. Its card name is "SimpleImageItem".
 */
package app.view;

import cardview.ImageCardWidget;
import com.cyvenor.tv.sdk.templateview.data.OnItemClick;

public class SimpleImageItem extends ImageCardWidget {

    public SimpleImageItem(int type, OnItemClick listener){
        super(type, listener);
    }

    @Override
    protected void prepareData() {
        contentView = imageView;
    }
    @Override
    protected String getCardName() {
        return "SimpleImageItem";
    }

    @Override
    protected void bindContent() {
        imageView.setImageResource(this.getItemData().getIconRes());
    }
}
