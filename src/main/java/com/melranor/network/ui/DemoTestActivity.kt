/*
 * Starts two separate file uploads through UploadManager, each driven by its own start and stop
 * buttons and reported in its own TextView. Each upload is keyed by an id string, "file1" or
 * "file2", and the cancel buttons use the same keys, so those strings must match. The listener
 * callbacks write progress and outcome into the views. The success, finish and error callbacks
 * launch onto scope, which is also handed to UploadManager and cancelled in onDestroy. The
 * lifecycle overrides wrap their super calls with page tracing calls.
 */
package com.melranor.network.ui

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.fenvivia.FenviViaApi
import com.efs.sdk.launch.LaunchManager
import com.umeng.pagesdk.PageManger
import com.melranor.network.R
import com.melranor.network.enmu.Category
import com.melranor.network.enmu.SourceType
import com.melranor.network.http.NetworkManager
import com.melranor.network.upload.UploadListener
import com.melranor.network.upload.UploadManager
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DemoTestActivity : AppCompatActivity() {
	private lateinit var btnStart1: Button
	private lateinit var btnStop1: Button
	private lateinit var textView1: TextView

	private lateinit var btnStart2: Button
	private lateinit var btnStop2: Button
	private lateinit var textView2: TextView

	private lateinit var btnStopAll: Button

	/**
	 * MainScope runs its coroutines on the main dispatcher, so the text updates launched from
	 * upload callbacks reach the views on the UI thread. Once onDestroy cancels it, later launch
	 * calls start nothing.
	 */
	private val scope = MainScope()

	private val service: FenviViaApi by lazy {
		NetworkManager.instance.createService(FenviViaApi::class.java)
	}

	private fun stepOne() {
		val file = File("/data/data/com.melranor.patient/DSC00458.png")

		// The four callbacks share textView1, so whichever callback fires last decides what stays
		// on screen.
		val uploadListener = object : UploadListener {
			override fun onProgress(uploadId: String, progress: Int) {
				textView1.text = progress.toString()
			}

			override fun onSuccess(uploadId: String, url: String?, fileRecordId: String?) {
				scope.launch {
					textView1.text = "${uploadId}" + "finish"
				}

			}

			override fun onFinish(uploadId: String, success: Boolean, error: String?) {
				scope.launch {
					textView1.text = "${uploadId}" + "cancel" + error
				}

			}

			override fun onError(uploadId: String, error: String?) {
				scope.launch {
					textView1.text = "${uploadId}" + "error" + error
				}

			}
		}
		// The id "file1" is the key that stopFile1 later passes to cancelUpload. The same scope is
		// passed so that upload work can be tied to this activity's lifetime.
		UploadManager.uploadSingleFile(this.applicationContext, "file1", file, Category.SCIENCE_CONTENT, SourceType.BLOOD_LIPID, uploadListener, scope)
	}

	private fun stepTwo() {
		val file = File("/data/data/com.melranor.patient/DSC00116.ARW")

		val uploadListener = object : UploadListener {
			override fun onProgress(uploadId: String, progress: Int) {
				textView2.text = progress.toString()
			}

			override fun onSuccess(uploadId: String, url: String?, fileRecordId: String?) {
				scope.launch {
					textView2.text = "${uploadId}" + "finish"
				}
			}

			override fun onFinish(uploadId: String, success: Boolean, error: String?) {
				scope.launch {
					textView2.text = "${uploadId}" + "cancel" + error
				}
			}

			override fun onError(uploadId: String, error: String?) {
				scope.launch {
					textView2.text = "${uploadId}" + "error" + error
				}
			}
		}

		// Uses its own id, "file2", so it can be cancelled without touching the first upload,
		// while stopAll reaches both.
		UploadManager.uploadSingleFile(this.applicationContext, "file2", file, Category.SCIENCE_CONTENT, SourceType.BLOOD_LIPID, uploadListener, scope)
	}

	private fun stopAll() {
		// Cancels every upload UploadManager tracks, not only the ones keyed here.
		UploadManager.cancelAllUploads()
	}

	private fun stopFile1() {
		UploadManager.cancelUpload("file1")
	}

	private fun stopFile2() {
		UploadManager.cancelUpload("file2")
	}

	override fun onCreate(savedInstanceState: Bundle?) {

		      // Page tracing runs before super.onCreate. The PageManger begin call here and its
		      // end call at the bottom bracket all of the view setup.
		      LaunchManager.onTracePage(this,"page_onCreate", true);
      PageManger.onTracePageBegin(this,"onCreate",true);
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_demo_test)

		// The !! throws a NullPointerException right away if the layout lacks this id, so a
		// missing view fails in onCreate rather than on the first click.
		btnStart1 = findViewById(R.id.step_one)!!
		btnStop1 = findViewById(R.id.stop_one)!!
		textView1 = findViewById(R.id.textview)!!

		btnStart2 = findViewById(R.id.step_two)!!
		btnStop2 = findViewById(R.id.stop_two)!!
		textView2 = findViewById((R.id.textview2))!!

		btnStopAll = findViewById(R.id.stop_all)!!

		btnStart1.setOnClickListener {
			stepOne()
		}
		btnStop1.setOnClickListener {
			stopFile1()
		}
		btnStart2.setOnClickListener {
			stepTwo()
		}
		btnStop2.setOnClickListener {
			stopFile2()
		}
		btnStopAll.setOnClickListener {
			stopAll()
		}
		      PageManger.onTracePageEnd(this,"onCreate",true);
	}

	override fun onPause() {
		      PageManger.onTracePageBegin(this,"onPause",true);
		super.onPause()
		      PageManger.onTracePageEnd(this,"onPause",true);
	}

	override fun onRestart() {
		      LaunchManager.onTracePage(this,"page_onReStart", true);
		super.onRestart()
	}

	override fun onResume() {
		      PageManger.onTracePageBegin(this,"onResume",true);
		super.onResume()
		      PageManger.onTracePageEnd(this,"onResume",true);
		      LaunchManager.onTracePage(this,"page_onResume", false);
	}

	override fun onStart() {
		      LaunchManager.onTracePage(this,"page_onStart", true);
		      PageManger.onTracePageBegin(this,"onStart",true);
		super.onStart()
		      PageManger.onTracePageEnd(this,"onStart",true);
	}

	override fun onStop() {
		      LaunchManager.onTracePage(this,"page_onStop", true);
		super.onStop()
	}

	override fun onDestroy() {
		// The scope is cancelled before super.onDestroy, so callbacks that arrive after
		// destruction no longer schedule writes to the views.
		scope.cancel()
		super.onDestroy()
	}
}
