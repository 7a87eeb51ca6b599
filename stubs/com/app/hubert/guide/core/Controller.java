// Stand-in for NewbieGuide (JitPack only): shows a guide's pages one by one in a layer over the activity: the
// screen dimmed except for the page's highlighted views, with the page's layout on top. A guide with a
// label shows once per install unless alwaysShow.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

/**
 * Shows a guide page by page in a full-screen FrameLayout added to the activity's decor view. Each
 * move on calls showPage with the next index, and moving past the last page removes the layer.
 */
public class Controller {
    private final Builder builder;
    private FrameLayout layer;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    void show() {
        Activity activity = builder.fragment.getActivity();
        if (activity == null || builder.pages.isEmpty()) {
            return;
        }
        if (builder.label != null && !builder.alwaysShow && preferences(activity).getBoolean(builder.label, false)) {
            return;
        }
        if (builder.label != null) {
            preferences(activity).edit().putBoolean(builder.label, true).apply();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        layer = new FrameLayout(activity);
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) builder.listener.onShowed(this);
        showPage(0);
    }

    private void showPage(int index) {
        layer.removeAllViews();
        current = index;
        if (index >= builder.pages.size()) {
            remove();
            return;
        }
        GuidePage page = builder.pages.get(index);
        Context context = layer.getContext();
        layer.addView(new DimView(context, page));
        if (page.layoutRes != 0) {
            View content = LayoutInflater.from(context).inflate(page.layoutRes, layer, false);
            layer.addView(content);
            for (int id : page.clickToDismissIds) {
                View button = content.findViewById(id);
                if (button != null) button.setOnClickListener(v -> showPage(current + 1));
            }
        }
        layer.setOnClickListener(page.everywhereCancelable ? v -> showPage(current + 1) : null);
        layer.setClickable(true);
    }

    /** Takes the guide off the screen; the listener hears of it once, for the whole guide. */
    public void remove() {
        if (layer != null && layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        if (layer != null && builder.listener != null) builder.listener.onRemoved(this);
        layer = null;
    }

    /** The dimmed screen with the page's highlights cut out. */
    private static class DimView extends View {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        DimView(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xB2000000);
            int[] own = new int[2];
            getLocationOnScreen(own);
            // The highlights' relativeGuide layouts are never drawn here, whereas NewbieGuide
            // places them beside the highlight.
            for (GuidePage.Target target : page.highlights) {
                int[] at = new int[2];
                target.view.getLocationOnScreen(at);
                RectF rect = new RectF(at[0] - own[0] - target.padding, at[1] - own[1] - target.padding,
                        at[0] - own[0] + target.view.getWidth() + target.padding,
                        at[1] - own[1] + target.view.getHeight() + target.padding);
                if (target.shape == HighLight.Shape.CIRCLE) {
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2f, clear);
                } else if (target.shape == HighLight.Shape.OVAL) {
                    canvas.drawOval(rect, clear);
                } else {
                    float round = target.shape == HighLight.Shape.ROUND_RECTANGLE ? target.round : 0f;
                    canvas.drawRoundRect(rect, round, round, clear);
                }
            }
        }
    }
}
