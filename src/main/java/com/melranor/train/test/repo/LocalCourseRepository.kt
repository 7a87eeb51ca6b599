package com.melranor.train.test.repo

import androidx.annotation.WorkerThread
import course.db.CourseDao
import entity.CourseEntity

class LocalCourseRepository(
    private val localCourseDao: CourseDao
) {

    /**
     * Null when no stored course matches both the id and the name.
     */
    suspend fun findCourse(id: String, name: String): CourseEntity? {
        return localCourseDao.findByIdAndName(id, name)
    }

    @WorkerThread
    suspend fun saveCourse(course: CourseEntity) {
        localCourseDao.insertCourse(course)
    }

}
