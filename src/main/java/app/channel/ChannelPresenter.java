package app.channel;

/**
 * Loads the channel list of the home page for a ChannelView.
 */
public interface ChannelPresenter {

    void loadChannels();
}
