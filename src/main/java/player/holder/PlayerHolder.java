/*
 * Holds one process-wide IdleWatcher in the enum's single instance; release() resets that
 * watcher's idle timer when one is set.
 */
package player.holder;

import idle.IdleWatcher;

public enum PlayerHolder {
    INSTANCE;

    private IdleWatcher playerModel;
    private boolean ready;

    public boolean isReady() {
        return ready;
    }

    public void release() {
        IdleWatcher model = playerModel;
        if (model != null) {
            model.resetIdleTimer();
        }
    }

    public void setPlayerModel(IdleWatcher player) {
        playerModel = player;
    }
}
