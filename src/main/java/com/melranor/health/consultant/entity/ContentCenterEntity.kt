/*
 * Serializable open base holding a fixed type and a mutable contentType copy.
 */
package com.melranor.health.consultant.entity

import java.io.Serializable

/**
 *@desc：内容中心类型
 */
open class ContentCenterEntity(
    val type: Int
) : Serializable {

    var contentType: Int = type
}
