/*
 * Holds nine booleans, bit0 to bit7 and extraFlag, set once in the constructor and read through
 * is-getters.
 */
package model;

/**
 * Eight switches sent as the bits of one byte, and one more sent as a byte of its own.
 */
public class Flags {
    /**
     * The eight bits are kept as separate booleans; this class does no packing into a byte itself.
     */
    private boolean bit0;
    private boolean bit1;
    private boolean bit2;
    private boolean bit3;
    private boolean bit4;
    private boolean bit5;
    private boolean bit6;
    private boolean bit7;
    private boolean extraFlag;

    /**
     * Arguments are positional, bit0 to bit7 then extraFlag, so two swapped values still compile.
     * No setters exist, so the flags never change afterwards.
     */
    public Flags(boolean bit0, boolean bit1, boolean bit2, boolean bit3, boolean bit4, boolean bit5, boolean bit6, boolean bit7, boolean extraFlag) {
        this.bit0 = bit0;
        this.bit1 = bit1;
        this.bit2 = bit2;
        this.bit3 = bit3;
        this.bit4 = bit4;
        this.bit5 = bit5;
        this.bit6 = bit6;
        this.bit7 = bit7;
        this.extraFlag = extraFlag;
    }

    public boolean isBit0() {
        return bit0;
    }

    public boolean isBit1() {
        return bit1;
    }

    public boolean isBit2() {
        return bit2;
    }

    public boolean isBit3() {
        return bit3;
    }

    public boolean isBit4() {
        return bit4;
    }

    public boolean isBit5() {
        return bit5;
    }

    public boolean isBit6() {
        return bit6;
    }

    public boolean isBit7() {
        return bit7;
    }

    public boolean isExtraFlag() {
        return extraFlag;
    }
}
