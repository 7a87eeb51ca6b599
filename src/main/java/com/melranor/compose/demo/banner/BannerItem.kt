package com.melranor.compose.demo.banner

/**
 * Data class equality compares id and title, so duplicate entries are equal.
 */
data class BannerItem(val id:Int, val title:String)
