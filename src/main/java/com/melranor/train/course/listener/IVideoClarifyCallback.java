package com.melranor.train.course.listener;

import com.melranor.train.course.data.VideoClarifyType;

import org.jetbrains.annotations.g_2;

public interface IVideoClarifyCallback {
    /**
     * Receives the resolution to switch to.
     */
    void onSwitch(@g_2 VideoClarifyType type);
}
