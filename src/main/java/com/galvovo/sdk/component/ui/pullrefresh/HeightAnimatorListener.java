/*
 * Animator listener that sets the header's visible height in proportion to the animated value,
 * clamped to 0..1. For example, a value of 0.5 with a 120 px target sets 60 px.
 */
package com.galvovo.sdk.component.ui.pullrefresh;

import com.nineoldandroids.animation.ValueAnimator;

class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final int targetHeight;
    final PullRefreshListView listView;
    HeightAnimatorListener(PullRefreshListView listView, int targetHeight) {
        this.listView = listView;
        this.targetHeight = targetHeight;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = Math.max(0, Math.min(1, (Float)animation.getAnimatedValue()));
        int currHeight = (int) (fraction * targetHeight);
        listView.headerLayout.setVisiableHeight(currHeight);
    }
}
