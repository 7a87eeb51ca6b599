/*
 * Holds training-module singletons that init sets up: a coroutine scope, the course and step-test
 * databases, and network tracking on the shared HTTP client. Reading a lateinit field before init
 * runs throws.
 */
package train.app

import android.app.Application
import com.melranor.network.http.NetworkManager
import com.melranor.train.database.course.LocalCourseDatabase
import com.melranor.train.database.steptest.LocalStepTestDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import router.Router
import tracking.NetworkTracking
import train.api.TrainService

object TrainAppHolder {
    lateinit var scope: CoroutineScope
    lateinit var localCourseDatabase: LocalCourseDatabase
    lateinit var localStepTestDatabase: LocalStepTestDatabase
    fun init(application: Application) {
        // SupervisorJob keeps one failing child coroutine from cancelling the others in this
        // scope.
        scope = CoroutineScope(SupervisorJob())
        localCourseDatabase = LocalCourseDatabase.getDatabase(application)
        localStepTestDatabase = LocalStepTestDatabase.getDatabase(application)
        NetworkTracking.attach(NetworkManager.client, TrackingCallback())
        Router.build("/train/service").navigation() as TrainService
    }
}
