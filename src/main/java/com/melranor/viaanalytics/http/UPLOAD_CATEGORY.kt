package com.melranor.viaanalytics.http

/** When events leave the device: as soon as a batch is full, or with the next start's cache. */
enum class UPLOAD_CATEGORY(val value: Int) {
    REAL_TIME(0),
    NEXT_CACHE(1)
}
