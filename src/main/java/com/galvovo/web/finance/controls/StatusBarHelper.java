/*
 * Singleton that styles the status bar of whichever activity was last bound with withActivity, so
 * withActivity must be called before applyStatusBar. On KitKat and later it sets the window's
 * translucent-status flag and adjusts the top padding of the layout root. It then tints the bar
 * through StatusBarConfig on every version. The shorter overloads pass a null root view and true
 * for padding control.
 */
package com.galvovo.web.finance.controls;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏帮助类，单例
 */
public class StatusBarHelper
{

    private static StatusBarHelper instance;
    private Activity activity;

    private StatusBarHelper()
    {

    }

    public static StatusBarHelper getInstance()
    {
        if (instance == null)
        {
            instance = new StatusBarHelper();
        }
        return instance;
    }

    /**
     * 绑定Activity
     */
    public StatusBarHelper withActivity(Activity activity)
    {
        // The bound activity stays referenced by the static singleton until another one is bound.
        this.instance.activity = activity;
        return instance;
    }

    /**
     * 应用状态栏样式
     *
     * @param colorRes             状态栏的颜色
     * @param rootView             包含布局的根目录View
     * @param controlSamePaddingTop   是否应用Padding到根目录
     */
    public synchronized void applyStatusBar(int colorRes, boolean isTranslucent, View rootView, boolean controlSamePaddingTop)
    {
        StatusBarConfig statusBarConfig = new StatusBarConfig(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            if (rootView == null)
            {
                // With no root given, the first child of the content frame is used.
                rootView = getContentRoot(activity);
            }

            // Padding is set only when the existing top padding is 10 pixels or less. For example,
            // a root with padding 0 gets the status bar height, while one with 40 keeps 40. This
            // call also clears the side and bottom padding. With controlSamePaddingTop false, all
            // padding is cleared instead.
            if (rootView != null && rootView.getPaddingTop() <= 10 && controlSamePaddingTop)
            {
                rootView.setPadding(0, statusBarConfig.getSystemBarConfig().getStatusBarHeight(), 0, 0);
            }
            else if (rootView != null && !controlSamePaddingTop)
            {
                rootView.setPadding(0, 0, 0, 0);
            }

            setTranslucentFlag(true);
        }
        // A second config does the tinting: translucency is set first, then isTranslucent chooses
        // between setStatusBarColor and setStatusBarBackgroundColor.
        StatusBarConfig tint = new StatusBarConfig(activity);
        tint.setStatusBarTranslucent(true);

        if (isTranslucent)
        {
            tint.setStatusBarColor(colorRes);
        }
        else
        {
            tint.setStatusBarBackgroundColor(colorRes);
        }
    }

    /**
     * 应用状态栏样式
     *
     * @param colorRes      状态栏的颜色
     */
    public synchronized void applyStatusBar(int colorRes, boolean isTranslucent)
    {
        applyStatusBar(colorRes, isTranslucent, null);
    }

    /**
     * 应用状态栏样式
     *
     * @param colorRes      状态栏的颜色
     * @param rootView      包含布局的根目录View
     */
    public synchronized void applyStatusBar(int colorRes, boolean isTranslucent, View rootView)
    {
        applyStatusBar(colorRes, isTranslucent, rootView, true);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentFlag(boolean enable)
    {
        // Sets or clears FLAG_TRANSLUCENT_STATUS on the window attributes and writes them back.
        // Callers here only pass true.
        Window window = activity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (enable)
        {
            winParams.flags |= bits;
        }
        else
        {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }

    private View getContentRoot(Activity activity)
    {
        // Returns null when the content frame has no child yet, and applyStatusBar then skips the
        // padding step.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
