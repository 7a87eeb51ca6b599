/*
 * Serializable base for task items; CourseTask passes providerType 2, which seeds the mutable
 * taskType.
 */
package com.melranor.train.api.data

import java.io.Serializable

open class ProviderTaskEntity(private val providerType: Int) : Serializable {
    var taskType = providerType
    var extraTag: String? = null
}
