package cn.renvario.community.share;

import android.animation.Animator;
import android.view.View;

class SlideOutEndListener implements Animator.AnimatorListener {

    final SlideOutRunnable owner;

    private final View view;
    private final int groupKind;
    private final int itemIndex;

    SlideOutEndListener(SlideOutRunnable owner, View view, int groupKind, int itemIndex) {
	this.owner = owner;
	this.view = view;
	this.groupKind = groupKind;
	this.itemIndex = itemIndex;
    }

    @Override
    public void onAnimationStart(Animator animation) {
	// do nothing
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
	// do nothing
    }

    @Override
    public void onAnimationEnd(Animator animation) {
	// INVISIBLE rather than GONE, so the remaining items do not shift during the exit.
	view.setVisibility(View.INVISIBLE);
	// the first item of the primary group slides out last, so finish the activity then
	if (groupKind == 1 && itemIndex == 0) {
	    // owner.owner is the ShareActivity; finishing here skips the transition that onBackPressed
	    // sets.
	    owner.owner.finish();
	}
    }

    @Override
    public void onAnimationCancel(Animator animation) {
	// do nothing
    }
}
