/*
 * Checks the two on-device stores through their repositories. In the step-test database, test and
 * measure samples are written, read back and then wiped by a single delete. In the course
 * database, saving the same id and name twice leaves only the later duration. Both tests run
 * inside runBlocking, and the step-test reads run on Dispatchers.IO.
 */
package com.melranor.train.test

import android.app.Application
import com.melranor.train.database.course.LocalCourse
import com.melranor.train.database.course.LocalCourseDatabase
import com.melranor.train.database.steptest.LocalMeasureData
import com.melranor.train.database.steptest.LocalStepTestDatabase
import com.melranor.train.database.steptest.LocalTestData
import com.melranor.train.test.repo.LocalCourseRepository
import com.melranor.train.test.repo.LocalStepTestRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** What the train module keeps on the phone: the unfinished step test and each course's progress. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalTrainRecordsTest {

    /**
     * A getter, so each access asks Robolectric for the current test's Application instead of
     * keeping one from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun stepTestSamplesAreKeptUntilTheTestIsCleared() = runBlocking {
        val db = LocalStepTestDatabase.getDatabase(app)
        val repository = LocalStepTestRepository(db.stepTestDao(), db.measureDao())
        // The database is one per process: an earlier test's stair test may have left samples.
        repository.delete()
        // Two test samples with offsets 0 and 1 and one measure sample. The read-back expects the
        // test values in insertion order, [120, 131], and exactly one measure.
        repository.insertLocalTest(LocalTestData(heartRateValue = 120, offset = 0, timeStamp = 1_000L))
        repository.insertLocalTest(LocalTestData(heartRateValue = 131, offset = 1, timeStamp = 2_000L))
        repository.insertLocalMeasure(LocalMeasureData(heartRateValue = 98, offset = 0, timeStamp = 3_000L))

        withContext(Dispatchers.IO) {
            assertEquals(listOf(120, 131), repository.getLocalTests().map { it.heartRateValue })
            assertEquals(1, repository.getLocalMeasures().size)
        }
        // A single delete is expected to empty both the test samples and the measure samples.
        repository.delete()
        withContext(Dispatchers.IO) {
            assertTrue(repository.getLocalTests().isEmpty())
            assertTrue(repository.getLocalMeasures().isEmpty())
        }
    }

    @Test
    fun courseProgressIsFoundByIdAndNameAndReplacedOnSave() = runBlocking {
        val repository = LocalCourseRepository(LocalCourseDatabase.getDatabase(app).courseDao())
        repository.saveCourse(LocalCourse("c1", "热身课", 60_000L))
        // Same id and name saved twice: 95 000 ms must replace 60 000 ms rather than sit beside it
        // as a second row the lookup could return.
        repository.saveCourse(LocalCourse("c1", "热身课", 95_000L))

        assertEquals(95_000L, repository.findCourse("c1", "热身课")!!.courseDuration)
        // The lookup must match both id and name, so the same id with a different name finds
        // nothing.
        assertNull(repository.findCourse("c1", "燃脂课"))
    }
}
