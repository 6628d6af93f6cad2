/*
 * Listener for selection of either a template item or a VOD EPG item.
 */
package player.ui;

import com.cyvenor.tv.sdk.templateview.data.ItemData;
import com.cyvenor.tv.vod.data.model.EPG.IVodEpgBaseItem;

public interface ItemCallback {
    void onItemSelected(ItemData itemData);

    void onEpgItemSelected(IVodEpgBaseItem item);
}
