/*
 * Resizes an activity's content so the soft keyboard does not cover it. attach registers a global
 * layout listener on the first child of android.R.id.content. On each layout pass it checks for
 * navigation soft keys, measures how far down the window is visible and, when that bottom edge has
 * moved, sets the child's layout height and asks for a new layout. The listener is the only thing
 * that keeps the instance alive.
 */
package hybrid.web;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * 键盘高度调整
 *
 */
public class KeyboardHeightAdjuster {

    /**
     * The visible bottom that was last applied. It starts at 0, so the first layout pass with a
     * non-zero bottom always adjusts.
     */
    private int lastHeight;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;

    private KeyboardHeightAdjuster(final Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // Expects the content root to be a FrameLayout with at least one child whose params are
        // FrameLayout.LayoutParams; otherwise the casts fail.
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean hasSoftKeys = hasNavigationBar(activity);
                adjustContentHeight(activity, hasSoftKeys);
            }
        });
        // The listener reads contentParams only in later layout passes, so fetching it here after
        // registering is enough.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void attach(Activity activity) {
        new KeyboardHeightAdjuster(activity);
    }

    /**
     * Starts from the framework resource config_showNavigationBar. The system property
     * qemu.hw.mainkeys then overrides it: "1" means no bar, "0" means a bar, and any other value
     * falls back to comparing display sizes. If the reflection fails, the resource value is kept.
     */
    public static boolean hasNavigationBar(Activity activity) {
        boolean hasNavigationBar = false;
        Resources rs = activity.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            } else {
                hasNavigationBar = hasSoftKeys(activity);
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    /**
     * With soft keys, the bottom of the visible frame is used directly. Otherwise the content
     * frame's height plus the status bar height is used, for example a frame from 60 to 1200 with
     * a status bar of 60 gives 1200.
     */
    private int getVisibleBottom(Activity activity, boolean hasSoftKeys){
        if (hasSoftKeys){
            Rect visibleFrame = new Rect();
            contentView.getWindowVisibleDisplayFrame(visibleFrame);
            return visibleFrame.bottom;
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        Rect contentFrame = new Rect();
        contentView.getWindowVisibleDisplayFrame(contentFrame);
        return contentFrame.bottom - contentFrame.top + statusBarHeight;
    }

    /**
     * 判断是否存在虚拟按键
     */
    private static boolean hasSoftKeys(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        int realHeight = dm.heightPixels;
        int realWidth = dm.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int showHeight = displayMetrics.heightPixels;
        int showWidth = displayMetrics.widthPixels;
        return realWidth - showWidth > 0 || realHeight - showHeight > 0;
    }

    private void adjustContentHeight(Activity activity, boolean hasSoftKeys) {
        int visibleBottom = getVisibleBottom(activity, hasSoftKeys);
        // Layout passes that leave the visible bottom where it was change nothing, which stops the
        // requestLayout below from looping.
        if (visibleBottom != lastHeight) {
            int heightDifference = 0;
            int mainViewHeight = 0;
            if(hasSoftKeys){
                mainViewHeight = contentView.getHeight();
            } else{
                mainViewHeight = contentView.getRootView().getHeight();
                // Below API 19 the status bar height is taken off the root height, so both values
                // are measured from the same place.
                if (Build.VERSION.SDK_INT < 19) {
                    Rect frame = new Rect();
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                    int statusBarHeight = frame.top;
                    mainViewHeight -= statusBarHeight;
                }
            }
            heightDifference = mainViewHeight - visibleBottom;
            // The keyboard counts as shown when more than a quarter is hidden. With mainViewHeight
            // 2000 and visibleBottom 1200, 800 > 500, so the height becomes 1200. With
            // visibleBottom 1900, 100 < 500, so the height becomes 1900 with soft keys or 2000
            // without.
            if (heightDifference > (mainViewHeight / 4)) {
                contentParams.height = mainViewHeight - heightDifference;
            } else {
                if(hasSoftKeys) {
                    contentParams.height = visibleBottom;
                } else {
                    contentParams.height = mainViewHeight;
                }
            }
            contentView.requestLayout();
            // Stored only after a change, so the same bottom edge does not trigger another
            // adjustment.
            lastHeight = visibleBottom;
        }
    }
}
