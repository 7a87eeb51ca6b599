/*
 * Serializable holder for a popup's schema, title, message and button labels.
 */
package com.melranor.network.http.data

import java.io.Serializable

data class HeaderPopupData(
    val schema: String?,
    val title: String?,
    val message: String?,
    val confirm: String?,
    val cancel: String?
) : Serializable
