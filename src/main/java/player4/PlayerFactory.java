/*
 * Lazily creates one shared factory. Each call then builds a new core player as a CorePlayerImpl,
 * or a new control bridge as a PlayerWrapper, returned through their interfaces.
 */
package player4;

import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;

import app.player.quality.PlayerControl;
import app.player.quality.PlayerWrapper;
import player3.CorePlayerImpl;

public class PlayerFactory {
    private static PlayerFactory instance = null;

    private PlayerFactory() {
    }

    public static PlayerFactory getInstance() {
        if (instance == null) {
            instance = new PlayerFactory();
        }
        return instance;
    }

    public ICorePlayer createCorePlayer() {
        return new CorePlayerImpl();
    }

    public PlayerControl createCoreBridge() {
        return new PlayerWrapper();
    }
}
