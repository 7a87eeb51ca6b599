/*
 * Defines the extra key "body" used for notification click data.
 */
package com.melranor.common.push;

import org.jetbrains.annotations.NotNull;

public final class ViaNotificationClickActivityKt {
   @NotNull
   public static final String EXTRA_BODY = "body";
}
