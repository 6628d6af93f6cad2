package listener;

/**
 * What the player section of the dynamic play page asks of the player.
 */
public interface PlayerSectionListener {

    void onAction(String action, String id, String extra);

    void onEnterFullScreen();

    void onExitFullScreen();

    void onSmallWindow();

    void onRequestPlayerFocus();

    void onRefresh();
}
