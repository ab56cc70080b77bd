package com.galvovo.web.finance;

import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.api.ResponseListener;
import com.galvovo.util.AppUtil;
import com.galvovo.util.JsonUtil;
import com.galvovo.web.finance.xgpush.payload.RegisterPayload;

class VersionCheckCallback implements ResponseListener {
    final MainActivity mainActivity;

    VersionCheckCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSuccess(String json) {
        AppUtil.dismissProgressDialog();
        RegisterPayload payload = JsonUtil.fromJson(json, RegisterPayload.class);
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
