package tv.danmaku.ijk.media.player;

import android.graphics.Bitmap;

import timedtext.TimedText;

/**
 * Holds one listener per callback type; each setter replaces the previous listener rather than
 * adding to it.
 */
public abstract class a implements b {

    private b.e_2 b_3;
    private b.b_2 c;
    private b.a d_3;
    private b.f_2 e;
    private b.i_2 f;
    private b.g_2 g;
    private b.c_2 h;
    private b.d i;
    private b.h_2 j;

    @Override
    public final void G0(b.a listener) {
        this.d_3 = listener;
    }

    @Override
    public final void L(b.e_2 listener) {
        this.b_3 = listener;
    }

    @Override
    public final void P(b.c_2 listener) {
        h = listener;
    }

    @Override
    public final void e1(b.d listener) {
        i = listener;
    }

    protected final void f1(int value) {
        // The field is read once into a local, so clearing it between the null check and the call
        // cannot throw.
        b.a listener = d_3;
        if (listener != null) {
            listener.q(this, value);
        }
    }

    protected final void g1() {
        b.b_2 listener = c;
        if (listener != null) {
            listener.s(this);
        }
    }

    /**
     * Returns false when no listener is set, so an unset listener counts as not handled.
     */
    protected final boolean h1(int what, int extra) {
        b.c_2 listener = h;
        return listener != null && listener.y(this, what, extra);
    }

    /**
     * Same rule as h1: false when no listener is set.
     */
    protected final boolean i1(int what, int extra) {
        b.d listener = i;
        return listener != null && listener.v(this, what, extra);
    }

    protected final void j1() {
        b.e_2 listener = b_3;
        if (listener != null) {
            listener.w(this);
        }
    }

    protected final void k1() {
        b.f_2 listener = e;
        if (listener != null) {
            listener.u(this);
        }
    }

    protected final void l1(TimedText text) {
        b.h_2 listener = j;
        if (listener != null) {
            listener.a(this, text);
        }
    }

    protected final void m1(int width, int height, int sarNum, int sarDen) {
        b.i_2 listener = f;
        if (listener != null) {
            listener.p(this, width, height, sarNum, sarDen);
        }
    }

    protected final void n1(Bitmap frame, int width, int height) {
        b.g_2 listener = g;
        if (listener != null) {
            listener.b(this, frame, width, height);
        }
    }

    @Override
    public final void o0(b.b_2 listener) {
        c = listener;
    }

    /**
     * Clears all nine listeners; afterwards every notify method does nothing and h1 and i1 return
     * false.
     */
    public void o1() {
        b_3 = null;
        d_3 = null;
        c = null;
        e = null;
        f = null;
        g = null;
        h = null;
        i = null;
        j = null;
    }

    /**
     * This setter is not declared in b, so it is reachable only through this class.
     */
    public final void p1(b.g_2 listener) {
        g = listener;
    }

    @Override
    public final void y(b.f_2 listener) {
        e = listener;
    }

    @Override
    public final void y0(b.i_2 listener) {
        f = listener;
    }
}
