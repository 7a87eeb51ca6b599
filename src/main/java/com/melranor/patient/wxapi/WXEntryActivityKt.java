/*
 * Holds one string key for WeChat entry navigation arrival.
 */
package com.melranor.patient.wxapi;

import org.jetbrains.annotations.NotNull;

public final class WXEntryActivityKt {
    @NotNull
    public  final static String wx_entity_nav_arrival = "wx_entity_nav_arrival";
}
