package playersetting;

/**
 * The player settings of the current play: player, decode and render type, each -1 until set.
 * The dynamic page copies them from common.PlayerConfig before each switched play.
 */
public class PlayerSettingManager {
    private static PlayerSettingManager instance;

    private int playerType = -1;
    private int decodeType = -1;
    private int renderType = -1;

    private PlayerSettingManager() {
    }

    public static synchronized PlayerSettingManager getInstance() {
        if (instance == null) {
            instance = new PlayerSettingManager();
        }
        return instance;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setDecodeType(int decodeType) {
        this.decodeType = decodeType;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }
}
