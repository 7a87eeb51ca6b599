/*
 * Sends an incoming "/train/course" request either to a pre-course questionnaire or straight to
 * CourseTrainActivity, then finishes itself. onCreate folds an optional JSON task into the intent
 * extras before choosing; the lifecycle overrides only wrap the superclass calls in page and
 * launch tracing.
 */
package com.melranor.train.test.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.efs.sdk.launch.LaunchManager
import com.google.gson.Gson
import com.umeng.pagesdk.PageManger
import com.melranor.train.api.data.CourseTask
import router.Router
import route.RouteAnnotation

@RouteAnnotation("/train/course")
class CourseTrainGuideActivity : AppCompatActivity() {

    /**
     * Filled by Router.inject; when non-empty it is parsed as a CourseTask and replaces any
     * "course_task" extra.
     */
    var taskJson: String? = null

    private var mBundle: Bundle? = null

    /**
     * Passes the received extras on unchanged; with no extras nothing starts, but the activity
     * still finishes.
     */
    private fun openCourse() {
        mBundle?.let {
            startActivity(Intent(this, CourseTrainActivity::class.java).putExtras(it))
        }

        finish()
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        Router.inject(this)
        mBundle = intent.extras
        // Runs after Router.inject and after mBundle is read; if the intent carried no extras,
        // mBundle is null and the parsed task is not kept.
        if(!taskJson.isNullOrEmpty() ){
            try{
                val task = Gson().fromJson( taskJson, CourseTask::class.java)
                mBundle?.putSerializable( "course_task", task)
            }catch(e:Exception){
                e.printStackTrace()
            }

        }
        val task = mBundle?.getSerializable("course_task") as CourseTask?
        val questionList = task?.courseBeforeQuestionList
        // Only the first question is checked: an empty URL there opens the course even if later
        // entries have URLs.
        if (!questionList.isNullOrEmpty()) {
            val url = questionList[0].questionnaireUrl
            if (url.isNullOrEmpty()) {
                openCourse()
            }else{
                // Show the pre-course questionnaire instead of starting the course
                finish()
                Router.build(questionList[0].questionnaireUrl).navigate(this)
            }
        } else {
            openCourse()
        }
        PageManger.onTracePageEnd(this, "onCreate", true)
    }
}
