/*
 * Outcome flag for network results; BaseRepository sets Success only when the result code is 0.
 */
package com.melranor.network.basedata

/**
 * 网络返回的状态
 */
enum class State {
    Success, Error
}
