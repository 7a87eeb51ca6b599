/*
 * Declares how an image load reports back: either the decoded Bitmap with its ImageInfo, its
 * source Uri and an optional second Uri, or the Exception that stopped it.
 */
package app.crop;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cropmodel.ImageInfo;

public interface BitmapLoadCallback {

    void onLoaded(@NonNull Bitmap bitmap, @NonNull ImageInfo loadedFrom, @NonNull Uri uri, @Nullable Uri uri2);

    void onError(@NonNull Exception e);
}
