/*
 * Shows a full-screen, swipeable preview of image paths inside a DraggableImageGalleryViewer, can
 * let the user delete the page on screen, and returns the remaining paths to the caller. The
 * companion's open and openAndResult helpers put the paths, a starting position and a delete flag
 * into extras. onCreate reads these back and builds viewer entries through setNewImages. The page
 * listener keeps currentPosition in step with swipes, so removeImage knows which path to drop. The
 * back button and the viewer's own close both go through close(), which returns the list under
 * "picList" before finishing.
 */
package com.melranor.image.viewer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.melranor.image.databinding.ImageActivityViewerBinding

// 繁杂的图片预览弹窗 有删除图片、左右轮播功能封装成页面，通过传不同参数进出

class ImagesViewerActivity : AppCompatActivity() {
    private lateinit var binding: ImageActivityViewerBinding
    /**
     * Paths currently shown; removeImage edits this list and close returns it as the result.
     */
    private val imagesList = arrayListOf<String>()
    /**
     * Index of the page on screen: first read from the extras, then set by pageChangeListener on
     * each selection and clamped by setNewImages.
     */
    private var currentPosition = 0
    /**
     * Cleared and rebuilt from the path list on every setNewImages call.
     */
    private val draggableImageList = ArrayList<DraggableImageInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .m3()
            .l3()
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .b1()
        binding = ImageActivityViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // galleryViewer is lazy, so this first access creates it with the page listener and the
        // close action already attached.
        binding.viewerLayout.addView(galleryViewer)
        intent.extras?.let {
            // getInt gives 0 when the key is absent.
            currentPosition = it.getInt(POSITION_KEY)
            val imageList = it.getStringArrayList(IMAGES_KEY)
            imageList?.let { images ->
                imagesList.addAll(images)
            }
            // Without a path list the activity was opened with draggable images only, shown below.
            if (imageList != null) setNewImages(imagesList)
            // The delete button shows only when SHOW_DELETE is true, and every companion helper
            // defaults that flag to false.
            binding.viewerDeleteImage.visibility = if (it.getBoolean(SHOW_DELETE)) View.VISIBLE else View.GONE
        }
        // A second way in: a serialized list of DraggableImageInfo under "draggableImages" plus a
        // clicked index. An absent or wrong-typed extra yields an empty list, and the viewer call
        // is then skipped.
        val draggableImages: ArrayList<DraggableImageInfo> =
            (intent.getSerializableExtra(PARAMS) as? ArrayList<DraggableImageInfo>) ?: arrayListOf()
        val clickIndex = intent.getIntExtra(INDEX, 0)
        if (draggableImages.isNotEmpty()) {
            // 开启弹窗
            galleryViewer.showImagesWithAnimator(draggableImages, clickIndex)
        }
        binding.viewerBackImage.setOnClickListener {
            close()
        }
        binding.viewerDeleteImage.setOnClickListener {
            removeImage()
        }
    }

    /**
     * Only onPageSelected does anything; the interface requires the other two callbacks.
     */
    private val pageChangeListener by lazy {
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
    }

    /**
     * Sized to fill viewerLayout, which receives it in onCreate.
     */
    private val galleryViewer: DraggableImageGalleryViewer by lazy {
        DraggableImageGalleryViewer(this, pageChangeListener).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            setActionListener(object : DraggableImageGalleryViewer.ActionListener {
                // Closing from inside the viewer also turns off the exit transition, which the
                // back button does not do.
                override fun closeViewer() {
                    close()
                    overridePendingTransition(0, 0)
                }
            })
        }
    }

    /**
     * Sets the result even when nothing was deleted; an activity opened with plain startActivity
     * delivers no result to anyone.
     */
    internal fun close() {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putStringArrayList("picList", imagesList)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun removeImage() {
        // Deletion goes by value, so every copy equal to the current path is removed. With
        // ["a","b","a"] at position 0, both "a" entries go and ["b"] is left.
        val image = imagesList.get(currentPosition)
        val it = imagesList.iterator()
        while (it.hasNext()) {
            if (image == it.next()) {
                it.remove()
            }
        }
        // Shows the viewer again with the shorter list. For example, deleting page 2 of three
        // leaves a size of 2, so the position is clamped to 1.
        setNewImages(imagesList)
    }

    private fun setNewImages(list: ArrayList<String>) {
        // An empty list, such as after deleting the last image, closes the activity with an empty
        // "picList".
        if (list.isEmpty())
            close()
        if (currentPosition >= list.size)
            currentPosition = imagesList.size - 1
        draggableImageList.clear()
        list.forEach {
            // 构建预览图片信息
            val m = ImageViewerHelper.createImageDraggableParamsWithWHRadio(
                null,
                it,
                "",
                0L,
                false
            )
            draggableImageList.add(m)
        }
        // Not reached with an empty list, so the viewer is never asked to show zero images from
        // this path.
        if (draggableImageList.isNotEmpty()) {
            // 开启弹窗
            galleryViewer.showImagesWithAnimator(draggableImageList, currentPosition)
        }
    }

    companion object {
        private const val IMAGES_KEY = "images"
        private const val POSITION_KEY = "position"
        private const val PARAMS = "draggableImages"
        private const val INDEX = "index"
        private const val SHOW_DELETE = "showDelete"

        /**
         * openAndResult passes this code; callers match it in onActivityResult and read "picList"
         * from the returned extras.
         */
        const val REQUEST_CODE_IMAGE_VIEWER = 1003

        /**
         * Starts the activity without asking for a result; both open overloads use it.
         */
        private fun start(context: Context, bundle: Bundle) {
            val intent = Intent(context, ImagesViewerActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        fun open(context: Context, image: String, showDelete: Boolean = false) {
            val bundle = Bundle()
            bundle.putStringArrayList(IMAGES_KEY, arrayListOf(image))
            bundle.putInt(POSITION_KEY, 0)
            bundle.putBoolean(SHOW_DELETE, showDelete)
            start(context, bundle)
        }

        fun open(context: Context, images: ArrayList<String>, position: Int = 0, showDelete: Boolean = false) {
            val bundle = Bundle()
            bundle.putStringArrayList(IMAGES_KEY, images)
            bundle.putInt(POSITION_KEY, position)
            bundle.putBoolean(SHOW_DELETE, showDelete)
            start(context, bundle)
        }

        /**
         * Every openAndResult overload sends the same three extras and REQUEST_CODE_IMAGE_VIEWER,
         * whether it takes a list or a single path.
         */
        fun openAndResult(activity: Activity, images: ArrayList<String>, position: Int = 0, showDelete: Boolean = false) {
            val intent = Intent(activity, ImagesViewerActivity::class.java)
            val bundle = Bundle()
            bundle.putStringArrayList(IMAGES_KEY, images)
            bundle.putInt(POSITION_KEY, position)
            bundle.putBoolean(SHOW_DELETE, showDelete)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, REQUEST_CODE_IMAGE_VIEWER, bundle)
        }

        fun openAndResult(activity: Activity, image: String, position: Int = 0, showDelete: Boolean = false) {
            val intent = Intent(activity, ImagesViewerActivity::class.java)
            val bundle = Bundle()
            bundle.putStringArrayList(IMAGES_KEY, arrayListOf(image))
            bundle.putInt(POSITION_KEY, position)
            bundle.putBoolean(SHOW_DELETE, showDelete)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, REQUEST_CODE_IMAGE_VIEWER, bundle)
        }

        /**
         * Because it starts from the fragment, the result arrives in that fragment's
         * onActivityResult.
         */
        fun openAndResult(fragment: Fragment, image: String, position: Int = 0, showDelete: Boolean = false) {
            val intent = Intent(fragment.context, ImagesViewerActivity::class.java)
            val bundle = Bundle()
            bundle.putStringArrayList(IMAGES_KEY, arrayListOf(image))
            bundle.putInt(POSITION_KEY, position)
            bundle.putBoolean(SHOW_DELETE, showDelete)
            intent.putExtras(bundle)
            fragment.startActivityForResult(intent, REQUEST_CODE_IMAGE_VIEWER, bundle)
        }
    }
}
