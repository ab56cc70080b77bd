/*
 * Shows a share board as its own activity. The content and an optional result listener are read
 * from the intent extras "ShareContent" and "onPostListener". Tapping a channel item passes the
 * content to ShareManager and installs a ShareResultForwarder, which relays the result to the
 * listener and finishes this activity. Cancel and back both finish with a custom exit transition.
 * showItems and hideItems stagger slide animations over the visible children of two groups through
 * one Handler. The counts that animateIn records are reused by animateOut to run the order in
 * reverse.
 */
package cn.renvario.community.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.renvario.community.CommunityResources;
import cn.renvario.community.b.PlatformChecker;

/**
 * 分享弹出框界面
 */
@SuppressLint("NewApi")
public class ShareActivity extends Activity {

    LinearLayout boardContainer, primaryGroup, secondaryGroup;
    RelativeLayout cancelBar, thirdBar;

    LinearLayout firstItem, secondItem, thirdItem, fourthItem, fifthItem;
    ImageView firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon;

    /**
     * The number of non-GONE children each group had when it was last animated in. animateOut
     * needs these numbers to compute reversed delays.
     */
    int primaryCount, secondaryCount;
    RelativeLayout wechatItem, wechatCircleItem, qqItem, qzoneItem;

    TextView cancelButton;
    AbstractShareListener postListener;

