package com.melranor.user

import android.app.Application
import android.os.Looper
import com.melranor.user.weight.viewmodel.UploadWeightViewModel
import org.junit.Assert.assertEquals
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
        vm.toastMessage.observeForever { toasts.add(it) }
        vm.updateWeight("24.9")
        vm.upload()
        idle()
        vm.updateWeight("200.1")
        vm.upload()
        idle()
        assertEquals(listOf("体重最小值为 25KG", "体重最大值为 200KG"), toasts)
    }
}
