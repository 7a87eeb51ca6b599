/*
 * Saves a training reminder through SettingRepository against a fresh UserHealthBackend user and
 * reads it back field by field. It then tries an hour of 24 and expects State.Error.
 */
package com.melranor.user

import android.app.Application
import com.google.gson.Gson
import com.melranor.network.basedata.State
import com.melranor.user.setting.data.SettingClockData
import com.melranor.user.setting.repo.SettingRepository
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The training reminder of the settings page, saved and read back through SettingRepository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingBackendTest {


    @Before
    fun setUp() {
        // A new user per test, so no reminder is stored beforehand.
        UserHealthBackend.newUser()
    }


    @Test
    fun savedReminderIsReadBackAndABadTimeIsRefused() = runBlocking {
        val repo = SettingRepository()
        // Gson writes the data class as the JSON body the repository posts.
        fun body(data: SettingClockData) = Gson().toJson(data).toRequestBody("application/json".toMediaType())
        assertEquals(State.Success, repo.saveSettingClockConfig(body(SettingClockData(listOf(1, 3, 5), 1, 19, 30))).state)
        val read = repo.getSettingClockConfig().data!!
        assertEquals(listOf(1, 3, 5), read.dayOfWeekList)
        assertEquals(19, read.exeHour)
        assertEquals(30, read.exeMinute)
        // Hour 24 is one past the last hour of a day, and the save is refused rather than stored.
        assertEquals(State.Error, repo.saveSettingClockConfig(body(SettingClockData(listOf(1), 1, 24, 0))).state)
    }
}
