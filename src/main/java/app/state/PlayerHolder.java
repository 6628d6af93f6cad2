/*
 * Lazily creates one process-wide holder for a player callback and an enabled flag. Only
 * getInstance is synchronized, so concurrent first calls share one instance, while the getters and
 * setters are unsynchronized. getHelper always returns null.
 */
package app.state;

public class PlayerHolder {
    private static PlayerHolder instance;


    private ExitCallback player;
    private boolean enabled;

    private PlayerHolder() {}

    public synchronized static PlayerHolder getInstance() {
        if (instance == null) {
            instance = new PlayerHolder();
        }
        return instance;
    }

    public ExitCallback getPlayer() {
        return player;
    }

    public SortableItem getHelper() {
        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPlayer(ExitCallback player) {
        this.player = player;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
