package com.melranor.train.data

import java.io.Serializable

/**
 * 分享数据
 * @param shareUrl 分享链接
 * @param avatar 头像
 */
data class ShareData(
    val avatar: String,
    val shareUrl: String,
) : Serializable
