/*
 * Binds each body-photo item to a row that shows its front and side pictures, each sized for its
 * view, plus the record date. Tapping the delete area logs an analytics event. It then passes the
 * fragment manager, the row's position and the item id to the view model's delete dialog. Tapping
 * either picture first runs the optional callback. It then opens the full-screen viewer on both
 * pictures, starting at the one tapped.
 */
package com.melranor.user.bodyrecord.adapter

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.analytics.TrackUtil
import com.melranor.user.bodyrecord.data.BodyPhotoData as BodyPhotoItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melranor.base.adapter.BaseAdapter
import com.melranor.base.extension.onClick
import com.melranor.base.util.TimeUtils
import com.melranor.base.util.UrlUtils
import com.melranor.user.R
import com.melranor.user.bodyrecord.viewmodel.BodyPhotoViewModel
import com.melranor.user.databinding.UserRecyclerItemBodyPhotoBinding
import com.melranor.viaui.picture.viewer.ImagesViewerActivity

/**
 * When onPictureClick is null, tapping a picture only opens the viewer.
 */
class BodyPhotoAdapter(
    private val fm: FragmentManager,
    private val viewModel: BodyPhotoViewModel,
    private val onPictureClick: (() -> Unit)?
) : BaseAdapter<BodyPhotoItem, BaseViewHolder>(R.layout.user_recycler_item_body_photo) {

    override fun convert(holder: BaseViewHolder, item: BodyPhotoItem) {

        UserRecyclerItemBodyPhotoBinding.bind(holder.itemView).apply {
            // A null sized URL means there is nothing to load, so the placeholder is set directly
            // on the view.
            val frontImageUrl = UrlUtils.resizeImageUrlForView(frontImage, item.frontPicture)
            if (frontImageUrl != null) {
                frontImage.loadImage(frontImageUrl, R.drawable.image_placeholder)
            } else {
                frontImage.setImageResource(R.drawable.image_placeholder)
            }

            val flankImageUrl = UrlUtils.resizeImageUrlForView(flankImage, item.profilePicture)
            if (flankImageUrl != null) {
                flankImage.loadImage(flankImageUrl, R.drawable.image_placeholder)
            } else {
                flankImage.setImageResource(R.drawable.image_placeholder)
            }
            val record =
                TimeUtils.parseTimestamp(item.time)
            recordTimeText.text =
                TimeUtils.formatMillis(record, "yyyy年MM月dd日")

            deleteLayout.onClick {
                TrackUtil.trackEvent("c_deletePicture_135", "recordPictures")
                viewModel.showDeleteDialog(
                    fm,
                    holder.layoutPosition,
                    item.id
                )
            }
            frontImage.onClick {
                onPictureClick?.invoke()
                launchViewer(holder.itemView.context, item, 0)
            }
            flankImage.onClick {
                onPictureClick?.invoke()
                launchViewer(holder.itemView.context, item, 1)
            }
        }
    }

    /**
     * One list is shared by every launch and is cleared each time. It holds the front path at
     * index 0 and the side path at index 1, so index 0 opens the front picture and 1 opens the
     * side one.
     */
    private val picturePaths = ArrayList<String>()
    private fun launchViewer(context: Context, item: BodyPhotoItem, index: Int) {
        picturePaths.clear()
        picturePaths.add(item.frontPicture)
        picturePaths.add(item.profilePicture)

        ImagesViewerActivity.start(context, picturePaths, index,false)
    }
}
