package com.melranor.user

import android.app.Application
import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.melranor.patient.AppDriver
import com.melranor.user.bloodfat.repo.BloodFatRepository
import com.melranor.user.bloodfat.ui.BloodFatListActivity
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The lipid list: what the lipid form saves is listed, and a row's delete removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BloodFatListTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        UserHealthBackend.startApp()
    }

    /**
     * Polls for up to 20 s, settling the app between looks, until the text's presence on screen
     * equals wanted. It returns false if the deadline passes, so callers can assert both that a
     * text appears and that it disappears.
     */
    private fun shows(screen: android.app.Activity, text: String, wanted: Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            if (AppDriver.texts(screen.window.decorView).contains(text) == wanted) return true
            AppDriver.settle()
        }
        return false
    }

    @Test
    fun listShowsTheSavedReportAndDeletesIt() {
        // The report time is sent in yyyy-MM-dd form and is expected back on the list in the
        // year-month-day Chinese form.
        val body = JSONObject(mapOf("tc" to "5.2", "tg" to "1.7", "hdlc" to "1.1", "ldlc" to "3.4",
            "reportTime" to "2026-12-01", "photoIds" to listOf<String>())).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        runBlocking { BloodFatRepository.getInstance().uploadBloodFat(body) }
        val list = AppDriver.start(Intent(app, BloodFatListActivity::class.java))
        // The screen's texts serve as the assertion message, so a failure shows what was actually
        // listed.
        assertTrue(AppDriver.texts(list.window.decorView).toString(), shows(list, "2026年12月01日", true))
        assertTrue(AppDriver.texts(list.window.decorView).containsAll(listOf("5.2", "1.7", "1.1", "3.4")))

        AppDriver.click(list, "删除")
        assertTrue(AppDriver.screens(list).flatMap(AppDriver::texts).toString(),
            AppDriver.screens(list).flatMap(AppDriver::texts).contains("确认删除血脂记录？"))
        // The same label is clicked again while the prompt is open; the row's date must then leave
        // the screen.
        AppDriver.click(list, "删除")
        assertTrue(AppDriver.texts(list.window.decorView).toString(), shows(list, "2026年12月01日", false))
    }
}
