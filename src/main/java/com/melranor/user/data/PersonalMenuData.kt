package com.melranor.user.data

import com.google.gson.annotations.SerializedName as c_2

/**
 * Not a data class, so equality is by reference, not by field values.
 */
class PersonalMenuData(
    @c_2("menu_icon")
    val menuIcon: Int,
    @c_2("menu_text")
    val menuText: String,
    /** Shown as a red dot beside the menu; no menu sets it yet. */
    val showRedDot: Boolean = false
)
