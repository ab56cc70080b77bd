/*
 * Adjusts an activity's status bar in three ways: toggling the translucent flag, setting the
 * window's status bar color, or laying a colored view of status bar height across the top of the
 * decor view. That height comes from SystemBarConfig, which measures it once when this object is
 * built. The color methods take color resource ids and resolve them through the activity's
 * resources.
 */
package com.galvovo.web.finance.controls;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galvovo.util.AppUtil;

/**
 * 状态栏设置：透明状态栏、状态栏颜色、状态栏背景色，颜色参数都是颜色资源id
 */
public class StatusBarConfig
{

    /** 状态栏背景View的tag，同一个窗口只添加一次 */
    private static final String STATUS_BAR_BACKGROUND_TAG = "status_bar_background";

    private final Activity activity;
    private final SystemBarConfig systemBarConfig;

    public StatusBarConfig(Activity activity)
    {
        this.activity = activity;
        this.systemBarConfig = new SystemBarConfig(activity);
    }

    public SystemBarConfig getSystemBarConfig()
    {
        return systemBarConfig;
    }

    /**
     * 设置状态栏是否透明（FLAG_TRANSLUCENT_STATUS）
     */
    public void setStatusBarTranslucent(boolean translucent)
    {
        Window window = activity.getWindow();
        if (translucent)
        {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        else
        {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 设置窗口的状态栏颜色
     *
     * @param colorRes 颜色资源id
     */
    public void setStatusBarColor(int colorRes)
    {
        Window window = activity.getWindow();
        // The window paints a custom status bar color only while this flag is set, so the flag is
        // added before the color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(colorRes));
    }

    /**
     * 在透明状态栏下面铺一块状态栏高度的背景色
     *
     * @param colorRes 颜色资源id
     */
    public void setStatusBarBackgroundColor(int colorRes)
    {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The tag lookup makes repeated calls reuse one view and only recolor it, instead of
        // stacking new views on the decor view.
        View background = decorView.findViewWithTag(STATUS_BAR_BACKGROUND_TAG);
        if (background == null)
        {
            background = new View(activity);
            background.setTag(STATUS_BAR_BACKGROUND_TAG);
            // The view is full width and exactly status bar height. The decor view is a
            // FrameLayout, hence FrameLayout params with top gravity.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, systemBarConfig.getStatusBarHeight());
            params.gravity = Gravity.TOP;
            decorView.addView(background, params);
        }
        background.setBackgroundColor(activity.getResources().getColor(colorRes));
    }

    /**
     * 系统栏尺寸
     */
    public static class SystemBarConfig
    {
        private final int statusBarHeight;

        SystemBarConfig(Context context)
        {
            // Read once here, so this object does not see any later change in status bar height.
            statusBarHeight = AppUtil.getStatusBarHeight(context);
        }

        /**
         * 状态栏高度（像素）
         */
        public int getStatusBarHeight()
        {
            return statusBarHeight;
        }
    }
}
