package com.galvovo.sdk.component.ui.pullrefresh.interfaces;

/**
 * 下拉刷新的头部视图
 */
public interface IPullHeader {

	/**
	 * 设置状态：STATE_NORMAL、STATE_READY、STATE_LOADING
	 */
	void setState(int state);

	/** 开始下拉时回调 */
	void onPullStart();

	/** 刷新结束时回调 */
	void onRefreshFinished();
}
