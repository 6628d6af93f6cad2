/*
 * Lazily creates one shared factory. Its createPlayer builds a new VodPlayer for the given context
 * and view group on each call and returns it as a VodPlayerView.
 */
package vod;

import android.content.Context;
import android.view.ViewGroup;

import com.cyvenor.tv.vod.player.core.VodPlayer;

public class VodPlayerFactory {
    private static VodPlayerFactory instance;

    private VodPlayerFactory() {}

    public static VodPlayerFactory getInstance() {
        VodPlayerFactory inst = instance;
        if (inst == null) {
            inst = new VodPlayerFactory();
            instance = inst;
        }
        return inst;
    }

    public VodPlayerView createPlayer(Context context, ViewGroup viewGroup, String playerType) {
        return new VodPlayer(context, viewGroup);
    }
}
