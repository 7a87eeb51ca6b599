// Stand-in for the renamed GSYVideoPlayer's video type settings (not served): how the video fills
// its view, and the decoder switches the app sets.
package util;

public class VideoTypeHelper {
    /** Keeps the aspect ratio inside the view. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** Fills the view's width; the height follows the aspect ratio. */
    public static final int SCREEN_TYPE_FULL_WIDTH = 1;
    /** Fills the whole view. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int screenType = SCREEN_TYPE_DEFAULT;

    public static void setScreenType(int type) {
        screenType = type;
    }

    public static int getScreenType() {
        return screenType;
    }

    /**
     * Decoder switches (a: hardware decoding, b: decoding onto the texture). ExoPlayer always
     * decodes with MediaCodec into the view's surface, so there is nothing to switch.
     */
    public static void a() {
    }

    public static void b() {
    }
}
