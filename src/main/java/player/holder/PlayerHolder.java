package player.holder;

public enum PlayerHolder {
    INSTANCE;

    private PlayerModel playerModel;
    private boolean ready;

    public boolean isReady() {
        return ready;
    }

    /**
     * Reading the field once means the null check and the call see the same model.
     */
    public void release() {
        PlayerModel model = playerModel;
        if (model != null) {
            model.release();
        }
    }

    public void setPlayerModel(PlayerModel player) {
        playerModel = player;
    }
}
