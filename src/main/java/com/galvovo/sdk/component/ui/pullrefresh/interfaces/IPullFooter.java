/*
 * Describes the load-more footer: its state, its bottom margin and its visibility.
 */
package com.galvovo.sdk.component.ui.pullrefresh.interfaces;

/**
 * 上拉加载更多的底部视图
 */
public interface IPullFooter {

	/**
	 * 设置状态：STATE_NORMAL、STATE_READY、STATE_LOADING
	 */
	void setState(int state);

	int getBottomMargin();

	void setBottomMargin(int height);

	void hideFooter();

	void showFooter();
}
