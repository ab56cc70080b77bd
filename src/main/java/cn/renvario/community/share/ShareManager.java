/*
 * Sends content to one social platform through a single shared UMSocialService. A caller picks a
 * platform by index into ShareConfig.shareMedias. share then registers that platform's handler,
 * builds the matching content object from a ShareContentBean and posts it, while ShareCallback
 * relays progress to the listener set through setListener. SMS instead launches the messaging app
 * and is never posted. The manager is a lazily built singleton, so every caller shares its
 * listener and service.
 */
package cn.renvario.community.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.File;

import org.apache.http.util.EncodingUtils;

import cn.renvario.community.CommunityResources;
import cn.renvario.community.c.SocialServiceHolder;

public class ShareManager {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ShareManager instance = null;

    private UMSocialService socialService;

    /**
     * Package-private so ShareCallback can read it. It applies to every later share until
     * replaced, and null means no forwarding.
     */
    SocializeListeners.SnsPostListener listener;

    private ShareManager() {
        socialService = SocialServiceHolder.getInstance().getSocialService();
        socialService.getConfig().closeToast();//关闭友盟toast
    }

    public void setListener(SocializeListeners.SnsPostListener listener){
        this.listener = listener;
    }

    public static ShareManager getInstance(){
        if(instance==null)
            instance = new ShareManager();
        return instance;
    }

    /**
     * 分享
     */
    public void share(Activity activity, int index, ShareContentBean shareContentBean){
        // The index must lie within ShareConfig.shareMedias, or an ArrayIndexOutOfBoundsException
        // is thrown before anything is configured.
        SHARE_MEDIA share_media = ShareConfig.shareMedias[index];
        String appkey = ShareConfig.getShareAppKey();
        String appSecret = ShareConfig.getShareAppSecret();
        // The handler is registered before content is set and posted, so the post runs with that
        // platform's handler in place.
        configurePlatform(activity, share_media, appkey, appSecret);
        applyContent(activity, share_media, shareContentBean);
    }

    /**************************** private ********************************/

