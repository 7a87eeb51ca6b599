/*
 * Extension functions that load an image from a URL, a Drawable or a drawable resource id into an
 * ImageView, plus FragmentActivity extensions that open a PictureSelector picker or camera. The
 * loaders build a RequestOptions whose transform starts with CenterCrop and then applies either
 * CircleCrop or a RoundedCornersTransformation. Most of them also pass a second request from
 * glideRequestBuilder to E1, built with the same options so it gets the same shape. The picker
 * functions each make one PictureSelector chain, attach GlideEngine, optionally attach
 * CompressEngine and a crop engine, and end with the call that takes the result callback.
 */
package com.melranor.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import callback.ResultCallback
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.melranor.image.engine.CircleCropEngine
import com.melranor.image.engine.CompressEngine
import com.melranor.image.engine.CropEngine
import com.melranor.image.engine.GlideEngine
import com.melranor.image.transformations.RoundedCornersTransformation

/**
 * Uses the passed context for both the main request and the one from glideRequestBuilder, instead
 * of the view's own context; a null placeholder makes the second request load
 * R.drawable.image_placeholder.
 */
fun ImageView.displayCircleImage(
    context: Context,
    url: String,
    placeholder: Drawable?
) {
    // CenterCrop runs before CircleCrop, so the image is first scaled to fill the view's bounds
    // and only then cut to a circle.
    val optionTemp = RequestOptions().transform(CenterCrop(), CircleCrop())
    ImageLoader.with(context).load(url).apply(optionTemp)
        .E1(glideRequestBuilder(context, optionTemp, placeholder)).into(this)
}

fun ImageView.displayCircleImage(url: String) {
    val options = RequestOptions().transform(CenterCrop(), CircleCrop())
    ImageLoader.with(context).load(url).apply(options)
        .E1(glideRequestBuilder(context, options, null)).into(this)
}

fun ImageView.displayCircleImage(url: String, placeholder: Drawable) {
    val options = RequestOptions().transform(CenterCrop(), CircleCrop())
    ImageLoader.with(context).load(url).apply(options)
        .E1(glideRequestBuilder(context, options, placeholder)).into(this)
}

/**
 * Unlike the other circle overloads, this one builds no request through glideRequestBuilder; the
 * two resource ids go straight to x0 and y.
 */
fun ImageView.displayCircleImage(url: String, errorHolder: Int, placeHolder: Int) {
    val options = RequestOptions().transform(CenterCrop(), CircleCrop())
    ImageLoader.with(context).load(url).apply(options).x0(errorHolder).y(placeHolder).into(this)
}


fun ImageView.displayImage(
    context: Context,
    url: String,
    placeholder: Drawable?
) {
    val optionTemp = RequestOptions()
    // Only a non-null placeholder reaches y0; a null one leaves optionTemp without that call.
    if (placeholder != null) {
        optionTemp.y0(placeholder)
    }
    optionTemp.m()
    ImageLoader.with(context).load(url).apply(optionTemp)
        .into(this)
}

fun ImageView.displayImage(
    url: String
) {
    val optionTemp = RequestOptions()
    optionTemp?.m()
    ImageLoader.with(context).load(url).apply(optionTemp)
        .into(this)
}

fun ImageView.displayImage(url: String, placeholder: Drawable) {
    val optionTemp = RequestOptions()
    optionTemp?.y0(placeholder)
    optionTemp?.m()
    ImageLoader.with(context).load(url).apply(optionTemp)
        .into(this)
}

/**
 * Rounds all corners by imageRadius after CenterCrop; the default errorHolder of 0 adds nothing to
 * the options.
 */
fun ImageView.displayRadiusImage(
    url: String,
    imageRadius: Int,
    errorHolder: Int = 0,
) {
    val options = RequestOptions().transform(
        CenterCrop(),
        RoundedCornersTransformation(imageRadius, 0, RoundedCornersTransformation.CornerType.ALL)
    )
    // Only positive ids reach v0, so 0 or a negative value is ignored; this runs before
    // glideRequestBuilder receives the same options object.
    if (errorHolder > 0) {
        options.v0(errorHolder)
    }
    ImageLoader.with(context).load(url).apply(options)
        .E1(glideRequestBuilder(context, options, null)).into(this)
}

