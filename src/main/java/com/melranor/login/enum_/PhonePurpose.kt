package com.melranor.login.enum_

/**
 * Each purpose carries an explicit integer code, so reordering entries leaves the codes unchanged.
 */
enum class PhonePurpose(val type: Int) {
    LOGIN(1), // 验证码登录
    BIND(2), // 绑定手机号
    UNREGISTER(3); // 注销

}
