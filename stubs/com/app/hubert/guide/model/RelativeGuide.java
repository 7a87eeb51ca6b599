// Stand-in for NewbieGuide (JitPack only): a layout placed beside a highlight. The app places none (it passes
// null), so it carries only its layout.
package com.app.hubert.guide.model;

public class RelativeGuide {
    public final int layout;

    public RelativeGuide(int layout) {
        this.layout = layout;
    }
}
