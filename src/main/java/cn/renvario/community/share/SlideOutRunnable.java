/*
 * Run after a delay by animateOut. It slides one item from 0 down to the slide distance over 300
 * ms. SlideOutEndListener then hides the item and, for index 0 of group kind 1, finishes the
 * activity.
 */
package cn.renvario.community.share;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

class SlideOutRunnable implements Runnable {

    final ShareActivity owner;

    private final View view;
    private final int groupKind;
    private final int itemIndex;

    SlideOutRunnable(ShareActivity owner, View view, int groupKind, int itemIndex) {
	this.owner = owner;
	this.view = view;
	this.groupKind = groupKind;
	this.itemIndex = itemIndex;
    }

    @Override
    public void run() {
	// The item is made visible so the slide can be seen even if the item was hidden before.
	view.setVisibility(View.VISIBLE);
	ValueAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, owner.getSlideDistance());
	animator.setDuration(DURATION);
	animator.start();
	animator.addListener(new SlideOutEndListener(this, view, groupKind, itemIndex));
    }

    private static final int DURATION = 300;
}
