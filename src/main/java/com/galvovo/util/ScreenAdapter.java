/*
 * Scales view sizes, positions, margins and padding from a design size of 1080 by 1920 at density
 * 3.0 to the device screen. One shared instance holds the design and screen metrics. updateMetrics
 * stores the display metrics and recomputes the two scale factors; these start at 0, so it must
 * run before any scaling or every scaled value becomes 0. adaptTree walks a hierarchy and passes
 * each view to adaptView, which uses scaleWidth for horizontal values and scaleHeight for vertical
 * ones. Values are multiplied in place, so a view adapted twice is scaled twice.
 */
package com.galvovo.util;

import android.annotation.SuppressLint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * @ClassName: ScreenAdapter
 * @Description: 屏幕适配工具
 */
public class ScreenAdapter {

    /**
     * Created when the class loads; getInstance always returns this same object.
     */
    private static ScreenAdapter instance = new ScreenAdapter();

    /**
     * 设计图尺寸密度
     */
    private int designWidth = 1080;

    private int designHeight = 1920;

    private float designDensity = 3.0f;

    /**
     * 屏幕尺寸
     */
    private int screenWidth = 1280;

    private int screenHeight = 800;

    private float density = 1.0f;

    /**
     * 缩放系数
     */
    private float scaleX;
    /**
     * Both factors stay 0 until computeScale runs from updateMetrics.
     */
    private float scaleY;

    public static ScreenAdapter getInstance() {
        return instance;
    }

    /**
     * 更新设备的屏幕基本信息
     *
     * @param dm
     */
    public void updateMetrics(DisplayMetrics dm) {
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        this.density = dm.density;
        computeScale();
    }

    private void computeScale() {
        // With the initial values of 1280 by 800 at density 1.0, scaleX = 1280 * 3.0 / (1920 *
        // 1.0) = 2.0 and scaleY = 800 * 3.0 / (1080 * 1.0), about 2.22; screen width is divided by
        // design height, and screen height by design width.
        scaleX = screenWidth * designDensity / (designHeight * density);
        scaleY = screenHeight * designDensity / (designWidth * density);
    }

    public int scaleWidth(int w) {
        // The cast truncates toward zero: with scaleX 2.0, 37 becomes 74; with a factor of 1.5, 5
        // becomes 7.
        return (int) (w * scaleX);
    }

    public int scaleHeight(int h) {
        return (int) (h * scaleY);
    }

    /**
     * 递归遍历适配
     *
     * @param group
     */
    public void adaptTree(ViewGroup group) {
        if (group == null) {
            return;
        }
        // Children are adapted before their parent, and nested groups by recursion, so each view
        // in the tree is adapted once per call.
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                adaptTree((ViewGroup) child);
            } else {
                adaptView(child);
            }
        }
        adaptView(group);
    }

    /**
     * 适配单个view
     *
     * @param v
     */
    @SuppressLint("NewApi")
    public void adaptView(View v) {
        if (v == null) {
            return;
        }
        // Views without layout params are left unchanged, because every step below writes into
        // them.
        if (v.getLayoutParams() == null) {
            return;
        }
        // A WRAP_CONTENT width on a non-group view becomes a fixed width. The view is measured
        // with no limits and its measured width is scaled; for example, an ImageView measuring 50
        // with scaleX 2.0 gets width 100. A TextView keeps wrap content.
        if (v.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && !(v instanceof ViewGroup)) {
            int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            v.measure(wSpec, hSpec);
            if (v instanceof TextView) {
                // TextView的宽度保持自适应
            } else if (v instanceof ImageView) {
                v.getLayoutParams().width = scaleWidth(v.getMeasuredWidth());
            } else {
                v.getLayoutParams().width = scaleWidth(v.getMeasuredWidth());
            }
        } else if (v.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT
                || v.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
        } else {
            // A fixed pixel width is scaled directly; MATCH_PARENT, and WRAP_CONTENT on a
            // ViewGroup, fall into the empty branch above and stay unchanged.
            v.getLayoutParams().width = scaleWidth(v.getLayoutParams().width);
        }
        // The view's current x and y are scaled and written back as its position.
        v.setX(scaleWidth((int) v.getX()));
        v.setY(scaleHeight((int) v.getY()));

        // Height follows the same rules as width, except that a wrap-content TextView is also
        // fixed, through setHeight, to its scaled measured height.
        if (v.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT && !(v instanceof ViewGroup)) {
            int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            v.measure(wSpec, hSpec);
            if (v instanceof TextView) {
                ((TextView) v).setHeight(scaleHeight(v.getMeasuredHeight()));
            } else if (v instanceof ImageView) {
                v.getLayoutParams().height = scaleHeight(v.getMeasuredHeight());
            } else {
                v.getLayoutParams().height = scaleHeight(v.getMeasuredHeight());
            }
        } else if (v.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT
                || v.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
        } else {
            v.getLayoutParams().height = scaleHeight(v.getLayoutParams().height);
        }
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Margins, AbsoluteLayout x and y, and all four paddings are scaled as well: left and
        // right by scaleX, top and bottom by scaleY.
        adaptMargins(v);
        if (params instanceof AbsoluteLayout.LayoutParams) {
            ((AbsoluteLayout.LayoutParams) params).x = scaleWidth(((AbsoluteLayout.LayoutParams) params).x);
            ((AbsoluteLayout.LayoutParams) params).y = scaleHeight(((AbsoluteLayout.LayoutParams) params).y);
        }
        v.setPadding(scaleWidth(v.getPaddingLeft()), scaleHeight(v.getPaddingTop()),
                scaleWidth(v.getPaddingRight()), scaleHeight(v.getPaddingBottom()));
    }

    public void adaptMargins(View v) {
        if (v == null) {
            return;
        }
        if (v.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Only MarginLayoutParams carry margins; any other params are left alone. With scaleX 2.0
        // and scaleY 2.22, a left margin of 10 becomes 20 and a top margin of 10 becomes 22.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = scaleHeight(((ViewGroup.MarginLayoutParams) params).topMargin);
            ((ViewGroup.MarginLayoutParams) params).rightMargin = scaleWidth(((ViewGroup.MarginLayoutParams) params).rightMargin);
            ((ViewGroup.MarginLayoutParams) params).leftMargin = scaleWidth(((ViewGroup.MarginLayoutParams) params).leftMargin);
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = scaleHeight(((ViewGroup.MarginLayoutParams) params).bottomMargin);
        }
    }
}
