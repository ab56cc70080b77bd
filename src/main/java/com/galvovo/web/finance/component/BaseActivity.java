/*
 * Base for the app's activities: it gives them the request manager that the application builds in
 * onCreate, and reports each resume and pause to the Umeng analytics agent after the parent's own
 * handling.
 */
package com.galvovo.web.finance.component;

import android.view.MotionEvent;

import com.galvovo.web.finance.net.request.RequestManager;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends com.galvovo.sdk.component.BaseActivity
{
    public RequestManager getNetService()
    {
        // Returns the static field set in MyApplication.onCreate, so it is null if called before
        // that has run.
        return MyApplication.getGlobalNetService();
    }

    @Override
    protected void onResume()
    {
        //注册统计
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        //注销统计
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        return super.dispatchTouchEvent(ev);
    }
}
