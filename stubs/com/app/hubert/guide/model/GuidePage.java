// Stand-in for NewbieGuide (JitPack only): one page of a guide: the views it lights up and the layout shown over
// the dimmed screen, whose given buttons move on to the next page.
package com.app.hubert.guide.model;

import android.view.View;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    public final List<Target> highlights = new ArrayList<>();
    public boolean everywhereCancelable = true;
    public int layoutRes;
    public int[] clickToDismissIds = new int[0];

    /** A view to light up, with its shape, corner radius and padding in px. */
    public static class Target {
        public final View view;
        public final HighLight.Shape shape;
        public final int round;
        public final int padding;
        public final HighlightOptions options = new HighlightOptions();

        Target(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
            this.view = view;
            this.shape = shape;
            this.round = round;
            this.padding = padding;
            options.relativeGuide = relativeGuide;
        }
    }

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /** Whether a tap anywhere moves on; when false only the layout's given buttons do. */
    public GuidePage setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        highlights.add(new Target(view, shape, round, padding, relativeGuide));
        return this;
    }

    public GuidePage setLayoutRes(@LayoutRes int layoutRes, int... clickToDismissIds) {
        this.layoutRes = layoutRes;
        this.clickToDismissIds = clickToDismissIds;
        return this;
    }
}
