package timedtext;

import android.graphics.Rect;

/**
 * One subtitle cue a player hands to its timed-text listener: the text and where it is drawn.
 */
public final class TimedText {
    private final Rect bounds;
    private final String text;

    public TimedText(Rect bounds, String text) {
        this.bounds = bounds;
        this.text = text;
    }

    public Rect getBounds() {
        return bounds;
    }

    public String getText() {
        return text;
    }
}
