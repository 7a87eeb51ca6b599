/*
 * Maps each WeChat login source constant to a fixed integer code.
 */
package com.melranor.login.enum_

enum class WechatLoginSource(val type: Int) {
    
    PRESSURE(1), // 血压
    
    LIPID(2), // 血脂
    
    DOCTOR(3), // 网约医生
    
    SPECIALIST(4),
    OPERATION(5),
}
