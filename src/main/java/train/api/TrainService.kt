/*
 * Module service contract for training features: weekly course tasks, risk assessment, plan
 * generation, onboarding and promotion checks, Bluetooth device upload, and walk courses. Default
 * values let callers leave out the callback, source, dialog flag and signature id.
 */
package train.api

import android.content.Context
import com.melranor.train.api.data.CourseTask
import router.ModuleService

interface TrainService : ModuleService {
    fun getCurrentWeekCourses(): List<CourseTask>?
    fun judgeRiskAssessment(
        context: Context,
        callback: (() -> Unit)? = null,
        source: String? = "",
        showDialog: Boolean = true
    )

    fun generateExerciseSolutionPlan()
    fun isOnBoarding(): Boolean
    fun showGotoPromotion(): Boolean
    fun uploadBluetoothDevice(name: String, address: String, version: String)
    fun showTrainPage()
    fun startWalkCourse(
        context: Context,
        resId: String,
        id: Int,
        isJoin: Boolean,
        questionId: String,
        signatureId: String? = null
    )
}
