/*
 * Holds the preload size, 600 * 1000 = 600,000 bytes.
 */
package com.melranor.train.player.cache;

public final class VideoPreLoadModelKt {

    /**
     * 提前预加载的视频大小
     */
    public static final long PRE_LOAD_BYTES = 600 * 1000L;
}
