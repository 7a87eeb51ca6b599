/*
 * Binds each body-photo item to a compact row that shows only its front and side pictures, each
 * sized for its view. This row shows no date and handles no taps.
 */
package com.melranor.user.bodyrecord.adapter

import android.annotation.SuppressLint
import com.melranor.user.bodyrecord.data.BodyPhotoData as BodyPhotoItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melranor.base.adapter.BaseAdapter
import com.melranor.base.util.UrlUtils
import com.melranor.user.R
import com.melranor.user.databinding.UserRecyclerItemBodyPhotoSmallBinding

/**
 * Takes no constructor arguments, so each row depends only on its item's two picture paths.
 */
class BodyPhotoSmallAdapter : BaseAdapter<BodyPhotoItem, BaseViewHolder>(R.layout.user_recycler_item_body_photo_small) {

    private val picturePaths = ArrayList<String>()

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, item: BodyPhotoItem) {

        UserRecyclerItemBodyPhotoSmallBinding.bind(holder.itemView).apply {
            // The URL is sized for this view; a null result skips loading, and
            // user_body_photo_default is shown in place of the picture.
            val frontImageUrl = UrlUtils.resizeImageUrlForView(frontImage, item.frontPicture)
            if (frontImageUrl != null) {

                frontImage.loadImage(frontImageUrl, R.drawable.user_body_photo_default)
            } else {
                frontImage.setImageResource(R.drawable.user_body_photo_default)
            }

            // The side view is filled from profilePicture of the same item, so every row pairs one
            // item's two pictures.
            val flankImageUrl = UrlUtils.resizeImageUrlForView(flankImage, item.profilePicture)
            if (flankImageUrl != null) {
                flankImage.loadImage(flankImageUrl, R.drawable.user_body_photo_default)
            } else {
                flankImage.setImageResource(R.drawable.user_body_photo_default)
            }
        }

    }
}
