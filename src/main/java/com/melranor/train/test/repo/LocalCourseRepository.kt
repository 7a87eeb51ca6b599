/*
 * Passes course lookups and inserts straight through to the injected course DAO. Both are suspend
 * calls, and saveCourse is marked for use on a worker thread.
 */
package com.melranor.train.test.repo

import androidx.annotation.WorkerThread
import com.melranor.train.database.course.LocalCourse as CourseEntity
import com.melranor.train.database.course.dao.LocalCourseDao as CourseDao

class LocalCourseRepository(
    private val localCourseDao: CourseDao
) {

    suspend fun findCourse(id: String, name: String): CourseEntity? {
        return localCourseDao.findCourseByName(id, name)
    }

    @WorkerThread
    suspend fun saveCourse(course: CourseEntity) {
        localCourseDao.insert(course)
    }

}
