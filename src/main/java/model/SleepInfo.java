/*
 * Six ints are set once by the constructor and read back by one getter each; nothing changes them
 * afterwards.
 */
package model;

/**
 * Six one-byte sleep settings a device takes in one frame (FrameBuilder.encodeProfile).
 */
public class SleepInfo {
    private int first;
    private int second;
    private int third;
    private int fourth;
    private int fifth;
    private int sixth;

    /**
     * Arguments are stored in order without any range check, so a value past one byte, such as
     * 300, is kept as 300.
     */
    public SleepInfo(int first, int second, int third, int fourth, int fifth, int sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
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
}
