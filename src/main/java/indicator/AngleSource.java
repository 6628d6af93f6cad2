package indicator;

/**
 * Supplies the phase angle of each bar
 */

public interface AngleSource {

    /**
     * One phase angle in radians per bar, indexed by bar position.
     */
    double[] getAngles();
}
