/*
 * Holds one process-wide INetworkDependency; reading it before init throws.
 */
package com.melranor.network.di

object NetworkComponent {

    lateinit var networkDependency: INetworkDependency

    fun init(
        networkDependency: INetworkDependency
    ) {
        this.networkDependency = networkDependency
    }
}
