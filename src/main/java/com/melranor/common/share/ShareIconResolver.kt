/*
 * Maps an icon value of 0 to the bundled logo drawable and returns any other value unchanged.
 */
package com.melranor.common.share

import com.melranor.common.R

/**
 * 分享图标解析器
 */
object ShareIconResolver {
    fun resolveIcon(icon: Int): Int {
        return if (icon == 0) {
            R.drawable.logo
        } else {
            icon
        }
    }
}
