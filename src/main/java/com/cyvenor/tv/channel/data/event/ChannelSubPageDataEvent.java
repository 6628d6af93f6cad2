package com.cyvenor.tv.channel.data.event;

/**
 * Look of a channel detail page once its data has arrived: the title, the background image and
 * the title's colour as the server sends it (such as "#FFFFFF").
 */
public class ChannelSubPageDataEvent {

    private final String title;
    private final String imageUrl;
    private final String fontColor;

    public ChannelSubPageDataEvent(String title, String imageUrl, String fontColor) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.fontColor = fontColor;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFontColor() {
        return fontColor;
    }
}
