/*
 * Abstract FragmentActivity base that runs initData, initView and initListener in that order in
 * onCreate and offers toast and two-button dialog helpers through AppUtil. Messages go to the
 * subclass's processMessage through a lazily created Handler that keeps only a weak reference to
 * the activity. This class has no back-key interception. The handler stores a plain Activity
 * reference, and it forwards a message only while that object is still alive and is a
 * BaseHandlerActivity.
 */
package com.galvovo.sdk.component;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.galvovo.sdk.component.ui.dailog.OnDialogClickEvent;
import com.galvovo.util.AppUtil;

import java.lang.ref.WeakReference;

public abstract class BaseHandlerActivity extends FragmentActivity {
    private ActivityRefHandler handler;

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
        // The first call creates the handler. Later calls rebind the same handler to this instance
        // if its weak reference was cleared or names another activity, so messages already queued
        // on it still arrive here.
        if (handler == null) {
            handler = new ActivityRefHandler(this);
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
        // btnRight goes before btnLeft in the call to AppUtil.showConfirmDialog, the reverse of
        // this method's parameter order.
        AppUtil.showConfirmDialog(this, 0, title, message, btnRight,
                btnLeft, listener);
    }

    /**
     * Static, so it carries no hidden outer reference that could keep the activity alive.
     */
    private static class ActivityRefHandler extends Handler {
        private WeakReference<Activity> activityRef;

        public ActivityRefHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        public void setActivity(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        public Activity getActivity() {
            return activityRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            // instanceof is false for null, so this one check both drops messages after the
            // activity is collected and ignores activities of any other type.
            if (activity instanceof BaseHandlerActivity) {
                ((BaseHandlerActivity) activity).processMessage(msg);
            }
        }
    }
}