fun ImageView.displayRadiusImage(
    url: String,
    imageRadius: Int,
    placeHolder: Drawable?,
    errorHolder: Int = 0,
) {
    val options = RequestOptions().transform(
        CenterCrop(),
        RoundedCornersTransformation(imageRadius, 0, RoundedCornersTransformation.CornerType.ALL)
    )
    if (errorHolder > 0) {
        options.v0(errorHolder)
    }
    ImageLoader.with(context).load(url).apply(options)
        .E1(glideRequestBuilder(context, options, placeHolder)).into(this)
}

fun ImageView.displayRadiusImage(
    context: Context,
    url: String,
    imageRadius: Int,
    placeHolder: Drawable?,
    errorHolder: Int = 0,
) {
    val options = RequestOptions().transform(
        CenterCrop(),
        RoundedCornersTransformation(imageRadius, 0, RoundedCornersTransformation.CornerType.ALL)
    )
    if (errorHolder > 0) {
        options.v0(errorHolder)
    }
    ImageLoader.with(context).load(url).apply(options)
        .E1(glideRequestBuilder(context, options, placeHolder)).into(this)
}

/**
 * Loads the Drawable itself rather than a URL; a null imageId is passed to load as it is.
 */
fun ImageView.displayRadiusImage(imageId: Drawable?, imageRadius: Int) {
    val options = RequestOptions().transform(
        CenterCrop(),
        RoundedCornersTransformation(imageRadius, 0, RoundedCornersTransformation.CornerType.ALL)
    )
    ImageLoader.with(context).load(imageId).apply(options)
        .E1(glideRequestBuilder(context, options, null)).into(this)
}

/**
 * Because imageId has a default but imageRadius does not, a caller who leaves out imageId must
 * name the argument, e.g. displayRadiusImage(imageRadius = 8).
 */
fun ImageView.displayRadiusImage(
    @DrawableRes imageId: Int = 0,
    imageRadius: Int,
    errorHolder: Int = 0,
) {
    val options = RequestOptions().transform(
        CenterCrop(),
        RoundedCornersTransformation(imageRadius, 0, RoundedCornersTransformation.CornerType.ALL)
    )
    if (errorHolder > 0) {
        options.v0(errorHolder)
    }
    ImageLoader.with(context).load(imageId).apply(options)
        .E1(glideRequestBuilder(context, options, null)).into(this)
}

fun ImageView.displayRadiusImage(
    context: Context,
    @DrawableRes imageId: Int = 0,
    imageRadius: Int,
    placeHolder: Drawable?,
    errorHolder: Int = 0,
) {
    val options = RequestOptions().transform(
        CenterCrop(),
        RoundedCornersTransformation(imageRadius, 0, RoundedCornersTransformation.CornerType.ALL)
    )
    if (errorHolder > 0) {
        options.v0(errorHolder)
    }
    ImageLoader.with(context).load(imageId).apply(options)
        .E1(glideRequestBuilder(context, options, placeHolder)).into(this)
}


/**
 * Passes cornerType in place of the fixed CornerType.ALL used by the other radius overloads. A
 * null or empty imageUrl both fall back to imageId, e.g. imageUrl = null with imageId =
 * R.drawable.x loads the resource.
 */
fun ImageView.displayRadiusImageWithType(
    @DrawableRes imageId: Int = 0,
    imageUrl: String? = null,
    imageRadius: Int,
    errorHolder: Int = 0,
    cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL,
    placeHolder: Drawable? = null,
) {
    val options = RequestOptions().transform(
        CenterCrop(),
        RoundedCornersTransformation(imageRadius, 0, cornerType)
    )
    if (errorHolder > 0) {
        options.v0(errorHolder)
    }
    // Falls back to the drawable resource when no URL is given
    ImageLoader.with(context).load(if (imageUrl.isNullOrEmpty()) imageId else imageUrl).apply(options)
        .E1(glideRequestBuilder(context, options, placeHolder)).into(this)
}


