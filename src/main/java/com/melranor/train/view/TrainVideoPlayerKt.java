/*
 * A log tag, a pause key and an auto-dismiss time of 5000 for the player's control bar.
 */
package com.melranor.train.view;

import org.jetbrains.annotations.NotNull;

public final class TrainVideoPlayerKt {
    @NotNull
    public static final String train_course_video_pause = "train_course_video_pause";

    /**
     * 控制栏展示时间
     */
    public static final int AUTO_DISMISS_TIME = 5000;

    @NotNull
    public static final String TAG = "TrainVideoPlayer";
}
