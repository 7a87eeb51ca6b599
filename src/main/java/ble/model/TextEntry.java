/*
 * Holds one piece of text, stored by the constructor.
 */
package ble.model;

public class TextEntry {

    public String text;

    public TextEntry(int type, String text, String extra) {
        this.text = text;
    }
}
