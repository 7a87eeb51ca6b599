/*
 * Holds one upload's outcome: a success flag, a position and a path.
 */
package com.melranor.user.bodyrecord.data

import androidx.annotation.Keep

@Keep
data class UploadResult(
    var success: Boolean,
    var pos: Int,
    var path: String
)
