/*
 * Mutable holder for video cache, operator network and definition settings.
 */
package com.melranor.user.setting.data

import androidx.annotation.Keep

@Keep
data class VideoCacheOptions(var enableCache: Boolean, var enableOperatorNet: Boolean, var videoDefinition: Int)
