package detail;

/**
 * Detail data of the video being played, kept in the InstanceManager under this class. The player
 * drops it when it resets for another video.
 */
public class DetailDataCache {
}
