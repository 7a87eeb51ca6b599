/*
 * Lists content categories, each tied to a fixed lowercase string held in category.
 */
package com.melranor.network.enmu

/**
 * 分类类型，category 为对应的分类字符串
 *
 *  blood_pressure_course 血压课程
 *  blood_lipid_course 血脂课程
 *
 */
enum class Category(val category: String) {
    BANNER("banner"),
    APP_CONFIG("app_config"),
    CERT_INFO("cert_info"),
    USER_INFO("user_info"),
    MEDICAL_RECORD("medical_record"),
    BLOOD_PRESSURE_COURSE("blood_pressure_course"),
    BLOOD_LIPID_COURSE("blood_lipid_course"),
    SCIENCE_CONTENT("science_content"),
    TIPS_CONTENT("tips_content"),
    /**
     * The string here is "log", not the lowercased constant name as with the other entries.
     */
    ZIP_LOG("log"),
    OTHER("other")
}
