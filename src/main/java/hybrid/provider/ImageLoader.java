package hybrid.provider;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads an image url into a view for the hybrid layer (HybridManager.loadImage).
 */
public interface ImageLoader {

    void load(Context context, ImageView target, String imageURI);
}
