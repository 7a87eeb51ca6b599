/*
 * Task entity holding status and type, passing fixed 3 to ProviderTaskEntity.
 */
package com.melranor.train.course.data

import com.melranor.train.api.data.ProviderTaskEntity

class GuideTask(val status: Int, val type: Int) :
    ProviderTaskEntity(3)
