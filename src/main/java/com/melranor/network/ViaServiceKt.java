/*
 * Holds the default upload path as a relative segment, not a full URL.
 */
package com.melranor.network;

import org.jetbrains.annotations.NotNull;

public final class ViaServiceKt {
    @NotNull
    public final static String UPLOAD_DEFAULT_URL = "upload";
}
