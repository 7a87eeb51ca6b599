/*
 * Lets the network layer obtain the current session ID from an injected provider.
 */
package com.melranor.network.di;

import org.jetbrains.annotations.NotNull;

public interface INetworkDependency {

    @NotNull
    public String getSessionId();
}
