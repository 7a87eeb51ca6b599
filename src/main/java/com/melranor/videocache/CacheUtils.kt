package com.melranor.videocache

import com.melranor.base.util.Md5Utils

object CacheUtils {

    /** The MD5 hex of [value]: the cached file's name for a URL. */
    @JvmStatic
    fun hash(value: String): String = Md5Utils.md5(value)
}
