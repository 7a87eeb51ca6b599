/*
 * Calls the form view models directly with values just outside their limits and collects what they
 * post to their LiveData. Each message lands only after the main looper runs, so idle() follows
 * every upload or check whose message is read.
 */
package com.melranor.user

import android.app.Application
import android.os.Looper
import com.melranor.user.bloodfat.viewmodel.UploadBloodFatViewModel
import com.melranor.user.bloodpressure.viewmodel.AddBloodPressureViewModel
import com.melranor.user.weight.viewmodel.UploadWeightViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The input checks the record forms make before anything is sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordFormRulesTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun weightOutsideTwentyFiveToTwoHundredKgIsRefused() {
        val vm = UploadWeightViewModel()
        val toasts = ArrayList<String>()
        // observeForever collects every toast without needing a lifecycle owner.
        vm.toastMessage.observeForever { toasts.add(it) }
        // 24.9 is 0.1 under the 25 kg floor, and 200.1 is 0.1 over the 200 kg ceiling.
        vm.updateWeight("24.9")
        vm.upload()
        idle()
        vm.updateWeight("200.1")
        vm.upload()
        idle()
        // what the field holds after the digits before the point of "12." are deleted at once
        vm.updateWeight(".")
        vm.upload()
        idle()
        // The lone point is refused with the minimum message, as a value under 25.
        assertEquals(listOf("体重最小值为 25KG", "体重最大值为 200KG", "体重最小值为 25KG"), toasts)
    }

    @Test
    fun bloodPressureIsRefusedOutsideItsRangesOrWhenTheHighIsNotAboveTheLow() {
        val vm = AddBloodPressureViewModel()
        val tips = ArrayList<String>()
        vm.getErrorLiveData().observeForever { tips.add(it) }
        vm.systolic = "201"
        vm.diastolic = "39"
        vm.pulse = "181"
        // Each of 201, 39 and 181 fails its own range check.
        assertFalse(vm.isSystolicValid() || vm.isDiastolicValid() || vm.isPulseValid())
        vm.systolic = "120"
        vm.diastolic = "80"
        vm.pulse = "70"
        assertTrue(vm.isSystolicValid() && vm.isDiastolicValid() && vm.isPulseValid() && vm.checkPressureOrder())
        // Equal high and low fail the order check: the high must be strictly above the low.
        vm.diastolic = "120"
        assertFalse(vm.checkPressureOrder())
        idle()
        // Only the order check's message is collected; the range checks above add nothing to the
        // list.
        assertEquals(listOf("温馨提示：高压须大于低压，请重新填写！"), tips)
    }

    @Test
    fun aLipidValueOutsideZeroToTenIsRefused() {
        val vm = UploadBloodFatViewModel()
        val toasts = ArrayList<String>()
        vm.toastMessage.observeForever { toasts.add(it) }
        vm.triglyceride = "1.70"
        // Only HDL is out of range, by 0.01, so the single toast names that field; the other three
        // values lie inside 0 to 10.
        vm.hdlCholesterol = "10.01"
        vm.ldlCholesterol = "3.46"
        vm.totalCholesterol = "5.21"
        vm.submitReport()
        idle()
        assertEquals(listOf("高密度脂蛋白胆固醇范围：0.0~10.0 mmol/L"), toasts)
    }
}
