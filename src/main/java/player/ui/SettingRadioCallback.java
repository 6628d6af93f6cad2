/*
 * Listener told which radio item was picked in a settings group.
 */
package player.ui;

import com.cyvenor.tv.vod.player.setting.data.ISettingRadioItem;

public interface SettingRadioCallback {
    void onRadioItemSelected( ISettingRadioItem item);
}
