/*
 * Receives upload events and turns them into UI work on the main screen. Start opens a progress
 * dialog. A result closes it and, for a success status, parses the JSON reply: a true success
 * field hands the attachment fields to UploadDoneRunnable, and otherwise the reply's err_msg is
 * shown. Unparseable replies and failure statuses show a network-error toast.
 */
package com.galvovo.web.finance;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvovo.util.AppUtil;
import com.galvovo.web.finance.upload.UploadManager;
import com.galvovo.web.finance.upload.listener.UploadListener;

class UploadResultListener implements UploadListener {
    final MainActivity mainActivity;

    UploadResultListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onProgress(int uploadedSize) {

    }

    @Override
    public void onResult(int statusCode, String responseMessage) {
        // The dialog is closed before any branch, so every result, successful or not, ends the
        // loading state.
        AppUtil.dismissProgressDialog();
        if (statusCode == UploadManager.UPLOAD_SUCCESS) {
            try {
                JSONObject json = new JSONObject(responseMessage);
                // optBoolean gives false when success is missing, so such a reply takes the error
                // branch.
                if (json.optBoolean("success")) {
                    String delete_url = json.optString("delete_url");
                    String attach_id = json.optString("attach_id");
                    String thumb = json.optString("thumb");
                    String attach_orig_name = json.optString("attach_orig_name");
                    String attach_file_size = json.optString("attach_file_size");
                    mainActivity.runOnUiThread(new UploadDoneRunnable(this, delete_url, attach_id, thumb, attach_orig_name, attach_file_size));
                } else {
                    mainActivity.getHandler().post(new ShowUploadErrorRunnable(this, json.optString("err_msg")));
                }
            } catch (JSONException e) {
                mainActivity.getHandler().post(new ShowNetworkErrorRunnable(this));
            }
        } else {
            mainActivity.getHandler().post(new ShowNetworkErrorTipRunnable(this));
        }
    }

    @Override
    public void onStart(int totalSize) {
        mainActivity.getHandler().post(new ShowUploadingRunnable(this));
    }
}
