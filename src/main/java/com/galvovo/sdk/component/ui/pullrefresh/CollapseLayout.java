/*
 * Vertical, bottom-aligned LinearLayout used as a list header. Its visible height is written
 * straight into its layout params, so its content is revealed from the bottom as it is pulled
 * down. realHeight limits how far the first child is resized to follow that height.
 */
package com.galvovo.sdk.component.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * 下拉刷新的容器，通过可视高度控制子View的显示
 */
public class CollapseLayout extends LinearLayout {

	private int realHeight = 0;

	public CollapseLayout(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.BOTTOM);
	}

	public CollapseLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.BOTTOM);
	}

	/**
	 * 设置实际高度为子控件真实高度
	 * @param realHeight 真实高度
	 */
	public void setRealHeight(int realHeight) {
		this.realHeight = realHeight;
	}

	/**
	 * 设置view的可视高度
	 * @param visibleHeight
	 */
	public void setVisiableHeight(int visibleHeight) {
		if (visibleHeight < 0) {
			visibleHeight = 0;
		}

		// A view not yet laid out in a list has no layout params, so height changes are ignored.
		// The cast below expects AbsListView params, as a ListView header gets.
		if (this.getLayoutParams() == null) {
			return;
		}
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) this.getLayoutParams();
		lp.height = visibleHeight;
		setLayoutParams(lp);
		// The first child follows the visible height only up to realHeight. Above that, the child
		// keeps its last height and the extra space opens above it, because gravity is bottom.
		if (visibleHeight <= realHeight) {
			LinearLayout.LayoutParams childParams = (LayoutParams) this.getChildAt(0)
					.getLayoutParams();
			childParams.gravity = Gravity.BOTTOM;
			childParams.height = visibleHeight;
			this.getChildAt(0).setLayoutParams(childParams);
		}
	}

	/**
	 * 获取view的可视高度
	 */
	public int getVisiableHeight() {
		if (this.getLayoutParams() == null) {
			return 0;
		}
		return this.getLayoutParams().height;
	}

	

}
