/*
 * Wraps a VideoInfo with its playback state: the parent playlist, seek position, list priority
 * level and speed.
 */
package app.player;

public class PlaybackItem {
    private VideoInfo video;
    private PlaybackParent parent; //父播放列表
    private long position; //seek的位置
    private int level = 0; //当前播放的列表优先级
    private float speed; //播放倍速

    public PlaybackItem(VideoInfo video) {
        this.video = video;
    }

    public VideoInfo getVideo() {
        return video;
    }

    public PlaybackParent getParent() {
        return parent;
    }

    public int getLevel() {
        return level;
    }

    public void setParent(PlaybackParent parent) {
        this.parent = parent;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode depend only on the video, so two items for the same video with
        // different position, level or speed are equal; an item with a null video equals nothing,
        // not even itself.
        if (o instanceof PlaybackItem) {
            PlaybackItem playbackItem = (PlaybackItem) o;
            if (video != null && video.equals(playbackItem.getVideo())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return video != null ? video.hashCode() : 0;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
