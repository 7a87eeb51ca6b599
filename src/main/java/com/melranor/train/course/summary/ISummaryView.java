package com.melranor.train.course.summary;

import android.view.View;

import org.jetbrains.annotations.g_2;

/**
 * A summary view with enter, animation and exit steps; root returns its View.
 */
public interface ISummaryView {

    void enter();

    @g_2
    View root();

    void startAnimation();

    void exit();
}
