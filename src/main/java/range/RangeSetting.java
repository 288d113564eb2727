package range;

/**
 * Where a chart starts, how far it reaches and how many points it samples.
 */
public class RangeSetting {
    int start;
    int range;
    int points;

    public RangeSetting(int start, int range, int points) {
        this.start = start;
        this.range = range;
        this.points = points;
    }

    public int getStart() {
        return start;
    }

    public int getRange() {
        return range;
    }

    public int getPoints() {
        return points;
    }
}
