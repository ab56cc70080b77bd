/*
 * Shows a swipeable intro of full-screen images with a row of indicator dots beneath them.
 * initData inflates the layout, finds the pager, enter button and dot row, and adds one dot per
 * image. initView then attaches the enter button's click and touch listeners, the pager adapter
 * and a page-change listener. The image array sets both the dot count and the page count, so
 * adding an image adds a page and a dot together.
 */
package com.galvovo.web.finance;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvovo.util.DisplayUtil;
import com.galvovo.web.finance.component.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

	ViewPager viewPager;
	GuidePagerAdapter pagerAdapter;
	LinearLayout guideLayout;

	ImageView enterButton;

	int[] guideImages = { R.drawable.icon_guide1, R.drawable.icon_guide2,
			R.drawable.icon_guide3 };

	boolean touchOutsideButton = false;

	@Override
	public void initData(Bundle bundle) {
		setContentView(R.layout.activity_guide);
		viewPager = findViewById(R.id.viewpager);
		enterButton = findViewById(R.id.enterBtn);
		guideLayout = findViewById(R.id.guidelayout);

		initDots();
	}

	@Override
	public void initView() {
		enterButton.setOnClickListener(new GuideEnterClickListener(this));
		enterButton.setOnTouchListener(new GuideTouchListener(this));

		pagerAdapter = new GuidePagerAdapter();
		viewPager.setAdapter(pagerAdapter);

		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	}

	@Override
	public void initListener() {
	}

	private void initDots() {

		for (int i = 0; i < guideImages.length; i++) {
			ImageView imageView = new ImageView(this);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			imageView.setLayoutParams(params);
			imageView.setPadding(DisplayUtil.dpToPx(this, 5.0F), 0,
					DisplayUtil.dpToPx(this, 5.0F), 0);

			imageView.setImageResource(R.drawable.shape_aboutdot);

			// Dot ids run from 10000 upward, so the dot for page i can be looked up as 10000 + i;
			// the third page's dot is 10002.
			imageView.setId(10000 + i);
			guideLayout.addView(imageView);

		}
	}

	class GuidePagerAdapter extends PagerAdapter {

		List<View> pageViews = new ArrayList<View>();

		/**
		 * Every page view is built once here and reused, so instantiateItem and destroyItem only
		 * attach and detach the same views.
		 */
		public GuidePagerAdapter() {
			for (int i = 0; i < guideImages.length; i++) {
				ImageView imageView = new ImageView(GuideActivity.this);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);

				imageView.setLayoutParams(params);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setImageResource(guideImages[i]);

				pageViews.add(imageView);
			}
		}

		/**
		 * 销毁position位置的界面
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pageViews.get(position));
		}

		@Override
		public int getCount() {
			return guideImages.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The view itself is returned as the page key, which lets isViewFromObject match pages
			// by identity.
			container.addView(pageViews.get(position),
					0);
			return pageViews.get(position);

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	@Override
	public void processMessage(Message msg) {

	}
}
