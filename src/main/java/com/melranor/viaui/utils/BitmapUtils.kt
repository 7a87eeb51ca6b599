package com.melranor.viaui.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.io.FileOutputStream

/**
 * Stacks the added bitmaps below this one, each scaled to this bitmap's width, into one image:
 * a captured page followed by the views added for sharing (a QR code footer, ...).
 */
fun Bitmap.composeBitmap(addBitmaps: List<Bitmap>): Bitmap {
    val heights = addBitmaps.map { if (it.width > 0) it.height * width / it.width else 0 }
    val result = Bitmap.createBitmap(width, height + heights.sum(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)
    canvas.drawColor(Color.WHITE)
    canvas.drawBitmap(this, 0f, 0f, null)
    var top = height
    addBitmaps.forEachIndexed { index, bitmap ->
        canvas.drawBitmap(bitmap, null, Rect(0, top, width, top + heights[index]), null)
        top += heights[index]
    }
    return result
}

fun Bitmap.merge(bitmaps: List<Bitmap>): Bitmap = composeBitmap(bitmaps)

fun recycle(bitmap: Bitmap?) {
    if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
}

fun Bitmap.saveBitmap(context: Context, fileName: String, dir: String, quality: Int): Uri? =
    ImageSaver.saveBitmap(this, context, fileName, dir, quality)

object ImageSaver {
    /**
     * Saves the bitmap as a PNG to the shared Pictures folder (Pictures/<dir>), where the gallery
     * finds it; null when it can't be written.
     */
    fun saveBitmap(bitmap: Bitmap, context: Context, fileName: String, dir: String, quality: Int): Uri? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    // Joined as below, so "/patient" (what callers pass), "patient" and "" all work.
                    put(MediaStore.Images.Media.RELATIVE_PATH, File(Environment.DIRECTORY_PICTURES, dir).path)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
                resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, quality, it) }
                uri
            } else {
                @Suppress("DEPRECATION")
                val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dir)
                folder.mkdirs()
                val file = File(folder, fileName)
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, quality, it) }
                Uri.fromFile(file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** The content as a black-on-white QR code of the given size; margin is the quiet zone in modules. */
    fun createQrCode(content: String, width: Int, height: Int, margin: String): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, mapOf(EncodeHintType.MARGIN to margin))
        val pixels = IntArray(width * height) { if (matrix[it % width, it / width]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
