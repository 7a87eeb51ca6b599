/*
 * Room DAO that saves a course, replacing a row with the same key, and looks one up by id and
 * name.
 */
package course.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melranor.train.database.course.LocalCourse

@Dao
interface CourseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCourse(course: LocalCourse)

    /**
     * SQLite LIKE ignores ASCII case, and % or _ in the arguments act as wildcards. The query
     * returns null when no row matches.
     */
    @Query("SELECT * FROM course_table WHERE course_id LIKE :courseId AND course_name LIKE :courseName LIMIT 1")
    suspend fun findByIdAndName(courseId: String, courseName: String): LocalCourse?
}
