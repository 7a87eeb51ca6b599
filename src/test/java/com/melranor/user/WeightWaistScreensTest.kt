/*
 * Opens the weight and waist forms through the user service as a calling page would, types a
 * value, saves, and checks that the matching list shows that one value. setUp logs in a fresh user
 * before each test, so every list starts from that user's records. caller builds a started
 * FragmentActivity for the service to start from. save types, taps save and waits for the form to
 * finish. rows pulls the weight out of whichever item type the list adapter holds.
 */
package com.melranor.user

import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melranor.user.beldavo.data.BeldavoData
import com.melranor.user.weight.data.WeightData
import com.melranor.patient.AppDriver
import com.melranor.user.beldavo.ui.BeldavoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import com.melranor.user.api.router.IUserService as UserService

/**
 * Weight and waist as a task card opens them (the user service /user/service), saved on their forms
 * and read back on their lists (/health/weight_list, and the waist list as the body archive opens it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeightWaistScreensTest {

    @Before
    fun setUp() {
        // Runs before each test, so each one gets its own user and its lists start empty.
        UserHealthBackend.startApp()
    }

    /** The page that calls the service (the home's task card). */
    private fun caller() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Gives up after twenty seconds even if check never holds; the assert that follows reports the
     * failure.
     */
    private fun until(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < end) AppDriver.settle()
    }

    private fun save(form: Activity, value: String) {
        // settle after typing lets the save button react before it is clicked.
        AppDriver.type(form, value)
        AppDriver.settle()
        form.findViewById<android.view.View>(R.id.btn_upload)!!.performClick()
        // The form is expected to finish only after the save is accepted.
        until { form.isFinishing }
        assertTrue(form.isFinishing)
    }

    /** The weights the list page holds in its list. */
    private fun rows(list: Activity): List<String?> =
        (list.findViewById<RecyclerView>(R.id.rv_list)!!.adapter as BaseQuickAdapter<*, *>).data.map {
            // The weight and waist lists hold different item classes, each with a weight field;
            // any other item falls back to toString, so a wrong type shows up in the failure
            // message.
            when (it) {
                is WeightData -> it.weight
                is BeldavoData -> it.weight
                else -> it.toString()
            }
        }

    @Test
    fun weightSavedFromTheServiceFormShowsInTheWeightList() {
        val service = Router.build("/user/service").navigation() as UserService
        service.navRecordWeight(caller(), 7)
        val form = AppDriver.followNext()!!
        // Checked by simple class name, so any package holding that class passes.
        assertEquals("UploadWeightActivity", form.javaClass.simpleName)
        save(form, "69.8")

        Router.build("/health/weight_list").navigation()
        val list = AppDriver.followNext()!!
        until { rows(list).isNotEmpty() }
        assertEquals(listOf("69.8"), rows(list))
    }

    @Test
    fun weightFormSaveIsDisabledUntilAWeightIsTyped() {
        val service = Router.build("/user/service").navigation() as UserService
        service.navRecordWeight(caller(), 7)
        val form = AppDriver.followNext()!!
        AppDriver.settle()
        val save = form.findViewById<android.view.View>(R.id.btn_upload)!!
        // With nothing typed, save starts disabled.
        assertFalse(save.isEnabled)
        // the value field is laid out beside its unit, with room for what is typed
        assertTrue(form.findViewById<android.view.View>(R.id.form_weight)!!.findViewById<android.view.View>(R.id.et_form_content)!!.width > 0)
        // Typing a value alone must enable save.
        AppDriver.type(form, "69.8")
        AppDriver.settle()
        assertTrue(save.isEnabled)
    }

    @Test
    fun waistSavedFromTheServiceFormShowsInTheWaistList() {
        val service = Router.build("/user/service").navigation() as UserService
        service.navBeldaVo(caller(), 7)
        val form = AppDriver.followNext()!!
        assertEquals("UploadBeldavoActivity", form.javaClass.simpleName)
        save(form, "86.5")

        // The waist list is opened through BeldavoActivity.start from a new caller rather than by
        // route.
        BeldavoActivity.start(caller())
        val list = AppDriver.followNext()!!
        until { rows(list).isNotEmpty() }
        // The waist value is read through the item's weight field.
        assertEquals(listOf("86.5"), rows(list))
    }
}
