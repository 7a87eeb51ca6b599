/*
 * Serializable feedback type, holding a numeric id and a name, as the type endpoint returns it.
 */
package com.melranor.user.feedback.data

import java.io.Serializable

data class FeedbackTypeData(
    val typeId: Int,
    val typeName: String
) : Serializable
