/*
 * Declares how a crop save ends: the result Uri with its width, height and x, y offset, or the
 * Throwable that stopped it.
 */
package app.crop;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface CropSaveCallback {

    void onSaved(@NonNull Uri resultUri, int width, int height, int x, int y);

    void onError(@NonNull Throwable t);
}
