/*
 * Listener handed to the device report request. On both success and error it only writes an empty
 * log entry, and it never reads the application reference it holds.
 */
package com.galvovo.web.finance.component;

import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.api.ResponseListener;
import com.galvovo.util.Logger;

class ReportCallback implements ResponseListener
{
    final MyApplication application;

    ReportCallback(MyApplication application)
    {
        this.application = application;
    }

    @Override
    public void onSuccess(String response)
    {
        Logger.log("", "");
    }

    @Override
    public void onError(NetworkError networkError)
    {
        Logger.log("", "");
    }
}
