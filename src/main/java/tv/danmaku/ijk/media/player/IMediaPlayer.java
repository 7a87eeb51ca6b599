package tv.danmaku.ijk.media.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.util.Map;

import timedtext.TimedText;

/**
 * Each listener type is a separate nested interface; a stores one instance of each.
 */
public interface b {

    void G0(a listener);

    void L(e_2 listener);

    void P(c_2 listener);

    /**
     * IllegalStateException is unchecked, so declaring it here does not force callers to catch it.
     */
    void V0() throws IllegalStateException;

    int b();

    int c();

    @TargetApi(14)
    void c1(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void e1(d listener);

    void f0(boolean looping);

    void o0(b_2 listener);

    void y(f_2 listener);

    void y0(i_2 listener);

    interface h_2 {
        void a(b player, TimedText text);
    }

    /**
     * d and c_2 share one signature; their boolean results are what a.i1 and a.h1 return.
     */
    interface d {
        boolean v(b player, int what, int extra);
    }

    interface c_2 {
        boolean y(b player, int what, int extra);
    }

    interface g_2 {
        void b(b player, Bitmap frame, int width, int height);
    }

    interface i_2 {
        void p(b player, int width, int height, int sarNum, int sarDen);
    }

    interface f_2 {
        void u(b player);
    }

    interface a {
        void q(b player, int value);
    }

    interface b_2 {
        void s(b player);
    }

    interface e_2 {
        void w(b player);
    }
}
