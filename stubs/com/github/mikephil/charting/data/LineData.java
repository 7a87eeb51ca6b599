// Stand-in for MPAndroidChart (JitPack only): the lines one chart shows, and their joint range (NaN values
// left out).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets;

    public LineData(List<? extends ILineDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    /** {xMin, xMax, yMin, yMax}, or null when no entry has a value. */
    private float[] range() {
        // Computed anew on every call, so entries changed later show at once; the library caches
        // the range until notifyDataChanged() is called.
        float[] range = null;
        for (ILineDataSet set : dataSets) {
            for (Entry e : set.getEntries()) {
                if (Float.isNaN(e.getY())) continue;
                if (range == null) {
                    range = new float[]{e.getX(), e.getX(), e.getY(), e.getY()};
                } else {
                    range[0] = Math.min(range[0], e.getX());
                    range[1] = Math.max(range[1], e.getX());
                    range[2] = Math.min(range[2], e.getY());
                    range[3] = Math.max(range[3], e.getY());
                }
            }
        }
        return range;
    }

    public float getXMin() {
        float[] r = range();
        return r != null ? r[0] : 0f;
    }

    public float getXMax() {
        float[] r = range();
        return r != null ? r[1] : 0f;
    }

    public float getYMin() {
        float[] r = range();
        return r != null ? r[2] : 0f;
    }

    public float getYMax() {
        float[] r = range();
        return r != null ? r[3] : 0f;
    }
}
