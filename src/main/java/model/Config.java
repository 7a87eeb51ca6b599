/*
 * Holds nine int settings, set once in the constructor and read back through getters in the same
 * order.
 */
package model;

/**
 * Nine one-byte settings a device takes in one frame (FrameBuilder.encodeConfig).
 */
public class Config {
    /**
     * Each is a plain int and nothing here limits it to one byte, so a value such as 300 is stored
     * as given.
     */
    private int first;
    private int second;
    private int third;
    private int fourth;
    private int fifth;
    private int sixth;
    private int seventh;
    private int eighth;
    private int ninth;

    /**
     * Arguments are positional and there are no setters, so a Config never changes after
     * construction.
     */
    public Config(int first, int second, int third, int fourth, int fifth, int sixth, int seventh, int eighth, int ninth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getThird() {
        return third;
    }

    public int getFourth() {
        return fourth;
    }

    public int getFifth() {
        return fifth;
    }

    public int getSixth() {
        return sixth;
    }

    public int getSeventh() {
        return seventh;
    }

    public int getEighth() {
        return eighth;
    }

    public int getNinth() {
        return ninth;
    }
}