    /**
     * Built during activity construction on the main thread, so the slide runnables posted here
     * run on the UI thread, where the views may be changed.
     */
    private android.os.Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CommunityResources.LayoutResources.custom_board_four_icon);
        initTopRow();
    }

    private void initTopRow() {
        // The listener is optional. A missing extra leaves it null, and ShareResultForwarder
        // checks for null before each call.
        postListener = (AbstractShareListener) getIntent().getSerializableExtra("onPostListener");
        cancelButton = findViewById(CommunityResources.IdResources.share_cancel);
        wechatItem = findViewById(CommunityResources.IdResources.wechat);
        wechatCircleItem = findViewById(CommunityResources.IdResources.wechatf);
        qqItem = findViewById(CommunityResources.IdResources.qq);
        qzoneItem = findViewById(CommunityResources.IdResources.qqzone);
        cancelButton.setOnClickListener(new CloseClickListener(this));
        // Each item's number indexes ShareConfig.shareMedias. For example ShareChannel.qq is 3,
        // which gives SHARE_MEDIA.QQ.
        wechatItem.setOnClickListener(new ShareItemClickListener(wechatItem, ShareConfig.ShareChannel.wechat));
        wechatCircleItem.setOnClickListener(new ShareItemClickListener(wechatCircleItem,
                ShareConfig.ShareChannel.wechatCircle));
        qqItem.setOnClickListener(new ShareItemClickListener(qqItem, ShareConfig.ShareChannel.qq));
        qzoneItem.setOnClickListener(new ShareItemClickListener(qzoneItem, ShareConfig.ShareChannel.qzone));
    }

    private void initIconRow() {
        firstItem = findViewById(CommunityResources.IdResources.linear_1);
        secondItem = findViewById(CommunityResources.IdResources.linear_2);
        thirdItem = findViewById(CommunityResources.IdResources.linear_3);
        fourthItem = findViewById(CommunityResources.IdResources.linear_4);
        fifthItem = findViewById(CommunityResources.IdResources.linear_5);
        firstIcon = findViewById(CommunityResources.IdResources.image_1);
        secondIcon = findViewById(CommunityResources.IdResources.image_2);
        thirdIcon = findViewById(CommunityResources.IdResources.image_3);
        fourthIcon = findViewById(CommunityResources.IdResources.image_4);
        fifthIcon = findViewById(CommunityResources.IdResources.image_5);

        secondaryGroup.setVisibility(View.GONE);

        // 显示的顺序： QQ, QZone, Wechat, Wechat Circle
        boolean qqInstalled = PlatformChecker.getInstance().isClientInstalled(this, ShareConfig.ShareChannel.qq);
        // QZone is shown only when QQ is installed, because isClientInstalled returns false for
        // QZONE.
        if (qqInstalled) {
            firstIcon.setImageResource(CommunityResources.DrawableResources.umeng_socialize_qq_on);
            secondIcon.setImageResource(CommunityResources.DrawableResources.umeng_socialize_qzone_on);
            firstIcon.setOnClickListener(new ShareItemClickListener(firstIcon, ShareConfig.ShareChannel.qq));
            secondIcon.setOnClickListener(new ShareItemClickListener(secondIcon, ShareConfig.ShareChannel.qzone));

            boolean wechatInstalled = PlatformChecker.getInstance().isClientInstalled(this, ShareConfig.ShareChannel.wechat);
            if (wechatInstalled) {
                thirdIcon.setImageResource(CommunityResources.DrawableResources.umeng_socialize_wechat);
                fourthIcon.setImageResource(CommunityResources.DrawableResources.umeng_socialize_wxcircle);
                thirdIcon.setOnClickListener(new ShareItemClickListener(thirdIcon, ShareConfig.ShareChannel.wechat));
                fourthIcon.setOnClickListener(new ShareItemClickListener(fourthIcon, ShareConfig.ShareChannel.wechatCircle));
            } else {
                thirdItem.setVisibility(View.GONE);
                fourthItem.setVisibility(View.GONE);
            }
        } else {
            secondaryGroup.setVisibility(View.GONE);
            thirdItem.setVisibility(View.GONE);
            fourthItem.setVisibility(View.GONE);

            boolean wechatInstalled = PlatformChecker.getInstance().isClientInstalled(this, ShareConfig.ShareChannel.wechat);
            if (wechatInstalled) {
                firstIcon.setImageResource(CommunityResources.DrawableResources.umeng_socialize_wechat);
                secondIcon.setImageResource(CommunityResources.DrawableResources.umeng_socialize_wxcircle);
                firstIcon.setOnClickListener(new ShareItemClickListener(firstIcon, ShareConfig.ShareChannel.wechat));
                secondIcon.setOnClickListener(new ShareItemClickListener(secondIcon, ShareConfig.ShareChannel.wechatCircle));
            } else {
                firstItem.setVisibility(View.GONE);
                secondItem.setVisibility(View.GONE);
                Toast.makeText(this, "未安装QQ和微信客户端，暂不能分享", Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        }
    }

    /**
     * 获取切换动画的滑动距离
     */
    final int getSlideDistance() {
        // For example, a display height of 1920 px gives 1920 * 0.425 = 816 px. The cast truncates
        // any fraction.
        return (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.425);
    }

    /**
     * 显示要分享的选项
     */
    public void showItems() {
        animateIn(primaryGroup);
        // A GONE secondary group is skipped, so its count stays at its previous value.
        if (secondaryGroup.getVisibility() != View.GONE) {
            animateIn(secondaryGroup);
        }
    }

    /**
     * 隐藏要分享的选项
     */
    public void hideItems() {
        animateOut(primaryGroup, 1);
        if (secondaryGroup.getVisibility() != View.GONE) {
            animateOut(secondaryGroup, 2);
        }
    }

    private void animateIn(ViewGroup container) {
        int count = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            View item = container.getChildAt(i);
            // GONE children are skipped and add no delay, so the stagger covers only the items the
            // user can see.
            if (item.getVisibility() == View.GONE) {
                continue;
            }
            // INVISIBLE keeps each item's layout space, so positions don't shift while the items
            // appear one by one.
            item.setVisibility(View.INVISIBLE);
            // The delays grow by 50 ms per visible item. For example, four visible items start at
            // 0, 50, 100 and 150 ms.
            handler.postDelayed(new SlideInRunnable(this, item), count * 50);
            count++;
        }

        // The group is recognised by view id, so the two groups must have different ids for the
        // counts to land in the right field.
        if (container.getId() == primaryGroup.getId()) {
            primaryCount = count;
        } else {
            secondaryCount = count;
        }
    }

    /**
     * groupKind is 1 for the primary group and 2 for the secondary one. SlideOutRunnable passes it
     * on together with the child index.
     */
    private void animateOut(ViewGroup container, int groupKind) {
        int count = 0, total = 0;
        if (container.getId() == primaryGroup.getId()) {
            total = primaryCount;
        } else {
            total = secondaryCount;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View item = container.getChildAt(i);
            if (item.getVisibility() == View.GONE) {
                continue;
            }
            // Reverses the stagger. With total 4, the visible items get (4 - 0 - 1) * 50 = 150,
            // then 100, 50 and 0 ms, so the last item leaves first. The index i counts GONE
            // children too.
            handler.postDelayed(new SlideOutRunnable(this, item, groupKind, i), (total - count - 1) * 50);
            count++;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Calling this right after finish replaces the default exit animation. super.onBackPressed
        // is not called, so finish is the only closing step.
        overridePendingTransition(CommunityResources.AnimResources.share_nomal, CommunityResources.AnimResources.share_out);
    }

    /**
     * 各个具体渠道的分享响应监听器
     *
     */
    class ShareItemClickListener implements View.OnClickListener {

        final ShareActivity activity = ShareActivity.this;

        int channel;

        public ShareItemClickListener(View item, int channel) {
            this.channel = channel;
        }

        @Override
        public void onClick(View v) {
            // The content is read from the intent again on each click. A new ShareResultForwarder
            // is then set on the shared ShareManager and replaces any earlier listener.
            ShareManager.getInstance().share(ShareActivity.this, channel,
                    (ShareContentBean) ShareActivity.this.getIntent().getSerializableExtra("ShareContent"));
            ShareManager.getInstance().setListener(new ShareResultForwarder(this));
        }
    }

}
