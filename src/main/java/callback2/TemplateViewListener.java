/*
 * Callback contract for template view show and hide, and for delivery of its card list and item
 * data.
 */
package callback2;

import cardview.CardListWidget;
import com.cyvenor.tv.sdk.templateview.data.ItemData;

public interface TemplateViewListener {

    void onShow();

    void onHide();

    void onTemplateData(CardListWidget cardListWidget);

    void onItemData(ItemData itemData);

}
