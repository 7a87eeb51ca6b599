/*
 * Shows a full-screen draggable gallery of image paths, lets the user delete the displayed image,
 * and on closing returns the remaining paths as its result. The page listener keeps
 * currentPosition on the visible page, deletion reads it and rebuilds the gallery from imagesList,
 * and every close path ends in setResultAndFinish.
 */
package com.melranor.viaui.picture.viewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.umeng.pagesdk.PageManger
import com.melranor.viaui.databinding.ImageActivityViewerBinding

class ImagesViewerActivity : AppCompatActivity() {
    /**
     * Paths being shown; deletion edits this list in place, and it is the list returned under
     * "picList".
     */
    private val imagesList = ArrayList<String>()
    /**
     * Gallery entries, rebuilt from imagesList on every showImages call.
     */
    private val draggableImages = ArrayList<DraggableImageInfo>()

    companion object {
        private fun launchWithBundle(context: Context, bundle: Bundle) {
            val intent = Intent(context, ImagesViewerActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        // These extra keys are the ones onCreate reads; position picks the first page and
        // showDelete decides whether the delete button is visible.
        fun start(context: Context, images: ArrayList<String>, position: Int, showDelete: Boolean) {
            launchWithBundle(context, Bundle().apply {
                putStringArrayList("images", images)
                putInt("position", position)
                putBoolean("showDelete", showDelete)
            })
        }

        fun finishWithResult(activity: ImagesViewerActivity) {
            activity.setResultAndFinish()
        }

        // Called on each page selection so that deletion targets the page on screen.
        fun setCurrentPosition(activity: ImagesViewerActivity, position: Int) {
            activity.currentPosition = position
        }
    }

    private lateinit var binding: ImageActivityViewerBinding
    private var currentPosition = 0
    /**
     * Lazy so the view is built only when onCreate adds it to the layout, after the activity has a
     * context; pageChangeListener is resolved at that point too.
     */
    private val galleryViewer by lazy {
        DraggableImageGalleryViewer(this, pageChangeListener).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            setActionListener(GalleryViewerListener(this@ImagesViewerActivity))
        }
    }
    private val pageChangeListener by lazy { PageChangeListener(this@ImagesViewerActivity) }

    /**
     * The result holds the list as it stands after any deletions.
     */
    private fun setResultAndFinish() {
        val result = Intent()
        val bundle = Bundle().apply {
            putStringArrayList("picList", imagesList)
        }
        result.putExtras(bundle)
        setResult(RESULT_OK, result)
        finish()
    }

    private fun onCloseClicked(view: View) {
        setResultAndFinish()
    }

    private fun onDeleteClicked(view: View) {
        deleteCurrentImage()
    }

    private fun deleteCurrentImage() {
        // Every entry equal to the current path is removed, so duplicates go together:
        // ["a","b","a"] at position 2 leaves ["b"], and showImages then moves the position to 0.
        val shouldRemoved = imagesList[currentPosition]
        val iterator = imagesList.iterator()
        while (iterator.hasNext()) {
            if (shouldRemoved == iterator.next()) {
                iterator.remove()
            }
        }
        showImages(imagesList)
    }

    private fun showImages(images: ArrayList<String>) {
        // This does not return; with no images the loop adds nothing and the guard below skips the
        // gallery update.
        if (images.isEmpty()) {
            setResultAndFinish()
        }
        // Clamps to the last page after a removal, e.g. position 3 in a list now of 3 becomes 2.
        if (currentPosition >= images.size) {
            currentPosition = imagesList.size - 1
        }
        draggableImages.clear()
        for (index in images) {
            draggableImages.add(DraggableImageInfoHelper.create(null, index, "", 0L, false))
        }
        if (draggableImages.isNotEmpty()) {
            galleryViewer.showImages(draggableImages, currentPosition)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        // Transparent system bars plus hidden bars give a full-screen view.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        binding = ImageActivityViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.flImageViewer.addView(galleryViewer)
        intent.extras?.run {
            // Read before showImages so the gallery opens on the requested page; a missing key
            // gives 0.
            currentPosition = getInt("position")
            getStringArrayList("images")?.let { imagesList.addAll(it) }
            // Without a path list the activity was opened with draggable images only, shown below.
            if (containsKey("images")) showImages(imagesList)
            binding.ivViewerDelete.visibility =
                if (getBoolean("showDelete")) View.VISIBLE else View.GONE
        }
        // Second launch form: ready-made entries under "draggableImages", opened at "index"; these
        // bypass imagesList, so deletion and the returned list see only the path list.
        val images = intent.getSerializableExtra("draggableImages") as? ArrayList<DraggableImageInfo>
            ?: ArrayList()
        val index = intent.getIntExtra("index", 0)
        if (images.isNotEmpty()) {
            galleryViewer.showImages(images, index)
        }
        binding.ivViewerBack.setOnClickListener { view -> onCloseClicked(view) }
        binding.ivViewerDelete.setOnClickListener { view -> onDeleteClicked(view) }
        PageManger.onTracePageEnd(this, "onCreate", true)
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
}
