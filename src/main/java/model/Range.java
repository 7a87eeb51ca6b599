package model;

/**
 * A numbered range of values, from low to high.
 */
public class Range {
    private int id;
    private int low;
    private int high;

    public Range(int id, int low, int high) {
        this.id = id;
        this.low = low;
        this.high = high;
    }

    public int getId() {
        return id;
    }

    public int getLow() {
        return low;
    }

    public int getHigh() {
        return high;
    }
}
