/*
 * Draws a bitmap as a disc by filling a circle with a BitmapShader. The shader's matrix is rebuilt
 * on every draw from the current bounds, so bounds changes need no extra handling. setBitmap and
 * setBorder store their state and invalidate. draw scales and centres the image, fills the disc
 * and strokes the ring.
 */
package drawable

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

/** Draws a bitmap cropped to the largest centred circle of its bounds, with an optional ring around it. */
class CircleBitmapDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var bitmap: Bitmap? = null
    private var borderWidth = 0

    fun setBorder(width: Int, color: Int) {
        borderWidth = width
        borderPaint.strokeWidth = width.toFloat()
        borderPaint.color = color
        invalidateSelf()
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        paint.shader = bitmap?.let { BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val b = bitmap ?: return
        val size = minOf(bounds.width(), bounds.height()).toFloat()
        if (size <= 0f) return
        // Scale the bitmap so its shorter side fills the circle, centred on the bounds.
        val scale = size / minOf(b.width, b.height)
        // Example: a 200x100 bitmap in bounds 0,0,80,80 gets scale 0.8, becoming 160x80. It is
        // shifted by -40 on x and 0 on y, so the middle 80 pixels fall inside the circle.
        val matrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(bounds.exactCenterX() - b.width * scale / 2, bounds.exactCenterY() - b.height * scale / 2)
        }
        paint.shader?.setLocalMatrix(matrix)
        val radius = size / 2
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint)
        if (borderWidth > 0) {
            // A stroke straddles its path, so pulling the radius in by half the width keeps the
            // ring inside the disc. Width 4 at radius 40 strokes at 38, covering 36 to 40.
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius - borderWidth / 2f, borderPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * -1 reports no intrinsic size while no bitmap is set.
     */
    override fun getIntrinsicWidth(): Int = bitmap?.width ?: -1

    override fun getIntrinsicHeight(): Int = bitmap?.height ?: -1
}
