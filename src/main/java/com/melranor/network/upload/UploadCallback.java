/*
 * Receives upload events for a file path: progress, finish, cancel and error.
 */
package com.melranor.network.upload;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UploadCallback {

    void onProgress(@NotNull String path, int progress);

    void onFinish(@NotNull String path, @Nullable String eTag, @Nullable String requestId);

    /**
     * canceledByUser separates user cancels from other causes, and cancelReason is never null.
     */
    void onCancel(@NotNull String path, boolean canceledByUser, @NotNull String cancelReason);

    void onError(@NotNull String path, @NotNull String errorInfo);
}
