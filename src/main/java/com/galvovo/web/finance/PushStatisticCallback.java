/*
 * Handles the result of a request made from MainActivity. Both outcomes first dismiss the progress
 * dialog. On success, the JSON is parsed into a PushStatisticResult: an app id of 0 opens a new
 * web-container page at the device-token value, and any other id shows the network-error toast. A
 * failure shows the same toast.
 */
package com.galvovo.web.finance;

import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.api.ResponseListener;
import com.galvovo.util.AppUtil;
import com.galvovo.util.JsonUtil;
import com.galvovo.web.finance.xgpush.payload.PushStatisticResult;

class PushStatisticCallback implements ResponseListener {
    final MainActivity mainActivity;

    PushStatisticCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(String json) {
        AppUtil.dismissProgressDialog();
        PushStatisticResult payload = JsonUtil.fromJson(json, PushStatisticResult.class);
        if (payload.getAppId() == 0) {
            mainActivity.webContainer.openPage(payload.getDeviceToken());
        } else {
            mainActivity.showToast("网络出错,请稍候再试");
        }
    }

    @Override
    public void onError(NetworkError error) {
        AppUtil.dismissProgressDialog();
        mainActivity.showToast("网络出错,请稍候再试");
    }
}
