/*
 * Callbacks for pull-down refresh and for load-more.
 */
package com.galvovo.sdk.component.ui.pullrefresh.interfaces;

/**
 * 下拉刷新、上拉加载更多的回调
 */
public interface IPullRefreshListener {

	void onRefresh();

	void onLoadMore();
}
