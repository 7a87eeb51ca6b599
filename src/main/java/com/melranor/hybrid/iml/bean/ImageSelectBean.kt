/*
 * Holds a selected image's path together with its mutable data string.
 */
package com.melranor.hybrid.iml.bean

import androidx.annotation.Keep

@Keep
data class ImageSelectBean(val path: String? = null, var data: String? = null)
