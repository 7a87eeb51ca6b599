/*
 * Holds the fixed list both parsers filter against. 4K, 2K and QualityOrigin are absent, so
 * neither parser ever offers them.
 */
@file:JvmName("SupportedQualities")

package com.melranor.videoplayer.parser

import com.melranor.videoplayer.quality.Quality

private val supportedQualities = listOf(
    Quality.Quality1080,
    Quality.Quality720,
    Quality.Quality480,
    Quality.QualityAuto)

fun getSupportedQualities() = supportedQualities
