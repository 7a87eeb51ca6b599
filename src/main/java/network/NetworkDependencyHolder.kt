/*
 * Holds one NetworkDependency for the process; it is null until register, and each register
 * replaces it.
 */
package network

/**
 * 网络模块依赖持有者
 */
object NetworkDependencyHolder {
    var dependency: NetworkDependency? = null
        private set

    fun register(networkDependency: NetworkDependency) {
        dependency = networkDependency
    }
}
