package model;

/**
 * A named segment with its entry bytes as hex text and a value.
 */
public class Segment {
    private String name;
    private String hexData;
    private int value;

    public Segment(String name, String hexData, int value) {
        this.name = name;
        this.hexData = hexData;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getHexData() {
        return hexData;
    }

    public int getValue() {
        return value;
    }
}
