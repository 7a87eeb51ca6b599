/*
 * Holds a list limit of 20, equal to the value written into the DAO query, and one string key.
 */
package com.melranor.health.consultant.database;

import org.jetbrains.annotations.NotNull;

public final class ConstKt {
    public static final int HEALTH_LIST_COUNT_LIMIT = 20;
    @NotNull
    public static final String HEALTH_LIST_TIME_STAMP = "health_list_time_stamp";
}
