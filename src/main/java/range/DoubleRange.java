package range;

/**
 * Closed interval [min, max].
 */
public class DoubleRange {
    public final double min;
    public final double max;

    public DoubleRange(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public boolean contains(double value) {
        return value >= min && value <= max;
    }
}
