/*
 * Keeps the guide screen's controls in step with the pager. The enter button shows only on the
 * last page, and the indicator row marks the current page; only page selection is handled, and the
 * scroll callbacks do nothing.
 */
package com.galvovo.web.finance;

import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity guideActivity;

    GuidePageChangeListener(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == guideActivity.guideImages.length - 1) {
            guideActivity.enterButton.setVisibility(View.VISIBLE);
        } else {
            guideActivity.enterButton.setVisibility(View.GONE);
        }
        // Indicator children are matched to pages by index: with three images and position 1,
        // child 1 is disabled and children 0 and 2 are enabled.
        for (int i = 0; i < guideActivity.guideImages.length; i++) {
            if (i == position) {
                guideActivity.guideLayout.getChildAt(i).setEnabled(false);
            } else {
                guideActivity.guideLayout.getChildAt(i).setEnabled(true);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
