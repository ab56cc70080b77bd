/*
 * Run after a delay by ShareActivity.animateIn. It makes one board item visible and animates it
 * in: alpha goes from 0 to 1 and translationY from the slide distance up to 0, both over 400 ms.
 * The slide uses BackOvershootEvaluator, so the item passes slightly beyond 0 before it settles.
 */
package cn.renvario.community.share;

import android.animation.ObjectAnimator;
import android.view.View;

class SlideInRunnable implements Runnable {

    final ShareActivity owner;

    private final View view;

    SlideInRunnable(ShareActivity owner, View view) {
	this.owner = owner;
	this.view = view;
    }

    @Override
    public void run() {
	// animateIn left the item INVISIBLE, so the fade would not be seen without this.
	view.setVisibility(View.VISIBLE);
	ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
	alphaAnimator.setDuration(ANIMATION_DURATION);
	ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", owner.getSlideDistance(), 0f);
	animator.setDuration(ANIMATION_DURATION);
	BackOvershootEvaluator eval = new BackOvershootEvaluator();
	// Any non-zero duration gives the same curve because the scale cancels; 0 would produce NaN.
	eval.setDuration(200f);
	animator.setEvaluator(eval);
	animator.start();
	alphaAnimator.start();
    }

    private static final int ANIMATION_DURATION = 400;
}
