package indicator;

/**
 * Angle provider with length dependent on the number of bar indicators
 */

public class PhaseAngleGenerator implements AngleSource {

    private int count;

    public PhaseAngleGenerator(int count) {
        this.count = count;
    }

    @Override
    public double[] getAngles() {
        double[] angles = new double[count];
        for (int i = 0; i < count; i++) {
            // Spreads the bars evenly over half a turn. For example, count 4 gives 0, π/4, π/2 and
            // 3π/4.
            angles[i] = i * Math.PI / count;
        }
        return angles;
    }
}
