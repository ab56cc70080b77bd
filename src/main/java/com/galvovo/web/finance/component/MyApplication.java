/*
 * Application object that builds the app-wide state once at start: the configuration, the request
 * manager and the share keys, and it registers itself on the default EventBus. Static fields
 * expose the instance, config and request manager, so they stay null until onCreate has run. App
 * events posted to the bus come back on the main thread and are passed to the EventDispatcher. It
 * also reports the device to a configured URL, reads the version name, and reads a channel name
 * from an entry inside the installed APK.
 */
package com.galvovo.web.finance.component;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galvovo.util.AppUtil;
import com.galvovo.util.StringUtil;
import com.galvovo.web.finance.event.AppEvent;
import com.galvovo.web.finance.event.EventDispatcher;
import com.galvovo.web.finance.common.AppConfig;
import com.galvovo.web.finance.common.DataCache;
import com.galvovo.web.finance.net.bean.ReportDeviceRequestBean;
import com.galvovo.web.finance.net.request.RequestManager;
import com.galvovo.sdk.component.BaseApplication;

import cn.renvario.community.share.ShareConfig;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MyApplication extends BaseApplication
{

    private static RequestManager netService;

    public static AppConfig config = null;

    public static RequestManager getGlobalNetService()
    {
        return netService;
    }

    public static MyApplication instance;
    /**
     * 全局配置类
     */
    public static AppConfig getGlobalConfig()
    {
        return config;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        config = new AppConfig(this.getApplicationContext());
        // initContext runs only when the config reports a first launch, and it runs before the
        // request manager exists.
        if (getGlobalConfig().isFirstLaunch())
        {
            initContext(this.getApplicationContext());
        }
        netService = new RequestManager(this.getApplicationContext());
        // The check stops the same subscriber from being registered twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }

        initShare();
    }

    private void initShare()
    {
        ShareConfig.saveKeys(getApplicationContext(), AppConfig.wechatAppId, AppConfig.wechatAppSecret, AppConfig.qqAppId, AppConfig.qqAppKey);
    }

    /**
     * 事件分发
     */
    public void onEventMainThread(AppEvent appEvent)
    {
        EventDispatcher.getInstance().dispatch(appEvent);
    }

    private String getFileModifiedTime(String filePath)
    {
        File file = new File(filePath);
        // The APK file's last-modified time serves as the install time, formatted as
        // year-month-day hour:minute:second.
        return StringUtil.format(file.lastModified(), "yyyy-MM-dd HH:mm:ss");
    }

    public void reportDevice()
    {
        // The report URL comes from the config key appDeviceReport. The device id fills both
        // device_id and identifyID, and uid and username come from the data cache.
        String url = getGlobalConfig().getConfigValue("appDeviceReport");
        ReportDeviceRequestBean requestBean = new ReportDeviceRequestBean();
        String deviceId = AppUtil.getDeviceId(getApplicationContext());
        requestBean.setDevice_id(deviceId);
        requestBean.setInstalled_time(getFileModifiedTime(getApplicationInfo().sourceDir));
        requestBean.setUid(DataCache.getInstance(getApplicationContext()).get("uid"));
        requestBean.setNet_type(AppUtil.getNetworkType(this.getApplicationContext()));
        requestBean.setUsername(DataCache.getInstance(getApplicationContext()).get("username"));
        requestBean.setIdentifyID(deviceId);
        // ReportCallback only logs the outcome, so a failed report is not retried.
        getGlobalNetService().get(url, requestBean, new ReportCallback(this));
    }

    public String getVersionName() {
        String versionName = "";
        {
            try
            {
                PackageManager manager = getPackageManager();
                PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                versionName = info.versionName;
            }
            catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        // Returns an empty string when the package lookup fails.
        return versionName;
    }
    /**
     * Scans the APK's zip entries for the first one whose name starts with META-INF/kdlcchannel,
     * and returns what follows that name's first underscore.
     */
    public static String getChannelName(Context context) {
        ZipFile zipfile = null;
        String channel = "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        try
        {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements())
            {
                ZipEntry entry = ((ZipEntry)entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/kdlcchannel"))
                {
                    channel = entryName;
                    break;
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Closing in finally releases the zip file whether or not the scan threw.
            if (zipfile != null)
            {
                try
                {
                    zipfile.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        // Example: the entry META-INF/kdlcchannel_abc_1 splits into three parts, and split[0] is
        // 20 characters long, so substring(21) gives abc_1. If no entry is found, or the name ends
        // at its underscore, split yields one element and the fallback applies.
        String[] split = channel.split("_");
        if (split != null && split.length >= 2)
        {
            return channel.substring(split[0].length() + 1);
        }
        else
        {
            return "MarketNotSet";
        }
    }
    public static boolean isProcessRunning(Context context, String processName) {
        // Returns true as soon as one running process of the app has exactly this name.
        List<RunningAppProcessInfo> runningProcesses = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        for (RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.processName.equals(processName)) return true;
        }
        return false;
    }
}
