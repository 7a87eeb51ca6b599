/*
 * A Parcelable article item for content lists, with a default for every field, so it can be built
 * from partial data.
 */
package com.melranor.health.content.data

import android.os.Parcelable

import com.melranor.health.consultant.entity.ContentCenterEntity

import kotlinx.parcelize.Parcelize

/**
 * Passes 2 to the ContentCenterEntity constructor; the Int status fields default to 0 and the
 * other fields to null.
 */
@Parcelize
data class ArticleItemEntity(
    val articleId: String? = null,
    val title: String? = null,
    val coverUrl: String? = null,
    val articleDetailPageUrl: String? = null,
    val tagNameList: List<String>? = null,
    val readStatus: Int = 0,
    val isOnlyVideo: Int = 0,
    val videoUrl: String? = null,
    val likeStatus: Int = 0,
    val favoriteStatus: Int = 0,
    val description: String? = null,
): ContentCenterEntity(2), Parcelable
