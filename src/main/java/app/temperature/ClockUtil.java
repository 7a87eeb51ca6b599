package app.temperature;

import java.util.TimeZone;

/**
 * The bands count seconds on the wall clock of the phone's time zone: a band time less this
 * offset is epoch seconds, and epoch seconds plus it are a band time.
 */
public class ClockUtil {

    public static long getOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
    }
}
