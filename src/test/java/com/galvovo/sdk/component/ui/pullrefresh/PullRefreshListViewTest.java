/*
 * Drives PullRefreshListView with synthetic touches, clicks and programmatic refresh requests.
 * Each test gets a fresh list over three rows whose listener appends "refresh;" or "more;" to
 * calls, so the assertions check both which callbacks ran and how often. Header state is read from
 * its hint text and progress bar. Header height is read after letting its scroller finish.
 */
package com.galvovo.sdk.component.ui.pullrefresh;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.galvovo.res.R;
import com.galvovo.sdk.component.ui.pullrefresh.interfaces.IPullRefreshListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PullRefreshListViewTest {

	private Activity activity;
	private PullRefreshListView list;
	/**
	 * Callbacks in call order; an empty string means none ran.
	 */
	private final StringBuilder calls = new StringBuilder();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new PullRefreshListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[]{"a", "b", "c"}));
		list.setOnPullToRefreshListener(new IPullRefreshListener() {
			@Override
			public void onRefresh() {
				calls.append("refresh;");
			}

			@Override
			public void onLoadMore() {
				calls.append("more;");
			}
		});
	}

	private void attach() {
		// The list has to be laid out before headerHeight is positive, which the first test
		// asserts.
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(int action, float y) {
		long now = SystemClock.uptimeMillis();
		// Events go straight to the list's onTouchEvent, with no interception step, always at x =
		// 50.
		MotionEvent e = MotionEvent.obtain(now, now, action, 50, y, 0);
		list.onTouchEvent(e);
		e.recycle();
	}

	/** Lets the header's scroller run to its end, as the frames would. */
	private int settledHeaderHeight() {
		// Advances the clock 500 ms and then calls computeScroll once, as a frame would, to apply
		// the scroller's position before the height is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		list.computeScroll();
		return list.headerLayout.getVisiableHeight();
	}

	private String headerHint() {
		return ((TextView) list.findViewById(R.id.xlistview_header_hint_textview)).getText().toString();
	}

	@Test
	public void dragPastTheHeaderRefreshesAndFinishAllPutsItBack() {
		attach();
		int headerHeight = list.headerHeight;
		assertTrue(headerHeight > 0);
		touch(MotionEvent.ACTION_DOWN, 10);
		// the finger moves 1.8 px per px of header
		touch(MotionEvent.ACTION_MOVE, 10 + (headerHeight + 20) * 1.8f);
		// The pull opens the header 20 px past its full height, which switches the hint to
		// "ready". For example, a 60 px header means a finger move of 80 x 1.8 = 144 px.
		assertEquals(activity.getString(R.string.xlistview_header_hint_ready), headerHint());
		// Releasing while ready calls onRefresh once and shows the loading hint and progress bar,
		// and the header settles at exactly its full height.
		touch(MotionEvent.ACTION_UP, 10 + (headerHeight + 20) * 1.8f);
		assertEquals("refresh;", calls.toString());
		assertEquals(activity.getString(R.string.xlistview_header_hint_loading), headerHint());
		assertEquals(View.VISIBLE, list.findViewById(R.id.xlistview_header_progressbar).getVisibility());
		assertEquals(headerHeight, settledHeaderHeight());

		// finishAll ends the refresh and scrolls the header back to zero height.
		list.finishAll();
		assertEquals(0, settledHeaderHeight());
		// no longer refreshing: a short pull shows the normal hint again and releasing does not refresh
		touch(MotionEvent.ACTION_DOWN, 10);
		// A 20 px move opens the header only about 20 / 1.8 = 11 px, far below the ready point.
		touch(MotionEvent.ACTION_MOVE, 30);
		assertEquals(activity.getString(R.string.xlistview_header_hint_normal), headerHint());
		touch(MotionEvent.ACTION_UP, 30);
		assertEquals("refresh;", calls.toString());
	}

	@Test
	public void tapOnTheFooterLoadsMoreOnlyWhenEnabled() {
		attach();
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// The footer is the last item of the wrapping HeaderViewListAdapter, after the three rows.
		View footer = adapter.getView(adapter.getCount() - 1, null, list);
		assertTrue(footer instanceof PullFooterView);
		// Load-more starts off, so this click reaches no callback.
		footer.performClick();
		assertEquals("", calls.toString());
		list.setPullLoadEnable(true);
		footer.performClick();
		assertEquals("more;", calls.toString());
		assertEquals(View.VISIBLE, footer.findViewById(R.id.xlistview_footer_progressbar).getVisibility());
		// finishAll also returns the footer from the progress bar to its hint text.
		list.finishAll();
		assertEquals(View.VISIBLE, footer.findViewById(R.id.xlistview_footer_hint_textview).getVisibility());
	}

	@Test
	public void refreshParamsAfterLayoutStartARefreshOnlyWhenAskedFor() {
		attach();
		// With the first argument false, no refresh starts and the header keeps its normal hint.
		list.setRefreshParams(false, false, 0);
		assertEquals("", calls.toString());
		assertEquals(activity.getString(R.string.xlistview_header_hint_normal), headerHint());
		list.setRefreshParams(true, false, 0);
		assertEquals("refresh;", calls.toString());
	}

	@Test
	public void timedRefreshRequestedBeforeLayoutCallsOnRefreshAfterTheDelay() {
		// Requested before layout with a 1500 ms delay: the header shows loading once the list is
		// attached, but onRefresh waits for the delay.
		list.setRefreshParams(true, true, 1500);
		attach();
		assertEquals(activity.getString(R.string.xlistview_header_hint_loading), headerHint());
		// At 1000 ms the delay has not passed; at 1600 ms it has.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("", calls.toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals("refresh;", calls.toString());
	}
}
