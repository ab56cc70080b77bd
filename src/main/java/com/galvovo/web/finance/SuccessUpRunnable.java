/*
 * Task that posts the given request to the endpoint configured under "successUp" through the app's
 * shared network service. The reply goes to a SuccessUpCallback, which holds this task to reach
 * the main screen.
 */
package com.galvovo.web.finance;

import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.modules.ucenter.bean.SuccessUpRequestBean;

class SuccessUpRunnable implements Runnable {
    private final SuccessUpRequestBean requestBean;
    final MainActivity mainActivity;

    SuccessUpRunnable(MainActivity mainActivity, SuccessUpRequestBean requestBean) {
        this.mainActivity = mainActivity;
        this.requestBean = requestBean;
    }

    @Override
    public void run() {
        MyApplication.getGlobalNetService().post(
                MyApplication.config.getConfigValue("successUp"), requestBean,
                new SuccessUpCallback(this));
    }
}
