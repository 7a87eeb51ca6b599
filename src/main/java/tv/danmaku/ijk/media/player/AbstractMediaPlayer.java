/*
 * Stores one listener for each IMediaPlayer event kind and gives subclasses protected methods that
 * raise each event. A setter simply replaces the stored listener, so each kind has at most one
 * listener and passing null clears it. Each raising method reads the field into a local, skips the
 * call if it is null, and passes this player as the source. h1 and i1 also return the listener's
 * boolean, or false when no listener is set. resetListeners clears all nine fields.
 */
package tv.danmaku.ijk.media.player;

import android.graphics.Bitmap;

import timedtext.TimedText;

public abstract class AbstractMediaPlayer implements IMediaPlayer {

    /**
     * b_3 is set by L and read by j1; likewise c by o0 and g1, e by y and k1, g by p1 and n1, h by
     * P and h1, and i by e1 and i1.
     */
    private IMediaPlayer.e_2 b_3;
    private IMediaPlayer.b_2 c;
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private IMediaPlayer.f_2 e;
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private IMediaPlayer.g_2 g;
    private IMediaPlayer.c_2 h;
    private IMediaPlayer.d i;
    private IMediaPlayer.OnTimedTextListener mOnTimedTextListener;

    @Override
    public final void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        this.mOnBufferingUpdateListener = listener;
    }

    @Override
    public final void L(IMediaPlayer.e_2 listener) {
        this.b_3 = listener;
    }

    @Override
    public final void P(IMediaPlayer.c_2 listener) {
        h = listener;
    }

    @Override
    public final void e1(IMediaPlayer.d listener) {
        i = listener;
    }

    protected final void notifyOnBufferingUpdate(int value) {
        // Copying the field to a local means the null check and the call use the same reference,
        // even if a setter runs between them.
        IMediaPlayer.OnBufferingUpdateListener listener = mOnBufferingUpdateListener;
        if (listener != null) {
            listener.onBufferingUpdate(this, value);
        }
    }

    protected final void g1() {
        IMediaPlayer.b_2 listener = c;
        if (listener != null) {
            listener.s(this);
        }
    }

    /**
     * Returns false when no listener is set, so the caller treats the event as unhandled.
     */
    protected final boolean h1(int what, int extra) {
        IMediaPlayer.c_2 listener = h;
        return listener != null && listener.y(this, what, extra);
    }

    /**
     * Same rule as h1, applied to the d listener: no listener means false.
     */
    protected final boolean i1(int what, int extra) {
        IMediaPlayer.d listener = i;
        return listener != null && listener.v(this, what, extra);
    }

    protected final void j1() {
        IMediaPlayer.e_2 listener = b_3;
        if (listener != null) {
            listener.w(this);
        }
    }

    protected final void k1() {
        IMediaPlayer.f_2 listener = e;
        if (listener != null) {
            listener.u(this);
        }
    }

    protected final void notifyOnTimedText(TimedText text) {
        IMediaPlayer.OnTimedTextListener listener = mOnTimedTextListener;
        if (listener != null) {
            listener.onTimedText(this, text);
        }
    }

    /**
     * All four ints reach the listener unchanged, in the order width, height, sarNum, sarDen.
     */
    protected final void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        IMediaPlayer.OnVideoSizeChangedListener listener = mOnVideoSizeChangedListener;
        if (listener != null) {
            listener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
        }
    }

    /**
     * Forwards the frame Bitmap with its width and height to the g_2 listener set through p1.
     */
    protected final void n1(Bitmap frame, int width, int height) {
        IMediaPlayer.g_2 listener = g;
        if (listener != null) {
            listener.b(this, frame, width, height);
        }
    }

    @Override
    public final void o0(IMediaPlayer.b_2 listener) {
        c = listener;
    }

    /**
     * Sets all nine listener fields to null, after which every raising method becomes a no-op and
     * h1 and i1 return false.
     */
    public void resetListeners() {
        b_3 = null;
        mOnBufferingUpdateListener = null;
        c = null;
        e = null;
        mOnVideoSizeChangedListener = null;
        g = null;
        h = null;
        i = null;
        mOnTimedTextListener = null;
    }

    /**
     * This setter is not declared in IMediaPlayer, so it is reachable only through this class.
     */
    public final void p1(IMediaPlayer.g_2 listener) {
        g = listener;
    }

    @Override
    public final void y(IMediaPlayer.f_2 listener) {
        e = listener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }
}
