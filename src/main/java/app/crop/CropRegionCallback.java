/*
 * Declares callbacks for a new crop rectangle and for a move by dx, dy.
 */
package app.crop;

import android.graphics.RectF;

public interface CropRegionCallback {

    void onCropRectChanged(RectF rectF);

    void onPositionChanged(float dx, float dy);
}
