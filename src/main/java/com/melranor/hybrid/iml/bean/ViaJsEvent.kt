/*
 * A named event with a string payload, typed as LiveEvent and Serializable.
 */
package com.melranor.hybrid.iml.bean

import com.jeremyliao.liveeventbus.core.LiveEvent

import java.io.Serializable

data class ViaJsEvent(val name: String? = null, val data: String? = null) : LiveEvent,
    Serializable
