package model;

import java.util.List;

/**
 * One entry of a weekly schedule: its index, whether it is on, the days ("1" to "7"), the time (hh:mm, or yyyy-MM-dd HH:mm:ss for an entry on one date) and the content.
 */
public class WeeklyEntry {
    private int index;
    private boolean enabled;
    private List<String> days;
    private String time;
    private String content;

    public WeeklyEntry(int index, boolean enabled, List<String> days, String time, String content) {
        this.index = index;
        this.enabled = enabled;
        this.days = days;
        this.time = time;
        this.content = content;
    }

    public int getIndex() {
        return index;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<String> getDays() {
        return days;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
