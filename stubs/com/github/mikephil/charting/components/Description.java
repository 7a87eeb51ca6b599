// Stand-in for MPAndroidChart (JitPack only): the chart's description; every chart of the app switches it
// off, so it is not drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