/**
 * Builds the second request handed to E1: the given placeholder Drawable, or
 * R.drawable.image_placeholder when it is null, with the caller's options applied so it is cropped
 * and rounded like the main image.
 */
fun glideRequestBuilder(
    context: Context,
    options: RequestOptions,
    placeholder: Drawable?
): RequestBuilder<Drawable> {
    val glideRequest = ImageLoader.with(context)
    val glideRequestBuilder = (if (placeholder == null) {
        glideRequest.load(
            R.drawable.image_placeholder
        )
    } else {
        glideRequest.load(
            placeholder
        )
    })
        .apply(options)
    return glideRequestBuilder
}


/**
 * 多选图片选择器
 * @param maxSelectNum 选择图片数量 默认9张
 * @param compress 图片是否压缩，默认压缩
 * @param callback 图片选择结果回调
 * @param selectionData 已选图片数据
 */
internal fun FragmentActivity.multiplePictureSelector(
    maxSelectNum: Int = 9,
    compress: Boolean = true,
    selectionData: List<LocalMedia> = emptyList(),
    callback: ResultCallback<LocalMedia>? = null
) {
    // maxSelectNum and selectionData go into o0 and V0 unchanged; with the defaults that is 9 and
    // an empty list.
    val picker = PictureSelector.create(this)
        .i(com.luck.picture.lib.config.i_2.c())
        .W0(2)
        .o0(maxSelectNum)
        .r0(1)
        .V0(selectionData)
    picker.i0(GlideEngine.engine)
    // CompressEngine is attached only when compress is true.
    if (compress) {
        picker.X(CompressEngine.engine)
    }
    // The call taking the callback comes last, after every engine has been attached; a null
    // callback is passed through as is.
    picker.e(callback)
}


/**
 * 单选图片选择器
 * @param callback 图片选择结果回调
 */
internal fun FragmentActivity.singlePictureSelector(
    compress: Boolean = true,
    crop: Boolean = true,
    circleCrop: Boolean = false,
    callback: ResultCallback<LocalMedia>? = null
) {
    // Same chain as multiplePictureSelector but with W0(1), o0 fixed at 1, no preselected data,
    // and three extra boolean calls G, F and I.
    val picker = PictureSelector.create(this)
        .i(com.luck.picture.lib.config.i_2.c())
        .W0(1)
        .o0(1)
        .r0(1)
        .G(true)
        .F(true)
        .I(true)
    picker.i0(GlideEngine.engine)
    if (compress) {
        picker.X(CompressEngine.engine)
    }
    // Circle cropping needs both flags: crop = true with circleCrop = true picks CircleCropEngine,
    // crop = true alone picks CropEngine, and crop = false attaches no crop engine even if
    // circleCrop is true.
    if (crop && circleCrop) {
        picker.Z(CircleCropEngine.engine)
    } else if (crop) {
        picker.Z(CropEngine.engine)
    }
    picker.e(callback)
}
/**
 * 拍照
 */
fun FragmentActivity.takePhoto(
    compress: Boolean = true,
    crop: Boolean = true,
    circleCrop: Boolean = false,
    callback: ResultCallback<LocalMedia>? = null
) {
    // Starts from h rather than i and attaches engines through u and w instead of X and Z; unlike
    // the two selectors, this function is public.
    val picker = PictureSelector.create(this)
        .h(com.luck.picture.lib.config.i_2.c())
    if (compress) {
        picker.u(CompressEngine.engine)
    }
    if (crop && circleCrop) {
        picker.w(CircleCropEngine.engine)
    } else if (crop) {
        picker.w(CropEngine.engine)
    }
    // Runs after the compress and crop choices, which follow the same flag rules as
    // singlePictureSelector.
    picker.d(callback)
}
