package com.melranor.train.course.data

import androidx.annotation.Keep
import com.melranor.train.api.data.ProviderTaskEntity

/** A record task of the course tab; type 0 body photo, 1 weight, 2 blood lipids, 3 waist. */
@Keep
class RecordTask(val taskId: Int, val type: Int) : ProviderTaskEntity(1)
