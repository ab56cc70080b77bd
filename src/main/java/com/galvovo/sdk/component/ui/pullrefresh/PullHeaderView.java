/*
 * Pull-to-refresh header inflated into itself, holding an arrow, a progress bar and a hint text.
 * setState moves among normal, ready and loading. Loading hides the arrow and shows the progress
 * bar. Ready turns the arrow up with a 180 ms rotation, and going from ready back to normal turns
 * it down again. The hint text changes with each state, and the pull-start and refresh-finished
 * callbacks do nothing here.
 */
package com.galvovo.sdk.component.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvovo.res.R;
import com.galvovo.sdk.component.ui.pullrefresh.interfaces.IPullHeader;

/**
 * 下拉刷新的头部view
 */
public class PullHeaderView extends LinearLayout implements IPullHeader {

  private LinearLayout headerContainer;

  private ImageView arrowImage;

  private ProgressBar progressBar;

  private TextView hintView;

  /**
   * Starts as NORMAL, so a first setState(NORMAL) returns early without touching any view.
   */
  private int state = STATE_NORMAL;

  private Animation rotateUpAnimation;

  private Animation rotateDownAnimation;

  private final int rotateDuration = 180;

  public final static int STATE_NORMAL = 0;

  public final static int STATE_READY = 1;

  public final static int STATE_LOADING = 2;

  public PullHeaderView(Context context) {
    super(context);
    initView(context);
  }

  public PullHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {

    // With this view as root, the layout is attached to it and inflate returns this view itself,
    // which is why the ids are then looked up on this.
    headerContainer =
        (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_pull_header, this);
    arrowImage = findViewById(R.id.xlistview_header_arrow);
    hintView = findViewById(R.id.xlistview_header_hint_textview);
    progressBar = findViewById(R.id.xlistview_header_progressbar);

    // Rotates about the arrow's center. fillAfter keeps the final angle once the animation ends,
    // so the arrow stays pointing the new way.
    rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    rotateUpAnimation.setDuration(rotateDuration);
    rotateUpAnimation.setFillAfter(true);
    rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    rotateDownAnimation.setDuration(rotateDuration);
    rotateDownAnimation.setFillAfter(true);
  }

  @Override
  public void setState(int state) {
    // Repeated calls with the same state return at once, so the list can call this on every move
    // event without restarting the animations.
    if (state == this.state) {
      return;
    }
    if (state == STATE_LOADING) {
      // Clears any running or held rotation before the arrow is hidden.
      arrowImage.clearAnimation();
      arrowImage.setVisibility(View.INVISIBLE);
      progressBar.setVisibility(View.VISIBLE);
    } else {
      arrowImage.setVisibility(View.VISIBLE);
      progressBar.setVisibility(View.INVISIBLE);
    }
    switch (state) {
      case STATE_NORMAL:
        // Only a move from ready to normal animates the arrow back down. From loading, the arrow's
        // animation is just cleared, which returns it to its unrotated pose.
        if (this.state == STATE_READY) {
          arrowImage.startAnimation(rotateDownAnimation);
        }
        if (this.state == STATE_LOADING) {
          arrowImage.clearAnimation();
        }
        hintView.setText(R.string.xlistview_header_hint_normal);
        break;
      case STATE_READY:
        if (this.state != STATE_READY) {
          arrowImage.clearAnimation();
          arrowImage.startAnimation(rotateUpAnimation);
          hintView.setText(R.string.xlistview_header_hint_ready);
        }
        break;
      case STATE_LOADING:
        hintView.setText(R.string.xlistview_header_hint_loading);
        break;
      default:
        break;
    }
    this.state = state;
  }

    @Override
    public void onPullStart() {

    }

    @Override
    public void onRefreshFinished() {

    }
}
