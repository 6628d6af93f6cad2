package screensaver;

/**
 * Tells whether the current activity is one on which the screensaver must not show.
 */
public interface ActivityChecker {

    boolean isHideActivity();
}
