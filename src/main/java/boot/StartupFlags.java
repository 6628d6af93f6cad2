package boot;

/**
 * Start-up switches: with delayedStart the launch decision after a system start waits a minute.
 */
public abstract class StartupFlags {
    public static boolean delayedStart = false;
}
