/*
 * Response handler for the request sent by SuccessUpRunnable: success is only logged, while an
 * error is logged and its message shown as a toast on the main screen.
 */
package com.galvovo.web.finance;

import android.util.Log;

import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.api.ResponseListener;

class SuccessUpCallback implements ResponseListener {
    final SuccessUpRunnable successUpRunnable;

    SuccessUpCallback(SuccessUpRunnable successUpRunnable) {
        this.successUpRunnable = successUpRunnable;
    }

    @Override
    public void onSuccess(String json) {
        Log.e("TAG", "success::" + json);
    }

    @Override
    public void onError(NetworkError error) {
        Log.e("TAG", "error::" + error.getMessage());
        successUpRunnable.mainActivity.showToast(error.getMessage());
    }
}
