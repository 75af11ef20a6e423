/*
 * Runs one of two follow-up actions when an animation finishes, chosen by the int given at
 * construction. Mode 0 starts the activity's fade-out animator, and any other mode hides the
 * overlay view. The start, repeat and cancel callbacks only read the mode and change nothing, so
 * the activity is touched only when an animation ends.
 */
package app.nano2.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public final class AnimatorEndListener implements Animator.AnimatorListener {
    /**
     * Selects the end action: 0 chains into the fade-out animator, and every other value hides the
     * overlay.
     */
    public final int mode;
    public final AbstractCameraActivity activity;

    public AnimatorEndListener(AbstractCameraActivity abstractCameraActivity, int i) {
        this.mode = i;
        this.activity = abstractCameraActivity;
    }

    private final void onAnimationFinishedHide(Animator animator) {
        ObjectAnimator fadeOutAnimator = this.activity.fadeOutAnimator;
        // The activity may not have created its fade-out animator yet; in that case the end of
        // this animation does nothing.
        if (fadeOutAnimator != null) {
            fadeOutAnimator.start();
        }
    }

    private final void onAnimationFinishedReverse(Animator animator) {
        // 8 is View.GONE, so the overlay is hidden and also stops taking up layout space, unlike
        // INVISIBLE.
        this.activity.getBinding().overlay.setVisibility(8);
    }

    private final void onAnimationFinishedStart(Animator animator) {
    }

    private final void onAnimationFinishedStop(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        int mode = this.mode;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // Only onAnimationEnd branches on the mode. With mode 0 the fade-out chains after this
        // animation, and with any other value the overlay is removed once the reverse animation
        // has played.
        switch (this.mode) {
            case 0:
                onAnimationFinishedHide(animator);
                return;
            default:
                onAnimationFinishedReverse(animator);
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        int mode = this.mode;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        int mode = this.mode;
    }

    private final void onAnimationFinishedPause(Animator animator) {
    }

    private final void onAnimationFinishedResume(Animator animator) {
    }
}
