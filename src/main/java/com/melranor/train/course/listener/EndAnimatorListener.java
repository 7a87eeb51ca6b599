/*
 * Adapts Animator.AnimatorListener to two optional Kotlin lambdas: the start lambda runs when an
 * animation starts and the end lambda when it ends, each skipped if null, while cancel and repeat
 * do nothing.
 */
package com.melranor.train.course.listener;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class EndAnimatorListener implements Animator.AnimatorListener {

    @Nullable
    private final Function0<Unit> animatorEnd;

    @Nullable
    private final Function0<Unit> animatorStart;

    /**
     * The end lambda comes first and the start lambda second; swapping the arguments would run
     * each lambda at the wrong moment.
     */
    public EndAnimatorListener(@Nullable Function0<Unit> animatorEnd, @Nullable Function0<Unit> animatorStart) {
        this.animatorEnd = animatorEnd;
        this.animatorStart = animatorStart;
    }

    /**
     * Does nothing, but Animator.cancel() still reports onAnimationEnd after onAnimationCancel, so
     * the end lambda also runs for a cancelled animation.
     */
    private void animationCancel(Animator animator) {
    }

    private void animationEnd(Animator animator) {
        Function0<Unit> animatorEnd = this.animatorEnd;
        if (animatorEnd != null) {
            animatorEnd.invoke();
        }

    }

    private void animationRepeat(Animator animator) {
    }

    private void animationStart(Animator animator) {
        Function0<Unit> animatorStart = this.animatorStart;
        if (animatorStart != null) {
            animatorStart.invoke();
        }

    }

    @Override
    public void onAnimationCancel(@Nullable Animator animator) {
        animationCancel(animator);
    }

    @Override
    public void onAnimationEnd(@Nullable Animator animator) {
        animationEnd(animator);
    }

    @Override
    public void onAnimationRepeat(@Nullable Animator animator) {
        animationRepeat(animator);
    }

    @Override
    public void onAnimationStart(@Nullable Animator animator) {
        animationStart(animator);
    }
}
