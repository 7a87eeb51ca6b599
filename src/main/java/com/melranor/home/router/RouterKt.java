/*
 * Holds the router path string for the home module service.
 */
package com.melranor.home.router;

import org.jetbrains.annotations.NotNull;

public final class RouterKt {

    @NotNull
    public static final String ROUTE_HOME_SERVICE = "/home/service";
}
