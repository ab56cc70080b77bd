/*
 * Load-more footer that inflates a layout with a content area, a progress bar and a hint text, and
 * switches among three states. The normal and ready states each show their own hint string, and
 * loading shows only the progress bar. The list changes the content's bottom margin while the user
 * pulls up. It hides the content by setting its height to 0 and shows it again by restoring
 * wrap_content.
 */
package com.galvovo.sdk.component.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.res.R;
import com.galvovo.sdk.component.ui.pullrefresh.interfaces.IPullFooter;

public class PullFooterView extends LinearLayout implements IPullFooter {

	private Context context;

	private View contentView;

	private View progressBar;

	private TextView hintView;

	public final static int STATE_NORMAL = 0;

	public final static int STATE_READY = 1;

	public final static int STATE_LOADING = 2;

	public PullFooterView(Context context) {
		super(context);
		initView(context);
	}

	public PullFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * 设置当前的状态
	 * 
	 * @param state
	 */
	@Override
	public void setState(int state) {
		// Both indicators are hidden first, so exactly one of them is visible after the branch
		// below.
		hintView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);
		if (state == STATE_READY) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			// Any value other than READY or LOADING, NORMAL included, shows the normal hint.
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	/**
	 * 设置内容的底部边距
	 * 
	 * @param height
	 */
	@Override
	public void setBottomMargin(int height) {
		// Negative heights are ignored and leave the previous margin in place. Zero is allowed,
		// and it is the value the list scrolls back to.
		if (height < 0)
			return;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	/**
	 * 获取内容的底部边距
	 */
	@Override
	public int getBottomMargin() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * 隐藏加载更多的控件
	 */
	@Override
	public void hideFooter() {
		// Only the inner content collapses; this outer view stays in the list as the footer item,
		// with zero content height.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

	/**
	 * 显示加载更多的控件
	 */
	@Override
	public void showFooter() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}

	/**
	 * 初始化加载更多的view
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		this.context = context;

		// Inflated without a parent and then added, so its layout params are set just below to
		// match_parent by wrap_content.
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.layout_pull_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintView = moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}
}
