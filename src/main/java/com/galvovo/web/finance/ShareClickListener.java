/*
 * Builds share content from the share data attached to the current page and opens the share screen
 * with it. The title and text come from that data, the image is the app logo, and the target URL
 * gets a marker parameter. A fresh callback is passed along, and the share screen slides in with a
 * custom animation.
 */
package com.galvovo.web.finance;

import android.content.Intent;
import android.view.View;

import cn.renvario.community.share.ShareActivity;
import cn.renvario.community.share.ShareContentBean;

import com.galvovo.sdk.component.click.BaseClickListener;
import com.galvovo.web.finance.js.bean.ShareBean;

class ShareClickListener extends BaseClickListener {
    final MainActivity.ShareInfoJavaScriptInterface shareInterface;

    ShareClickListener(MainActivity.ShareInfoJavaScriptInterface shareInterface) {
        this.shareInterface = shareInterface;
    }

    @Override
    public void onSingleClick(View v) {
        // The current page's tag is read as a ShareBean, as set by the title handlers.
        ShareBean shareBean = (ShareBean) shareInterface.mainActivity.webContainer.getCurrentPage().getTagObject();
        ShareContentBean contentBean = new ShareContentBean();// 分享内容对象
        contentBean.setTitle(shareBean.getTitle());// 设置分享的标题
        contentBean.setContent(shareBean.getBbs_share_content()); // 设置分享的内容
        contentBean.setImage(R.drawable.icon_logo);// 设置分享的图片
        // The marker is joined with & when the URL already has a query, otherwise with ?: "a?b=1"
        // becomes "a?b=1&fromrrcj=1" and "a" becomes "a?fromrrcj=1".
        if (shareBean.getUrl().indexOf("?") >= 0) {
            contentBean.setTargetURL(shareBean.getUrl() + "&fromrrcj=1");// 设置分享的目标路径
        } else {
            contentBean.setTargetURL(shareBean.getUrl() + "?fromrrcj=1");// 设置分享的目标路径
        }
        Intent intent = new Intent(shareInterface.mainActivity, ShareActivity.class);// 启动分享页面
        intent.putExtra("ShareContent", contentBean);
        intent.putExtra("onPostListener", new ShareCallback());
        shareInterface.mainActivity.startActivity(intent);
        shareInterface.mainActivity.overridePendingTransition(R.anim.share_enter, R.anim.share_nomal);
    }
}
