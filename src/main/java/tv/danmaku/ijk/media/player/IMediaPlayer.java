/*
 * Declares player operations and the listener types that AbstractMediaPlayer stores. Seven of the
 * nine nested listener kinds have a setter here, alongside data-source, looping and several
 * short-named calls. Each listener method takes the player as its first argument, so one listener
 * object can serve several players and tell them apart.
 */
package tv.danmaku.ijk.media.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.util.Map;

import timedtext.TimedText;

/**
 * Each listener type is a separate nested interface; AbstractMediaPlayer stores one instance of each.
 */
public interface IMediaPlayer {

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void L(e_2 listener);

    void P(c_2 listener);

    void V0() throws IllegalStateException;

    int b();

    int c();

    @TargetApi(14)
    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void e1(d listener);

    void setLooping(boolean looping);

    void o0(b_2 listener);

    void y(f_2 listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    /**
     * Called from AbstractMediaPlayer.notifyOnTimedText with the player and the TimedText.
     */
    interface OnTimedTextListener {
        void onTimedText(IMediaPlayer player, TimedText text);
    }

    /**
     * d and c_2 share one signature; their boolean results are what AbstractMediaPlayer.i1 and AbstractMediaPlayer.h1 return.
     */
    interface d {
        boolean v(IMediaPlayer player, int what, int extra);
    }

    interface c_2 {
        boolean y(IMediaPlayer player, int what, int extra);
    }

    /**
     * Receives a frame Bitmap with its width and height, raised through AbstractMediaPlayer.n1.
     */
    interface g_2 {
        void b(IMediaPlayer player, Bitmap frame, int width, int height);
    }

    /**
     * Receives sarNum and sarDen as well as width and height, exactly as notifyOnVideoSizeChanged
     * is given them.
     */
    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer player, int width, int height, int sarNum, int sarDen);
    }

    interface f_2 {
        void u(IMediaPlayer player);
    }

    /**
     * value is whatever int the subclass passes to notifyOnBufferingUpdate.
     */
    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer player, int value);
    }

    interface b_2 {
        void s(IMediaPlayer player);
    }

    interface e_2 {
        void w(IMediaPlayer player);
    }
}
