/*
 * Maps each WeChat login channel constant to a fixed integer code.
 */
package com.melranor.login.enum_

enum class WechatLoginType(
    val type: Int,
) {
    SMART_APP(1),
    WECHAT(2),
    CO_WECHAT(3),
}
