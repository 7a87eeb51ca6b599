/*
 * Single-method callback that is handed the non-null VideoClarifyType when the clarity is
 * switched.
 */
package com.melranor.train.course.listener;

import com.melranor.train.course.data.VideoClarifyType;

import org.jetbrains.annotations.NotNull;

public interface IVideoClarifyCallback {
    void onSwitch(@NotNull VideoClarifyType type);
}
