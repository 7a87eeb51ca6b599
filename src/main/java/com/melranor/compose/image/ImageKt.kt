/*
 * Shows an image loaded through Glide by keeping a nullable ImageBitmap in Compose state that a
 * custom Glide target fills in. The layout is a BoxWithConstraints so the target can read the
 * box's constraints when it draws the placeholder and error drawables. A DisposableEffect builds
 * the request, attaches an ImageLoadTarget that shares the state, and clears the request when its
 * keys change or the composable leaves composition. getDrawableShape supplies the default
 * placeholder, a flat rectangle tinted from the theme.
 */
package com.melranor.compose.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import java.io.File

/**
 * Loads [data] with Glide and shows the result; the request is cleared when the effect is disposed.
 */
@Composable
fun NetworkImage(
    modifier: Modifier = Modifier,
    data: Any,
    imageModifier: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it },
    placeHolderDrawable: Drawable? = getDrawableShape(),
    errorDrawable: Drawable? = null,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop
) {
    BoxWithConstraints(
        modifier = modifier,
    ) {
        // remember keeps the same state holder across recompositions. It starts as null, so
        // nothing is drawn until the target writes a bitmap.
        val bitmap = remember { mutableStateOf<ImageBitmap?>(null) }
        val context = LocalContext.current
        // Changing data, modifier or imageModifier disposes the old effect, which clears its
        // request, and then starts a new load.
        DisposableEffect(data, modifier, imageModifier) {
            val glide = Glide.with(context)
            // Each branch smart-casts data so that Glide's overload for that type is chosen. Any
            // other type goes to the general load overload.
            val builder: RequestBuilder<Drawable> = when (data) {
                is String -> glide.load(data)
                is File -> glide.load(data)
                is Uri -> glide.load(data)
                is Drawable -> glide.load(data)
                is Bitmap -> glide.load(data)
                is ByteArray -> glide.load(data)
                is Int -> glide.load(data)
                else -> glide.load(data)
            }
            // imageModifier runs after the placeholder and error are set, so the caller can
            // replace them or add options such as transforms to the request.
            val request = imageModifier.invoke(
                builder
                    .placeholder(placeHolderDrawable)
                    .error(errorDrawable)
            )
                .into(ImageLoadTarget(bitmap, this@BoxWithConstraints))
                .request!!

            // This runs on key change and on leaving composition, so an old request cannot keep
            // writing into the state.
            onDispose {
                Log.d("NetworkImage", "onDispose")
                request.clear()
            }
        }

        // Until the target writes a bitmap, the box stays empty.
        bitmap.value?.let {
            Image(
                painter = BitmapPainter(it),
                contentDescription = contentDescription,
                // The caller's modifier is on the box; the image just fills it.
                modifier = Modifier.fillMaxSize(),
                contentScale = contentScale
            )
        }
    }
}

/**
 * The theme colour is read during composition. remember has no keys, so the drawable keeps the
 * colour from first composition even if the theme changes later.
 */
@Composable
fun getDrawableShape(): Drawable {
    val onSurface = MaterialTheme.colors.onSurface
    return remember {
        // All eight corner radii are zero, and there is no inset or inner shape, so this is a
        // solid square-cornered fill.
        ShapeDrawable(RoundRectShape(floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f), null, null))
            .apply {
                // The 0.12 alpha applied to onSurface gives the placeholder a faint tint.
                paint.color =
                    onSurface.copy(alpha = 0.12f).toArgb()
            }
    }
}
