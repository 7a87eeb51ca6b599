/*
 * A read-only record of four values fixed at construction and exposed by getters; it holds no
 * logic of its own.
 */
package model;

/**
 * A timer: its data, label, mode and value.
 */
public class Timer2 {
    private String data;
    private String label;
    private int mode;
    private int value;

    /**
     * Strings are stored as passed, null included.
     */
    public Timer2(String data, String label, int mode, int value) {
        this.data = data;
        this.label = label;
        this.mode = mode;
        this.value = value;
    }

    public String getData() {
        return data;
    }

    public String getLabel() {
        return label;
    }

    public int getMode() {
        return mode;
    }

    public int getValue() {
        return value;
    }
}
