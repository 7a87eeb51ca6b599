// Stand-in for UltraViewPager (com.alibaba.android:ultraviewpager, served only built on android.support):
// a RelativeLayout around an androidx ViewPager, with a page indicator drawn from the given icons and auto
// scroll that stops at the last page unless the loop is infinite.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends RelativeLayout {
    public enum Orientation { HORIZONTAL, VERTICAL }

    public enum ScrollMode { HORIZONTAL, VERTICAL }

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IndicatorView indicator;
    private boolean infiniteLoop;
    private int autoScrollMillis;
    private ScrollMode scrollMode = ScrollMode.HORIZONTAL;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter == null || adapter.getCount() < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next >= adapter.getCount()) {
                if (!infiniteLoop) {
                    return;
                }
                // With an infinite loop this stub scrolls from the last page back to page 0,
                // unlike UltraViewPager, which wraps its adapter so the first page follows the
                // last without the jump back.
                next = 0;
            }
            viewPager.setCurrentItem(next, true);
            handler.postDelayed(this, autoScrollMillis);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.invalidate();
            }
        });
    }

    @Nullable
    public PagerAdapter getAdapter() {
        return viewPager.getAdapter();
    }

    public void setAdapter(@Nullable PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (indicator != null) indicator.requestLayout();
    }

    /** Whether the last page is followed by the first again. */
    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    /** Moves on a page every intervalMillis; 0 stops. */
    public void setAutoScroll(int intervalMillis) {
        handler.removeCallbacks(autoScroll);
        autoScrollMillis = intervalMillis;
        if (intervalMillis > 0) {
            handler.postDelayed(autoScroll, intervalMillis);
        }
    }

    /** The pages move horizontally; vertical paging is not offered. */
    public void setScrollMode(ScrollMode scrollMode) {
        // The mode is only stored and never read, so VERTICAL still pages horizontally in this
        // stub, unlike UltraViewPager, which moves its pages vertically in that mode.
        this.scrollMode = scrollMode;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }

    /** Starts describing the page indicator; build() adds it. */
    public IndicatorBuilder initIndicator() {
        return new IndicatorBuilder();
    }

    public class IndicatorBuilder {
        private Bitmap focusIcon;
        private Bitmap normalIcon;
        private int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        private Orientation orientation = Orientation.HORIZONTAL;
        private int radius = 8;
        private final int[] margins = new int[4];

        public IndicatorBuilder setFocusIcon(@Nullable Bitmap icon) {
            focusIcon = icon;
            return this;
        }

        public IndicatorBuilder setNormalIcon(@Nullable Bitmap icon) {
            normalIcon = icon;
            return this;
        }

        public IndicatorBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public IndicatorBuilder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        /** Radius in px of the dots drawn where no icon is given, and half the gap between items. */
        public IndicatorBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public IndicatorBuilder setMargin(int left, int top, int right, int bottom) {
            margins[0] = left;
            margins[1] = top;
            margins[2] = right;
            margins[3] = bottom;
            return this;
        }

        public void build() {
            if (indicator != null) {
                removeView(indicator);
            }
            indicator = new IndicatorView(getContext(), this);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            params.addRule(horizontal == Gravity.LEFT ? ALIGN_PARENT_LEFT
                    : horizontal == Gravity.RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
            params.addRule(vertical == Gravity.TOP ? ALIGN_PARENT_TOP
                    : vertical == Gravity.CENTER_VERTICAL ? CENTER_VERTICAL : ALIGN_PARENT_BOTTOM);
            params.setMargins(margins[0], margins[1], margins[2], margins[3]);
            addView(indicator, params);
        }
    }

    private class IndicatorView extends View {
        private final IndicatorBuilder spec;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndicatorView(Context context, IndicatorBuilder spec) {
            super(context);
            this.spec = spec;
        }

        private int count() {
            PagerAdapter adapter = viewPager.getAdapter();
            return adapter != null ? adapter.getCount() : 0;
        }

        private int itemSize() {
            Bitmap icon = spec.focusIcon != null ? spec.focusIcon : spec.normalIcon;
            return icon != null ? Math.max(icon.getWidth(), icon.getHeight()) : spec.radius * 2;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int along = count() * itemSize() + Math.max(0, count() - 1) * spec.radius;
            int across = itemSize();
            boolean horizontal = spec.orientation == Orientation.HORIZONTAL;
            setMeasuredDimension(horizontal ? along : across, horizontal ? across : along);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int size = itemSize();
            for (int i = 0; i < count(); i++) {
                boolean focused = i == viewPager.getCurrentItem();
                int offset = i * (size + spec.radius);
                float left = spec.orientation == Orientation.HORIZONTAL ? offset : 0;
                float top = spec.orientation == Orientation.HORIZONTAL ? 0 : offset;
                Bitmap icon = focused ? spec.focusIcon : spec.normalIcon;
                if (icon != null) {
                    canvas.drawBitmap(icon, left, top, paint);
                } else {
                    // Dots drawn without icons are always white when focused and gray otherwise,
                    // while UltraViewPager's indicator builder lets these colours be set.
                    paint.setColor(focused ? Color.WHITE : Color.GRAY);
                    canvas.drawCircle(left + size / 2f, top + size / 2f, spec.radius, paint);
                }
            }
        }
    }
}
