/*
 * Carries a tracking event: page name, event id and optional string properties.
 */
package com.melranor.hybrid.iml.bean

import java.io.Serializable

data class TrackJSBean(
    val pageName: String,
    var eventId: String,
    val properties: MutableMap<String, String>? = null
) : Serializable
