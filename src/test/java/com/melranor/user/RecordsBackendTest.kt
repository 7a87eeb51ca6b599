/*
 * Calls the app's repositories in coroutines under runBlocking against UserHealthBackend, with a
 * new user before each test so lists start empty. Each test saves through a repository and reads
 * the paged list back. For weight and lipids it also checks the summary board that
 * PersonalRepository fetches. Deletes are then checked to empty the list.
 */
package com.melranor.user

import android.app.Application
import com.alibaba.fastjson.JSONObject
import com.melranor.network.basedata.State
import com.melranor.user.beldavo.repo.BeldavoRepository
import com.melranor.user.bloodfat.repo.BloodFatRepository
import com.melranor.user.bodyrecord.repo.BodyRecordRepository
import com.melranor.user.personal.repo.PersonalRepository
import com.melranor.user.weight.repo.WeightRepository
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Health records through the app's repositories: what a form saves comes back in its list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordsBackendTest {


    @Before
    fun setUp() {
        UserHealthBackend.newUser()
    }


    /**
     * Serializes with fastjson into a JSON request body, the form the repositories take.
     */
    private fun json(map: Map<String, Any>) =
        JSONObject(map).toString().toRequestBody("application/json; charset=utf-8".toMediaType())

    /**
     * Page numbers start at 1 in these calls.
     */
    private fun page(num: Int, size: Int) = hashMapOf<String, Any>("pageNum" to num, "pageSize" to size)

    @Test
    fun savedWeightsComeBackNewestFirstPageByPage() = runBlocking {
        val repo = WeightRepository.getInstance()
        // Saved out of date order, so the list below shows that ordering is by date, not by
        // insertion.
        for ((day, kg) in listOf("2026-12-01" to "70.5", "2026-12-03" to "69.8", "2026-12-02" to "70.1")) {
            assertEquals(State.Success, repo.uploadWeight(json(mapOf("recordDate" to day, "weight" to kg, "type" to 1))).state)
        }
        // Page 1 of size 2 holds the two newest dates; page 2 holds the single remaining record.
        val first = repo.getWeightList(page(1, 2)).data!!
        assertEquals(listOf("2026-12-03", "2026-12-02"), first.records!!.map { it.date })
        assertEquals("69.8", first.records!![0].weight)
        assertEquals(listOf("2026-12-01"), repo.getWeightList(page(2, 2)).data!!.records!!.map { it.date })
        // The "me" tab's board shows the latest weight and when it was taken.
        val board = PersonalRepository.instance.fetchBodyQuotaData().data!!
        assertEquals("69.8", board.weight)
        assertEquals("2026-12-03", board.weightRecordTime)
    }

    @Test
    fun waistSaveReportsTheChangeAgainstTheLastOne() = runBlocking {
        val repo = BeldavoRepository.instance
        // The first value has nothing earlier, so diff is 0.0; the second is 86.5 − 88 = −1.5,
        // compared exactly.
        assertEquals(0.0, repo.uploadBeldavo(json(mapOf("date" to "2026-12-01 00:00:00", "value" to "88"))).data!!.diff, 0.0)
        assertEquals(-1.5, repo.uploadBeldavo(json(mapOf("date" to "2026-12-02 00:00:00", "value" to "86.5"))).data!!.diff, 0.0)
        val list = repo.beldavoList(page(1, 10)).data!!.records!!
        // Newest first, with the value read back through the weight field.
        assertEquals(listOf("86.5", "88"), list.map { it.weight })
    }

    @Test
    fun lipidReportIsListedAndDeleted() = runBlocking {
        val repo = BloodFatRepository.getInstance()
        val saved = repo.uploadBloodFat(json(mapOf("tc" to "5.2", "tg" to "1.7", "hdlc" to "1.1", "ldlc" to "3.4", "reportTime" to "2026-12-01", "photoIds" to listOf<String>())))
        assertEquals(State.Success, saved.state)
        val item = repo.bloodFatList(page(1, 10)).data!!.records!!.single()
        assertEquals("5.2", item.tc)
        assertEquals("3.4", item.ldlc)
        // The board's hdlc comes from the saved report.
        assertEquals("1.1", PersonalRepository.instance.fetchBodyQuotaData().data!!.hdlcJson!!.hdlc)
        assertEquals(State.Success, repo.deleteBloodFat(item.id).state)
        assertTrue(repo.bloodFatList(page(1, 10)).data!!.records!!.isEmpty())
        // Deleting an id that is already gone returns State.Error.
        assertEquals(State.Error, repo.deleteBloodFat(item.id).state)
    }

    @Test
    fun postureAddedShowsInTheArchiveAndCanBeDeleted() = runBlocking {
        val repo = BodyRecordRepository.instance
        // The first photo id becomes the front picture and the second the profile picture.
        assertEquals(State.Success, repo.addRecord(json(mapOf("type" to 2, "photoIds" to listOf("front.jpg", "side.jpg")))).state)
        val photo = repo.fetchBodyPhotoList(page(1, 10)).data!!.records!!.single()
        assertEquals("front.jpg", photo.frontPicture)
        assertEquals("side.jpg", repo.fetchBodyInfo().data!!.profilePicture)
        // The photo id is sent as a string.
        assertEquals(State.Success, repo.deleteBodyPhoto(photo.id.toString()).state)
        assertTrue(repo.fetchBodyPhotoList(page(1, 10)).data!!.records!!.isEmpty())
    }
}
