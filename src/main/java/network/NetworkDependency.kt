/*
 * Contract for supplying the token, user id and session id strings.
 */
package network

/**
 * 网络模块依赖接口
 */
interface NetworkDependency {
    val token: String
    val userId: String
    val sessionId: String
}
