/*
 * Starts an APK download on a new thread through a DownloadTask, and can open the system installer
 * for a downloaded file. The counters, progress dialog, handler and listener are package-visible
 * fields, so DownloadTask and DownloadHandler, which are given this object, can reach them.
 */
package com.galvovo.web.finance.controls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import java.io.File;

/**
 * 关于APK更新的下载
 */
public class ApkDownloader
{
    int contentLength;
    int downloadedBytes = 0;
    ProgressDialog progressDialog = null;

    Handler handler = new DownloadHandler(this);

    DownloadListener listener;
    Context context;

    public DownloadListener getListener()
    {
        return listener;
    }

    public void setListener(DownloadListener listener)
    {
        this.listener = listener;
    }

    public ApkDownloader(Context context)
    {
        this.context = context;
    }

    public void downloadApk(String url, String fileName)
    {
        new Thread(new DownloadTask(this, url, fileName)).start();
    }

    /**
     * 安装apk
     *
     * @param file 要安装的apk文件
     */
    void installApk(File file)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The installer intent uses a file URI with the APK MIME type and is started from the
        // context given at construction.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public interface DownloadListener
    {
        void onFailure();

        void onSuccess();
    }
}
