/*
 * Stand-in for libpag (com.tencent.tav:libpag), the PAG animation renderer: its native renderer
 * can't load on the JVM. The view draws nothing; playing tells the listeners that the animation
 * started and, unless it repeats forever (repeat count 0), that it ended at once.
 */
package org.libpag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGView extends View {
    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    private final List<PAGViewListener> listeners = new ArrayList<>();
    private PAGFile composition;
    private int repeatCount = 1;
    private boolean playing;

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGFile getComposition() {
        return composition;
    }

    public void setComposition(PAGFile composition) {
        this.composition = composition;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /**
     * This stub ignores the scale mode, unlike libpag, which uses it to fit the composition to the
     * view.
     */
    public void setScaleMode(int scaleMode) {
    }

    public void addListener(PAGViewListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * No frames advance here, so onAnimationUpdate and onAnimationRepeat never fire, unlike
     * libpag.
     */
    public void play() {
        playing = true;
        for (PAGViewListener listener : new ArrayList<>(listeners)) listener.onAnimationStart(this);
        if (repeatCount != 0) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!playing) return;
                playing = false;
                for (PAGViewListener listener : new ArrayList<>(listeners)) listener.onAnimationEnd(this);
            });
        }
    }

    public void stop() {
        if (!playing) return;
        playing = false;
        for (PAGViewListener listener : new ArrayList<>(listeners)) listener.onAnimationCancel(this);
    }
}
