/*
 * Holds a static enabled switch that starts true and changes only through setEnabled.
 */
package app.util;

public abstract class SystemFlags {
    private static final String lineSeparator = System.getProperty("line.separator");

    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        SystemFlags.enabled = enabled;
    }
}
