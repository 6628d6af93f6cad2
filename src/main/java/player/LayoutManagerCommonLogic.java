package player;

/**
 * The player config contract of this package. It declares nothing itself; DefaultPlayerConfig
 * takes it as is.
 */
public interface LayoutManagerCommonLogic {
}
