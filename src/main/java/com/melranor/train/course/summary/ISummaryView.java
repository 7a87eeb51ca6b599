/*
 * Contract for a summary view that exposes its root View along with hooks to enter, animate and
 * exit.
 */
package com.melranor.train.course.summary;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface ISummaryView {

    void enter();

    @NotNull
    View root();

    void startAnimation();

    void exit();
}
