// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, JitPack only): the outcome of a request.
package com.hjq.permissions;

import androidx.annotation.NonNull;

import java.util.List;

public interface OnPermissionCallback {
    /** The permissions that are granted; allGranted when that is every one asked for. */
    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    /** The permissions that are denied; doNotAskAgain when the system will no longer ask for one of them. */
    default void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
    }
}
