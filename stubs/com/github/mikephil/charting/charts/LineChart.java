// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1, JitPack only): a line chart view that
// draws its LineData with Android's Canvas: grid, axis lines and labels, each line as straight segments
// (whatever its Mode), its fill, circles and values. The app's charts take no touch, so the gesture
// settings are only kept.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Works out the axis ranges from the data on each draw. It then places the content rectangle,
 * either from fixed viewport offsets or from the minimum and extra offsets plus room for labels.
 * Finally it draws the X axis, the left Y axis and each data set through toX and toY. animateX
 * only moves phaseX from 0 to 1, which hides the entries beyond the matching X value.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis is worked out but never drawn, unlike MPAndroidChart, which draws it when
     * enabled.
     */
    private final YAxis axisRight = new YAxis();
    /**
     * The legend and the description are kept but never drawn, unlike MPAndroidChart, which draws
     * both when enabled.
     */
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private LineData data;
    private boolean touchEnabled = true;
    private boolean pinchZoom;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private float minOffset = 15f;
    private final float[] extraOffsets = new float[4];
    private float[] viewPortOffsets;
    private float phaseX = 1f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /** dp kept free around the content when the offsets are worked out. */
    public float getMinOffset() {
        return minOffset;
    }

    public void setMinOffset(float minOffset) {
        this.minOffset = minOffset;
    }

    /** dp added to the worked-out offsets. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
        invalidate();
    }

    /** dp offsets of the content that replace the worked-out ones. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    /** Draws the lines from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float toX(float x) {
        return content.left + (x - xAxis.mAxisMinimum) / (xAxis.mAxisMaximum - xAxis.mAxisMinimum) * content.width();
    }

    private float toY(float y) {
        return content.bottom - (y - axisLeft.mAxisMinimum) / (axisLeft.mAxisMaximum - axisLeft.mAxisMinimum) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        xAxis.calculate(data.getXMin(), data.getXMax());
        axisLeft.calculate(data.getYMin(), data.getYMax());
        axisRight.calculate(data.getYMin(), data.getYMax());
        float textSize = dp(10f);
        paint.setTextSize(textSize);
        if (viewPortOffsets != null) {
            content.set(dp(viewPortOffsets[0]), dp(viewPortOffsets[1]),
                    getWidth() - dp(viewPortOffsets[2]), getHeight() - dp(viewPortOffsets[3]));
        } else {
            float left = dp(minOffset + extraOffsets[0]);
            float top = dp(minOffset + extraOffsets[1]);
            float right = dp(minOffset + extraOffsets[2]);
            float bottom = dp(minOffset + extraOffsets[3]);
            if (axisLeft.isEnabled()) {
                left += paint.measureText(axisLeft.getValueFormatter().getAxisLabel(axisLeft.mAxisMaximum, axisLeft)) + dp(5f);
            }
            if (xAxis.isEnabled()) {
                if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) top += textSize + dp(5f);
                else bottom += textSize + dp(5f);
            }
            content.set(left, top, getWidth() - right, getHeight() - bottom);
        }
        if (content.width() <= 0f || content.height() <= 0f) {
            return;
        }
        if (xAxis.isEnabled()) drawXAxis(canvas, textSize);
        if (axisLeft.isEnabled()) drawYAxis(canvas, textSize);
        for (ILineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, (LineDataSet) set);
        }
    }

    private void prepareGrid(AxisBase axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getGridColor());
        paint.setStrokeWidth(dp(1f));
        paint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void drawXAxis(Canvas canvas, float textSize) {
        float[] values = xAxis.labelValues();
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        for (float value : values) {
            float x = toX(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                prepareGrid(xAxis);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(xAxis.getValueFormatter().getAxisLabel(value, xAxis), x,
                    top ? content.top - dp(5f) : content.bottom + dp(5f) + textSize, paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            drawAxisLine(canvas, xAxis, content.left, top ? content.top : content.bottom,
                    content.right, top ? content.top : content.bottom);
        }
    }

    private void drawYAxis(Canvas canvas, float textSize) {
        for (float value : axisLeft.labelValues()) {
            float y = toY(value);
            if (axisLeft.isDrawGridLinesEnabled()) {
                prepareGrid(axisLeft);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axisLeft.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(axisLeft.getValueFormatter().getAxisLabel(value, axisLeft),
                    content.left - dp(5f), y + textSize / 3f, paint);
        }
        if (axisLeft.isDrawAxisLineEnabled()) {
            drawAxisLine(canvas, axisLeft, content.left, content.top, content.left, content.bottom);
        }
    }

    private void drawAxisLine(Canvas canvas, AxisBase axis, float x0, float y0, float x1, float y1) {
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getAxisLineColor());
        paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
        canvas.drawLine(x0, y0, x1, y1, paint);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        float maxX = xAxis.mAxisMinimum + (xAxis.mAxisMaximum - xAxis.mAxisMinimum) * phaseX;
        Path line = new Path();
        Path fill = new Path();
        float fillY = toY(fillPositionOf(set));
        boolean open = false;
        float firstX = 0f;
        float lastX = 0f;
        for (Entry e : entries) {
            if (Float.isNaN(e.getY()) || e.getX() > maxX) {
                if (open) fill.lineTo(lastX, fillY);
                open = false;
                continue;
            }
            float x = toX(e.getX());
            float y = toY(e.getY());
            if (!open) {
                line.moveTo(x, y);
                fill.moveTo(x, fillY);
                fill.lineTo(x, y);
                firstX = x;
                open = true;
            } else {
                line.lineTo(x, y);
                fill.lineTo(x, y);
            }
            lastX = x;
        }
        if (open) fill.lineTo(lastX, fillY);
        fill.close();
        if (set.isDrawFilledEnabled() && !fill.isEmpty()) {
            if (set.getFillDrawable() != null) {
                canvas.save();
                canvas.clipPath(fill);
                set.getFillDrawable().setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                set.getFillDrawable().draw(canvas);
                canvas.restore();
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                // The fill alpha is fixed at 85 here, while MPAndroidChart uses the set's fill
                // alpha, which starts at 85.
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
                paint.setAlpha(255);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(line, paint);
        paint.setPathEffect(null);
        for (Entry e : entries) {
            if (Float.isNaN(e.getY()) || e.getX() > maxX) continue;
            float x = toX(e.getX());
            float y = toY(e.getY());
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    // Holes are always white here, while MPAndroidChart uses the set's circle hole
                    // colour, white by default.
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(x, y, dp(set.getCircleHoleRadius()), paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), x,
                        y - dp(set.getCircleRadius()) - dp(2f), paint);
            }
        }
    }

    private float fillPositionOf(LineDataSet set) {
        return set.getFillFormatter() != null ? set.getFillFormatter().getFillLinePosition(set, this)
                : axisLeft.getAxisMinimum();
    }
}
