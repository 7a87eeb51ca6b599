package com.melranor.compose.demo.banner

import androidx.annotation.DrawableRes

/**
 * Data class equality compares id, title and image, so duplicate entries are equal.
 */
data class BannerItem(val id:Int, val title:String, @DrawableRes val imageRes: Int)
