/*
 * Abstract FragmentActivity base that runs subclass setup in a fixed order in onCreate: initData
 * with the saved state, then initView, then initListener. Messages posted to the Handler from
 * getHandler reach the subclass's processMessage. That handler is created lazily and holds the
 * activity only through a WeakReference, so a queued message does not keep a finished activity
 * reachable, and messages that arrive after the activity is collected are dropped. A
 * KeyInterceptor can take over the back key, and the toast and two-button dialog helpers pass
 * their work to AppUtil.
 */
package com.galvovo.sdk.component;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.galvovo.sdk.component.ui.dailog.OnDialogClickEvent;
import com.galvovo.util.AppUtil;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Created on the first getHandler call and stays null until then.
     */
    private BaseActivityHandler handler;
    public interface KeyInterceptor{
        boolean interceptBack();
    }
    /**
     * Null by default; while it is null the back key gets the normal FragmentActivity handling.
     */
    KeyInterceptor interceptor;
    /**
     * 初始化本地参数
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化view对象
     */
    public abstract void initView();

    /**
     * 初始化监听事件
     */
    public abstract void initListener();

    /**
     * 子类重写该方法以处理消息队列的消息
     *
     * @param msg 消息
     */
    public abstract void processMessage(Message msg);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before initView so views can be built from the prepared data, and
        // initListener runs last, after initView has created the views.
        initData(savedInstanceState);
        // 初始化view
        initView();
        // 绑定监听
        initListener();
    }

    /**
     * 获取activity绑定的handler对象
     */
    public Handler getHandler() {
        // One handler is reused for the activity's life. If its weak reference was cleared or
        // points at another activity, the same handler is rebound to this instance rather than
        // replaced, so messages already queued on it are delivered here.
        if (handler == null) {
            handler = new BaseActivityHandler(this);
        } else if (handler.getActivity() == null
                || handler.getActivity() != this) {
            // 如果handler中使用的activity对象为空或不是当前activity，那么重新绑定该activity对象
            handler.setActivity(this);
        }
        return handler;
    }

    /**
     * 吐司显示
     *
     * @param message
     */
    public void showToast(String message) {
        AppUtil.showToast(this, message);
    }

    /**
     * 两按钮对话框
     *
     * @param title
     *            标题
     * @param message
     *            消息
     * @param btnLeft
     *            左键文本
     * @param btnRight
     *            右键文本
     * @param listener
     *            监听器
     */
    public void showDialog(String title, String message, String btnLeft,
                           String btnRight, OnDialogClickEvent listener) {
        // btnRight is passed ahead of btnLeft in this call to AppUtil.showConfirmDialog, so the
        // argument order differs from this method's own parameter order.
        AppUtil.showConfirmDialog(this, 0, title, message, btnRight,
                btnLeft, listener);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key consults the interceptor. If interceptBack returns true the event is
        // reported as consumed and the default back handling is skipped; if it returns false the
        // key falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (interceptor != null) {
                Boolean back = interceptor.interceptBack();
                return back ? back : super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    public void setKeyInterceptor(KeyInterceptor interceptor){
        this.interceptor = interceptor;
    }
    /**
     * Static nested class, so it holds no implicit reference to the outer activity; its only link
     * to it is the WeakReference below.
     */
    private static class BaseActivityHandler extends Handler {
        private WeakReference<BaseActivity> activityRef;

        public BaseActivityHandler(BaseActivity activity) {
            activityRef = new WeakReference<BaseActivity>(activity);
        }

        public void setActivity(BaseActivity activity) {
            this.activityRef = new WeakReference<BaseActivity>(activity);
        }

        public Activity getActivity() {
            return activityRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // The reference is cleared once the activity has been collected, and in that case the
            // message is silently discarded.
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                activity.processMessage(msg);
            }
        }
    }
}
