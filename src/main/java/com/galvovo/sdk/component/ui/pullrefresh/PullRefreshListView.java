/*
 * ListView with a pull-down refresh header and a pull-up load-more footer. The header content sits
 * in a CollapseLayout added as the first list header. Moves at the top of the list change its
 * visible height by the drag divided by 1.8, and a release past the header's measured height
 * starts a refresh. At the end of the list the same moves grow the footer's bottom margin, and a
 * release past 50 px or a footer click starts loading more. One Scroller, aimed by scrollMode and
 * stepped in computeScroll, animates either part back. Callers report completion through
 * finishAll.
 */
package com.galvovo.sdk.component.ui.pullrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.nineoldandroids.animation.ValueAnimator;
import com.galvovo.sdk.component.ui.pullrefresh.interfaces.IPullFooter;
import com.galvovo.sdk.component.ui.pullrefresh.interfaces.IPullHeader;
import com.galvovo.sdk.component.ui.pullrefresh.interfaces.IPullRefreshListener;
import com.galvovo.util.DisplayUtil;

/**
 * 自定义下拉刷新的listview控件
 */
public class PullRefreshListView extends ListView
    implements AbsListView.OnScrollListener {

  /**
   * 刷新与加载更多的回调
   */
  IPullRefreshListener refreshListener;
  /**
   * 滚动监听器
   */
  private OnScrollListener scrollListener;
  /**
   * 记录的最后Y值
   */
  private float lastY = -1;

  /**
   * 头部和脚部共用的滚动器
   */
  private Scroller scroller;

  private static final int SCROLL_MODE_HEADER = 0;

  private static final int SCROLL_MODE_FOOTER = 1;

  private static final int SCROLL_DURATION = 400;

  /**
   * Tells computeScroll whether the shared Scroller's Y drives the header's visible height or the
   * footer's bottom margin.
   */
  private int scrollMode;

  /**
   * Footer bottom margin, in pixels, beyond which a release loads more; it is compared with
   * margins that are already divided by PULL_RESISTANCE.
   */
  private static final int PULL_LOAD_THRESHOLD = 50;

  /**
   * Finger movement is divided by this, so a 90 px drag changes the header height or footer margin
   * by 50 px.
   */
  private static final float PULL_RESISTANCE = 1.8f;
  private Context context;

  /**
   * 下拉刷新的头，添加的时候保持0高度
   */
  CollapseLayout headerLayout;

  /**
   * 下拉刷新的头内容，可重写createHeaderView替换
   */
  IPullHeader headerView;
  /**
   * Measured height of the header content, set once by HeaderLayoutListener and 0 until that first
   * layout.
   */
  int headerHeight;
  /**
   * Set by HeaderLayoutListener once headerHeight is known; setRefreshParams uses it to decide
   * whether to refresh now or wait.
   */
  boolean layoutReady = false;
  /**
   * 下拉刷新的脚部
   */
  private IPullFooter footerLayout;
  private boolean pullLoadEnabled;
  private boolean loadingMore;
  /**
   * Item count from the last onScroll, header and footer included; onTouchEvent uses it to tell
   * when the last item is visible.
   */
  private int totalItemCount;
  private boolean pullRefreshEnabled = true;
  /**
   * 是否正在刷新
   */
  private boolean refreshing = false;
  private boolean footerAdded = false;
  /**
   * 头部布局完成后是否要开始刷新
   */
  boolean refreshAfterLayout = false;

  /**
   * 刷新是否定时，主要用于不获取数据，只是展示刷新效果
   */
  boolean timedRefreshComplete = false;
  /**
   * 定时完成刷新时的延时
   */
  private long refreshDelay = 2000;
  /**
   * Expand animation started by startRefresh; finishAll cancels it and drops the reference.
   */
  ValueAnimator animator;

  public PullRefreshListView(Context context) {
    super(context);
    this.context = context;
    initView(context);
    // Load-more starts disabled, so the footer content stays collapsed until
    // setPullLoadEnable(true).
    this.setPullLoadEnable(false);
  }

  public PullRefreshListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView(context);
    this.setPullLoadEnable(false);
  }

  public PullRefreshListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    initView(context);
    this.setPullLoadEnable(false);
  }

  /**
   * 可重写该方法返回所需要的刷新头
   */
  public IPullHeader createHeaderView(Context context) {
    return new PullHeaderView(context);
  }

  /**
   * 可重写该方法返回所需要的底部加载更多
   */
  public IPullFooter createFooterView(Context context) {
    return new PullFooterView(context);
  }

  /**
   * 各种刷新参数设定
   *
   * @param refreshAfterLayout 创建开始就开始刷新
   * @param timedComplete      是否是定时完成刷新，而不用于获取数据
   * @param refreshDelay       刷新的延时时间
   */
  public void setRefreshParams(Boolean refreshAfterLayout, Boolean timedComplete,
                               long refreshDelay) {
    this.timedRefreshComplete = timedComplete;
    this.refreshDelay = refreshDelay;
    this.refreshAfterLayout = refreshAfterLayout;
    // If a refresh is asked for and the layout is already measured, it starts now. Otherwise
    // HeaderLayoutListener starts it once headerHeight is known.
    if (this.layoutReady == true && refreshAfterLayout) {
      startRefresh();
    }
  }

  /**
   * 手动触发刷新的头部
   */
  final void startRefresh() {
    // 如果没有设置刷新监听
    if (refreshListener == null) {
      // Without a listener nothing happens, and refreshAfterLayout keeps its value.
      return;
    }
    refreshAfterLayout = false;
    // A refresh that is already running is not restarted, so a second call during the animation
    // does nothing.
    if (!refreshing) {
      refreshing = true;
      // The header expands to a fixed 60 dp over 200 ms, whatever headerHeight is.
      final int targetHeight = DisplayUtil.dpToPx(context, 60);
      // 执行头部执行动画
      animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
      animator.setDuration(200);
      animator.addUpdateListener(new HeightAnimatorListener(this, targetHeight));
      animator.start();
      headerView.setState(PullHeaderView.STATE_LOADING);
      this.pullRefreshEnabled = true;
      // In timed mode onRefresh is not called now; RefreshCountDownTimer calls it after
      // refreshDelay milliseconds.
      if (timedRefreshComplete) {
        startRefreshTimer();
      }else{
        refreshListener.onRefresh();
      }
    }
  }

  /**
   * 刷新需要定时完成时启用
   */
  private void startRefreshTimer() {
    // Ticks every second, but only its finish does anything.
    new RefreshCountDownTimer(this, refreshDelay, 1000).start();
  }

  private void initView(Context context) {
    setCacheColorHint(Color.TRANSPARENT);
    scroller = new Scroller(context, new DecelerateInterpolator());
    // Installs this view as its own scroll listener through super. The public setOnScrollListener
    // override only stores the caller's listener, which then gets the events forwarded from
    // onScroll and onScrollStateChanged.
    super.setOnScrollListener(this);
    headerLayout = new CollapseLayout(context);
    IPullHeader view = createHeaderView(context);
    // The header height is known only after layout, so it is read in the global-layout callback
    // registered below.
    headerView = view;
    // 监听头部布局完成
    ((View) view).getViewTreeObserver()
        .addOnGlobalLayoutListener(new HeaderLayoutListener(this));
    headerLayout.addView((View)view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // Added as a list header so it is laid out with list layout params, which CollapseLayout
    // changes to set its visible height.
    addHeaderView(headerLayout);
    // 初始化脚部加载更多视图
    footerLayout = createFooterView(context);
  }

  @Override
  public void setAdapter(ListAdapter adapter) {
    // 防止重复添加
    if (!footerAdded) {
      footerAdded = true;
      // The footer is added here rather than in initView; setPullLoadEnable shows or hides its
      // content.
      addFooterView((View) footerLayout);
    }
    super.setAdapter(adapter);
  }

  public void setPullRefreshEnable(boolean enable) {
    pullRefreshEnabled = enable;
    // INVISIBLE keeps the header's space, and a pull still changes its height; only the
    // ready/normal switching and the refresh on release check pullRefreshEnabled.
    if (!pullRefreshEnabled) {
      ((View) headerView).setVisibility(View.INVISIBLE);
    } else {
      ((View) headerView).setVisibility(View.VISIBLE);
    }
  }

  public void setPullLoadEnable(boolean enable) {
    pullLoadEnabled = enable;
    if (!pullLoadEnabled) {
      // 隐藏加载更多控件
      footerLayout.hideFooter();
      ((View) footerLayout).setOnClickListener(null);
      this.setFooterDividersEnabled(false);
    } else {
      // Enabling clears loadingMore, so a load that was never finished does not block the next
      // one.
      loadingMore = false;
      footerLayout.showFooter();
      footerLayout.setState(PullFooterView.STATE_NORMAL);
      this.setFooterDividersEnabled(true);
      ((View) footerLayout).setOnClickListener(new FooterClickListener(this));
    }
  }

  /**
   * 结束所有刷新
   */
  public void finishAll() {
    // Cancels the expand animation first, so it cannot keep raising the header after the reset
    // starts.
    if (animator != null) {
      if (animator.isRunning()) {
        animator.cancel();
      }
      animator = null;
    }

    // Each part is reset only if it is active, so when nothing is running this call only clears
    // the animator.
    if (refreshing) {
      finishRefresh();
    }

    if (loadingMore) {
      finishLoadMore();
    }
  }

  /**
   * 停止下拉刷新
   */
  private void finishRefresh() {
    if (refreshing) {
      refreshing = false;
      // 回调头部view的刷新复位
      headerView.onRefreshFinished();
      // 回复初始化高度
      resetHeader();
    }
  }

  /**
   * 停止加载更多
   */
  private void finishLoadMore() {
    if (loadingMore) {
      loadingMore = false;
      footerLayout.setState(PullFooterView.STATE_NORMAL);
    }
  }

  /**
   * 通知滚动监听头部高度变化
   */
  private void dispatchScrollChanged() {
    if (scrollListener instanceof ScrollChangedListener) {
      ((ScrollChangedListener) scrollListener).onHeaderChanged(this);
    }
  }

  /**
   * 更新刷新头的高度
   *
   * @param delta
   */
  private void updateHeaderHeight(float delta) {
    headerLayout.setVisiableHeight((int) delta + headerLayout.getVisiableHeight());
    if (pullRefreshEnabled && !refreshing) {
      if (headerLayout.getVisiableHeight() > headerHeight) {
        headerView.setState(PullHeaderView.STATE_READY);
      } else {
        headerView.setState(PullHeaderView.STATE_NORMAL);
      }
    }
    // 展示滚动到第一个的位置
    setSelection(0);
  }

  /**
   * 复位刷新头的高度为原始高度
   */
  private void resetHeader() {
    // With headerHeight 120: visible 200 while refreshing scrolls to 120; visible 80 while
    // refreshing stays put; visible 200 when not refreshing scrolls to 0.
    int height = headerLayout.getVisiableHeight();
    if (height == 0) {
      return;
    }
    // 正在刷新且高度未超过头的高度时，不需要复位
    if (refreshing && height <= headerHeight) {
      return;
    }
    // 如果在刷新中，就只需要恢复到headerView的高度，否则高度恢复为0
    int finalHeight = 0;
    if (refreshing && height > headerHeight) {
      finalHeight = headerHeight;
    }
    // The Scroller's Y carries header heights: it starts at the current height and moves by
    // finalHeight minus height, for example 200 to 120 is -80 over 400 ms.
    scrollMode = SCROLL_MODE_HEADER;

    // scroller滚动到指定高度
    scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
    // invalidate leads to computeScroll, which applies each step of the scroll.
    invalidate();
  }

  /**
   * 上拉时更新底部的bottomMargin
   *
   * @param delta
   */
  private void updateFooterMargin(float delta) {
    // delta is already divided by the resistance. The state follows the new margin against
    // PULL_LOAD_THRESHOLD only while load-more is enabled and idle, and a negative result leaves
    // the margin as it was because setBottomMargin ignores it.
    int height = footerLayout.getBottomMargin() + (int) delta;
    if (pullLoadEnabled && !loadingMore) {
      if (height > PULL_LOAD_THRESHOLD) {
        footerLayout.setState(PullFooterView.STATE_READY);
      } else {
        footerLayout.setState(PullFooterView.STATE_NORMAL);
      }
    }
    footerLayout.setBottomMargin(height);
  }

  /**
   * 脚部复位
   */
  private void resetFooter() {
    int bottomMargin = footerLayout.getBottomMargin();
    // A margin of 0 needs no scroll; otherwise it scrolls from the current margin down to 0.
    if (bottomMargin > 0) {
      scrollMode = SCROLL_MODE_FOOTER;
      // scroller滚动到指定高度
      scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
      invalidate();
    }
  }

  /**
   * Reached from a footer click and from a release past the threshold. It sets loadingMore and
   * switches the footer to loading before the listener is told.
   */
  final void startLoadMore() {
    loadingMore = true;
    footerLayout.setState(PullFooterView.STATE_LOADING);
    if (refreshListener != null) {
      refreshListener.onLoadMore();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // lastY为-1时表示尚未记录位置
    if (lastY == -1) {
      // 获取当前在屏幕上的y
      lastY = event.getRawY();
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // 初始化按下的位置
        lastY = event.getRawY();
        break;
      case MotionEvent.ACTION_MOVE:
        // Positive deltaY means the finger moved down. Raw screen coordinates are used, so the
        // list's own scrolling does not affect the delta.
        final float deltaY = event.getRawY() - lastY;
        lastY = event.getRawY();
        // 如果第一个可见的位置为0，也就是第一条数据，并且向下
        if (getFirstVisiblePosition() == 0
            && (headerLayout.getVisiableHeight() > 0 || deltaY > 0)) {
          // Once the header has some height, moves in either direction resize it, so pushing back
          // up shrinks it again.
          headerView.onPullStart();
          // 更新刷新头高度
          updateHeaderHeight(deltaY / PULL_RESISTANCE);
          // 下拉刷新触发回调
          dispatchScrollChanged();
          // 如果最后一个可见的位置是最后一条，并且向上滚动
        } else if (getLastVisiblePosition() == totalItemCount - 1
            && (footerLayout.getBottomMargin() > 0 || deltaY < 0)) {
          // The footer margin grows on upward moves, hence the negated delta; for example, a 36 px
          // upward move adds 20 px.
          updateFooterMargin(-deltaY / PULL_RESISTANCE);
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_POINTER_UP:
        // Reset so that the next gesture's first event takes its own position as the start.
        lastY = -1;
        if (getFirstVisiblePosition() == 0) {
          // With headerHeight 120, a release at visible height 130 starts a refresh and
          // resetHeader settles the header at 120; a release at 100 starts nothing and the header
          // collapses to 0.
          if (pullRefreshEnabled && headerLayout.getVisiableHeight() > headerHeight) {
            refreshing = true;
            headerView.setState(PullHeaderView.STATE_LOADING);
            if (refreshListener != null) {
              refreshListener.onRefresh();
            }
          }
          resetHeader();
        } else if (getLastVisiblePosition() == totalItemCount - 1) {
          if (pullLoadEnabled && footerLayout.getBottomMargin() > PULL_LOAD_THRESHOLD) {
            if (!loadingMore) {
              startLoadMore();
            }
          }
          resetFooter();
        }
        break;
      default:
        break;
    }
    // The event is always passed on, so the list also scrolls normally during a pull.
    return super.onTouchEvent(event);
  }

  @Override
  public void computeScroll() {
    // While the Scroller runs, its current Y is applied to whichever part scrollMode names, and
    // postInvalidate schedules the next step. A scroll listener hears each step only if it
    // implements ScrollChangedListener.
    if (scroller.computeScrollOffset()) {
      if (scrollMode == SCROLL_MODE_HEADER) {
        headerLayout.setVisiableHeight(scroller.getCurrY());
      } else {
        footerLayout.setBottomMargin(scroller.getCurrY());
      }
      postInvalidate();
      dispatchScrollChanged();
    }
    super.computeScroll();
  }

  @Override
  public void setOnScrollListener(OnScrollListener listener) {
    // Stores the caller's listener rather than installing it, because the list itself stays the
    // installed listener.
    scrollListener = listener;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (scrollListener != null) {
      scrollListener.onScrollStateChanged(view, scrollState);
    }
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                       int totalItemCount) {
    // Kept for the last-item checks in onTouchEvent.
    this.totalItemCount = totalItemCount;
    if (scrollListener != null) {
      scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
  }

  public void setOnPullToRefreshListener(IPullRefreshListener listener) {
    refreshListener = listener;
  }

  /**
   * 可额外接收头部高度变化的滚动监听
   */
  public interface ScrollChangedListener extends OnScrollListener {
    void onHeaderChanged(View view);
  }
}
