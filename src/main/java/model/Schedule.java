/*
 * Holds one schedule entry's five values, set once in the constructor and exposed through getters,
 * with no setters.
 */
package model;

/**
 * One numbered schedule entry: its type, state, name and content.
 */
public class Schedule {
    private int index;
    private int type;
    private int state;
    private String name;
    private String content;

    /**
     * Arguments are positional: index, type, state, then name and content, which may be null since
     * nothing checks them.
     */
    public Schedule(int index, int type, int state, String name, String content) {
        this.index = index;
        this.type = type;
        this.state = state;
        this.name = name;
        this.content = content;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
