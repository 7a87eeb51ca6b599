package com.braretec.apiheartrate.base

/**
 * With three constants, an exhaustive when must handle Other as well.
 */
enum class FBKModeType {
    Other,          // 其他
    AutoIn,         // 自动进入
    AutoOut         // 自动退出
}
