/*
 * Base listener that joins several media player callback interfaces in one object, so a subclass
 * can be registered for all of them; error and info callbacks return true by default.
 */
package com.melranor.train.view;

import org.jetbrains.annotations.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class VideoPlayerListener implements IMediaPlayer.a_2, IMediaPlayer.b_2, IMediaPlayer.e_2,
        IMediaPlayer.d_2, IMediaPlayer.h_2, IMediaPlayer.c_3, IMediaPlayer.f_2 {
    @Override
    public boolean onError(@Nullable IMediaPlayer mp, int what, int extra) {
        // Always true, whatever mp, what or extra are; override to inspect them.
        return true;
    }

    @Override
    public boolean onInfo(@Nullable IMediaPlayer mp, int what, int extra) {
        return true;
    }
}
