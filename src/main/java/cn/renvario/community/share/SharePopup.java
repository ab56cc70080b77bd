/*
 * A full-screen PopupWindow with four buttons: wechat, wechat_circle, qq and weibo. Each button
 * hands the content fixed at construction and its channel number to ShareManager, together with
 * the host activity. A tap anywhere else on the content view dismisses the popup, while a share
 * tap leaves it open.
 */
package cn.renvario.community.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.renvario.community.CommunityResources;

/**
 * 分享的弹窗
 */
@SuppressLint("InlinedApi")
public class SharePopup extends PopupWindow implements android.view.View.OnClickListener {

    private View contentView;
    private Activity activity;
    /**
     * 要分享的内容
     */
    private ShareContentBean shareContent;

    public SharePopup(Activity activity,  ShareContentBean shareContent) {
        super(activity);
        this.activity = activity;
        this.shareContent = shareContent;
        initContent(activity);
    }

    /**
     * 初始化内容
     */
    private void initContent(Context context) {
        // Inflated without a parent, so the size comes only from the setWidth and setHeight calls
        // below, which both use MATCH_PARENT.
        contentView = LayoutInflater.from(context).inflate(CommunityResources.LayoutResources.view_share_custom_board, null);
        contentView.findViewById(CommunityResources.IdResources.wechat).setOnClickListener(this);
        contentView.findViewById(CommunityResources.IdResources.wechat_circle).setOnClickListener(this);
        contentView.findViewById(CommunityResources.IdResources.qq).setOnClickListener(this);
        contentView.findViewById(CommunityResources.IdResources.weibo).setOnClickListener(this);
        // The buttons have their own click listener and take their own taps, so only taps on the
        // rest of the board reach this dismiss listener.
        contentView.setOnClickListener(new DismissListener(this));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Focusable and outside-touchable are combined with a non-null background, which
        // PopupWindow relies on to handle outside touches and the back key.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }

    @Override
    public void onClick(View v) {
        // The ids map to channel numbers. For example, weibo sends 0, which shareMedias turns into
        // SINA. Clicks on any other id do nothing.
        if (v.getId() == CommunityResources.IdResources.wechat) {
            ShareManager.getInstance().share(activity, ShareConfig.ShareChannel.wechat, shareContent);
        } else if (v.getId() == CommunityResources.IdResources.wechat_circle) {
            ShareManager.getInstance().share(activity, ShareConfig.ShareChannel.wechatCircle, shareContent);
        } else if (v.getId() == CommunityResources.IdResources.qq) {
            ShareManager.getInstance().share(activity, ShareConfig.ShareChannel.qq, shareContent);
        } else if (v.getId() == CommunityResources.IdResources.weibo) {
            ShareManager.getInstance().share(activity, ShareConfig.ShareChannel.weibo, shareContent);
        }
    }

}
