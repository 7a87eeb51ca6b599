/*
 * Picks the format whose height is closest to a target height, or null for an empty list.
 */
package app.download2

import com.google.android.exoplayer2.Format

/**
 * 选取清晰度
 */
fun List<Format>.selectClosestFormat(targetHeight: Int): Format? {
    if (isEmpty()) return null

    return minByOrNull {
        val videoHeight = it.height
        val diff = kotlin.math.abs(videoHeight - targetHeight)
        diff
    }
}
