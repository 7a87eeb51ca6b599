/*
 * Lists data sources, each with a type string; label is only a constructor parameter, not a
 * property.
 */
package com.melranor.network.enmu

/**
 * 来源类型
 */
enum class SourceType(val type: String, label: String) {
    BLOOD_PRESSURE("BLOOD_PRESSURE", "血压"),
    BLOOD_LIPID("BLOOD_LIPID", "血脂"),
    DOCTOR("DOCTOR", "医生端"),
    SPECIALIST("SPECILIST", "专员"),
    OPERATION("OPERATION", "运营平台"),
}
