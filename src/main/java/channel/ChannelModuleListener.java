/*
 * Callbacks for when a module in a channel row is selected or gets focus.
 */
package channel;

import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity;

public interface ChannelModuleListener {
    void onModuleSelected(ChannelModuleEntity.ModulesBean module, int index, int position);

    void onModuleFocused(ChannelModuleEntity.ModulesBean module, int index, int position);
}
