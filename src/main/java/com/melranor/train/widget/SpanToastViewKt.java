/*
 * One duration constant, 3000, for a span-styled toast view.
 */
package com.melranor.train.widget;

public final class SpanToastViewKt {
    // 持续时间
    public static final long DURATION = 3000L;
}
