package com.melranor.user

import android.app.Activity
import android.app.Application
import com.melranor.patient.AppDriver
import com.melranor.user.widgets.BloodFatSuperFormView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import server.StandInUser

/** The health-data forms opened by their routes (as the flutter health pages open them): what is saved reaches the user's records. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthDataFormsTest {

    private lateinit var user: StandInUser

    /** Opens the route, fills each form field by its id, saves, and returns the one record kept under that kind. */
    private fun saveForm(path: String, kind: String, vararg fields: Pair<Int, String>): com.google.gson.JsonObject {
        // The app is started here, so the records read at the end belong to the user this call
        // returns.
        user = UserHealthBackend.startApp()
        Router.build(path).navigation()
        val form: Activity = AppDriver.followNext()!!
        // Every field, whatever the form, is filled through BloodFatSuperFormView.setValue.
        for ((id, value) in fields) form.findViewById<BloodFatSuperFormView>(id)!!.setValue(value)
        AppDriver.settle()
        val button = form.findViewById<android.view.View>(R.id.btn_upload)!!
        // The save button must already be enabled once the fields are filled and the app has
        // settled.
        assertTrue(button.isEnabled)
        button.performClick()
        val end = System.currentTimeMillis() + 20_000
        // Settles the app until the form finishes or 20 s pass. The form finishing marks that the
        // save is done.
        while (!form.isFinishing && System.currentTimeMillis() < end) AppDriver.settle()
        assertTrue(form.isFinishing)
        return UserHealthBackend.records(user, kind).single().asJsonObject
    }

    @Test
    fun bloodSugarIsSaved() {
        val kept = saveForm("/health/add_blood_sugar", "blood_sugar", R.id.blood_sugar_form to "5.6")
        assertEquals(5.6, kept["glucose"].asDouble, 0.0)
    }

    @Test
    fun uricAcidIsSaved() {
        val kept = saveForm("/health/add_blood_acid", "uric_acid", R.id.blood_acid_form to "420")
        assertEquals(420.0, kept["bloodUricAcid"].asDouble, 0.0)
    }

    @Test
    fun bloodPressureIsSaved() {
        val kept = saveForm("/health/add_blood_pressure", "blood_pressure",
            R.id.high_pressure_form to "128", R.id.low_pressure_form to "82", R.id.pulse_form to "70")
        assertEquals(128.0, kept["systolicBloodPressure"].asDouble, 0.0)
        assertEquals(82.0, kept["diastolicBloodPressure"].asDouble, 0.0)
        assertEquals(70.0, kept["pulse"].asDouble, 0.0)
    }

    @Test
    fun fattyLiverLabValueIsSaved() {
        val kept = saveForm("/health/add_fatty_liver", "fatty_liver", R.id.fatty_liver_alt_form to "35")
        assertEquals(35.0, kept["alt"].asDouble, 0.0)
    }
}
