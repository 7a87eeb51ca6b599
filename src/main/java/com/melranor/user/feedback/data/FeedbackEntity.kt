/*
 * Parcelable feedback entry: description and images, optional solution text and images, type name,
 * and a resolved flag.
 */
package com.melranor.user.feedback.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackEntity(
    val id: Int,
    val createdAt: String?,
    val description: String?,
    val feedbackImgs: MutableList<String>?,
    val solutionImgs: MutableList<String>?,
    val solution: String?,
    val resolved: Boolean,
    val typeName: String?
) : Parcelable
