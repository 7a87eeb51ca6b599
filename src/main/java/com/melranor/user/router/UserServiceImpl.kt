/*
 * Routes user-module navigation and notification-clock setup to their screens and services. Each
 * nav method passes its Context, and a request code when it takes one, to an Activity companion
 * starter. init does nothing. showNotificationClock opens a dialog whose confirm callback
 * serializes the chosen days and time to JSON and sends them through SettingRepository on the IO
 * dispatcher. A local enabled flag is stored only when the reply state is Success.
 */
package com.melranor.user.router

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.melranor.base.util.KvStore
import com.melranor.network.basedata.State
import com.melranor.user.bloodfat.ui.UploadBloodFatActivity
import com.melranor.user.bodyrecord.ui.AddBodyPhotoActivity
import com.melranor.user.setting.data.SettingClockData
import com.melranor.user.setting.repo.SettingRepository
import com.melranor.user.setting.ui.TrainNotificationDialog
import com.melranor.user.trainrecord.ui.TrainRecordListActivity
import com.melranor.user.beldavo.ui.UploadBeldavoActivity
import com.melranor.user.weight.ui.UploadWeightActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import route.RouteAnnotation
import com.melranor.user.api.router.IUserService as UserService
import user.NotificationClockService

@RouteAnnotation("/user/service")
class UserServiceImpl : UserService, NotificationClockService {

    override fun init(bundle: Bundle?) {
    }

    override fun navRecordBodyPhoto(context: Context, requestCode: Int) {
        AddBodyPhotoActivity.Companion.startWithTaskId(context, requestCode)
    }

    override fun navRecordWeight(context: Context, requestCode: Int) {
        UploadWeightActivity.Companion.launch(context, requestCode)
    }

    override fun navRecordBloodFat(context: Context, requestCode: Int) {
        UploadBloodFatActivity.Companion.start(context, requestCode)
    }

    /**
     * Unlike the other nav methods, this one takes no request code, so the caller cannot get a
     * result back through one.
     */
    override fun navRecordTrain(context: Context) {
        TrainRecordListActivity.Companion.start(context)
    }

    override fun navBeldaVo(context: Context, requestCode: Int) {
        UploadBeldavoActivity.Companion.start(context, requestCode)
    }

    override fun showNotificationClock(fragmentManager: FragmentManager) {
        TrainNotificationDialog.Companion.show(1, confirm = { list, hour, minute ->
            val repository = SettingRepository()
            MainScope().launch {
                try {
                    withContext(Dispatchers.IO) {
                        val data = SettingClockData(list, 1, hour, minute)
                        val json = Gson().toJson(data)
                        // The body is labelled application/json so the repository sends the
                        // serialized SettingClockData as JSON.
                        val body = json.toRequestBody("application/json".toMediaType())

                        val state = repository.saveSettingClockConfig(body).state
                        // Remember that the clock was enabled once the server accepted it
                        if (state == State.Success) {
                            KvStore.getInstance().putBoolean("train_notification_clock_enable", true)
                        }
                    }
                } catch (e: Exception) {
                    // Any failure, including a network or serialization error, is only printed, so
                    // the enabled flag keeps its earlier value.
                    e.printStackTrace()
                }
            }
        }) {
            // The trailing lambda passes the caller's FragmentManager to the object it receives.
            it.fragmentManager = fragmentManager
        }
    }
}
