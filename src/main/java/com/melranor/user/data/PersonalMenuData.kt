package com.melranor.user.data

import com.google.gson.annotations.SerializedName

/**
 * Not a data class, so equality is by reference, not by field values.
 */
class PersonalMenuData(
    @SerializedName("menu_icon")
    val menuIcon: Int,
    @SerializedName("menu_text")
    val menuText: String,
    /** Shown as a red dot beside the menu; no menu sets it yet. */
    val showRedDot: Boolean = false
)
