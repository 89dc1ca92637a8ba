package com.melrilio.app.widget;

import android.animation.Animator;

/**
 * Animator listener with empty callbacks, so a listener overrides only the ones it needs.
 */
public interface OnAnimatorListener extends Animator.AnimatorListener {

    /**
     * With every method defaulted none is abstract, so this can't be a lambda; implement it as a
     * class.
     */
    @Override
    default void onAnimationStart(Animator animation) {
    }

    @Override
    default void onAnimationEnd(Animator animation) {
    }

    @Override
    default void onAnimationCancel(Animator animation) {
    }

    @Override
    default void onAnimationRepeat(Animator animation) {
    }
}
