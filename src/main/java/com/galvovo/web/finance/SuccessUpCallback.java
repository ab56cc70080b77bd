package com.galvovo.web.finance;

import android.util.Log;

import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.api.ResponseListener;

class SuccessUpCallback implements ResponseListener {
    final SuccessUpRunnable callback;

    SuccessUpCallback(SuccessUpRunnable callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        Log.e("TAG", "success::" + json);
    }

    @Override
    public void onError(NetworkError error) {
        Log.e("TAG", "error::" + error.getMessage());
        callback.mainActivity.showToast(error.getMessage());
    }
}