    private void configurePlatform(Activity activity, SHARE_MEDIA share_media, String appkey, String appSecret) {
       // Platforms outside these five, such as SMS, get no handler.
       if (share_media == SHARE_MEDIA.WEIXIN) {
            UMWXHandler wxHandler = new UMWXHandler(activity, appkey, appSecret);
            wxHandler.showCompressToast(false);
            wxHandler.addToSocialSDK();
        } else if(share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            UMWXHandler wxCircleHandler = new UMWXHandler(activity, appkey, appSecret);
            wxCircleHandler.showCompressToast(false);
            wxCircleHandler.setToCircle(true);
            wxCircleHandler.addToSocialSDK();
        } else if(share_media == SHARE_MEDIA.SINA){
            SinaSsoHandler sinaHandler = new SinaSsoHandler(activity);
            // Sina is set as the config's SSO handler rather than added with addToSocialSDK like
            // the other platforms.
            socialService.getConfig().setSsoHandler(sinaHandler);

        } else if(share_media == SHARE_MEDIA.QQ){
            // 添加QQ支持
            UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, ShareConfig.getQqAppId(), ShareConfig.getQqAppKey());
            // QQ and QZone use the QQ app id and key from ShareConfig rather than the app key and
            // secret passed in.
            qqSsoHandler.addToSocialSDK();
        } else if(share_media == SHARE_MEDIA.QZONE){
            // 添加QZone平台
            QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, ShareConfig.getQqAppId(), ShareConfig.getQqAppKey());
            qZoneSsoHandler.addToSocialSDK();
        }
    }

    private void applyContent(Activity activity, SHARE_MEDIA share_media, ShareContentBean shareContentBean) {

        // A null bean makes the call a no-op: nothing is posted and no callback or listener is
        // invoked.
        if(shareContentBean!=null) {
            //初始化图片资源 分享图
            UMImage image = loadImage(activity, shareContentBean.getImage());
            // The image is loaded once before branching. Every branch except SMS attaches it when
            // it is not null.
            if (share_media == SHARE_MEDIA.WEIXIN) {
                WeiXinShareContent myContent = new WeiXinShareContent();
                myContent.setTitle(shareContentBean.getTitle());
                myContent.setShareContent(shareContentBean.getContent());
                // The URL is encoded with the platform default charset and decoded as UTF-8, which
                // returns the same text on Android's UTF-8 default. A null target URL throws
                // NullPointerException here and in the other branches.
                myContent.setTargetUrl(EncodingUtils.getString(shareContentBean.getTargetURL().getBytes(), "utf-8"));
                if (null != image) myContent.setShareMedia(image);
                socialService.setShareMedia(myContent);
            } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                CircleShareContent myContent = new CircleShareContent();
                myContent.setTitle(shareContentBean.getTitle());
                myContent.setShareContent(shareContentBean.getContent());
                myContent.setTargetUrl(EncodingUtils.getString(shareContentBean.getTargetURL().getBytes(), "utf-8"));
                if (null != image) myContent.setShareMedia(image);
                socialService.setShareMedia(myContent);
            } else if (share_media == SHARE_MEDIA.SINA) {
                SinaShareContent myContent = new SinaShareContent();
                myContent.setTitle(shareContentBean.getTitle());
                myContent.setShareContent(shareContentBean.getContent());
                myContent.setTargetUrl(EncodingUtils.getString(shareContentBean.getTargetURL().getBytes(), "utf-8"));
                if (null != image) myContent.setShareMedia(image);
                socialService.setShareMedia(myContent);

            } else if (share_media == SHARE_MEDIA.QZONE) {
                QZoneShareContent myContent = new QZoneShareContent();
                myContent.setTitle(shareContentBean.getTitle());
                myContent.setShareContent(shareContentBean.getContent());
                myContent.setTargetUrl(EncodingUtils.getString(shareContentBean.getTargetURL().getBytes(), "utf-8"));
                if (null != image) myContent.setShareMedia(image);
                socialService.setShareMedia(myContent);

            } else if (share_media == SHARE_MEDIA.QQ) {
                //设置QQ分享内容
                QQShareContent myContent = new QQShareContent();
                myContent.setTitle(shareContentBean.getTitle());
                myContent.setShareContent(shareContentBean.getContent());
                myContent.setTargetUrl(EncodingUtils.getString(shareContentBean.getTargetURL().getBytes(), "utf-8"));
                if (null != image) myContent.setShareMedia(image);
                socialService.setShareMedia(myContent);
            } else if (share_media == SHARE_MEDIA.SMS) {
                // SMS opens the messaging app with the content as the message body and ignores the
                // title, URL and image.
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.putExtra("sms_body", shareContentBean.getContent());
                sendIntent.setType("vnd.android-dir/mms-sms");
                activity.startActivityForResult(sendIntent, ShareConfig.smsRequestCode);
                // Returning here skips postShare, so for SMS no toast is shown and the listener is
                // never called.
                return;
            }

            // A platform outside the six branches still reaches postShare, but no new content has
            // been set on the service.
            socialService.postShare(activity, share_media, new ShareCallback(this, activity));
        }
    }

    /**
     * Turns a Bitmap, String, File or Integer into a UMImage. Null or the empty string falls back
     * to the default icon, and any other type returns null, which the callers skip. For example,
     * "" gives icon_nomal, while a Long gives null.
     */
    private UMImage loadImage(Context context, Object imageSource){
        UMImage image = null;
        if(imageSource != null && !"".equals(imageSource)){
            if(imageSource instanceof Bitmap){
                image = new UMImage(context, (Bitmap) imageSource);
            } else if(imageSource instanceof String){
                image = new UMImage(context, (String) imageSource);
            } else if(imageSource instanceof File){
                image = new UMImage(context, (File) imageSource);
            } else if(imageSource instanceof Integer){
                // The Integer is unboxed to select the int constructor, the same one used below
                // for CommunityResources.DrawableResources.icon_nomal.
                image = new UMImage(context, (int) imageSource);
            }
        } else {
            image = new UMImage(context, CommunityResources.DrawableResources.icon_nomal);
        }
        return image;
    }
}
