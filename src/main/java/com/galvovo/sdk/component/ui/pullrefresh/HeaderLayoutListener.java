/*
 * Global-layout callback that acts only on its first call. It records the header content's
 * measured height, passes it to the CollapseLayout as its real height, collapses the content to
 * zero height, and starts a refresh if one was asked for before layout finished.
 */
package com.galvovo.sdk.component.ui.pullrefresh;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PullRefreshListView listView;
    HeaderLayoutListener(PullRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        // layoutReady makes this one-shot; the listener stays registered, so later layouts return
        // here at once.
        if(!listView.layoutReady){
            listView.layoutReady  = true;
            // 记录刷新头的实际高度
            listView.headerHeight = ((View) listView.headerView).getHeight();
            // 设置实际可见高度为刷新头的真实高度
            listView.headerLayout.setRealHeight(listView.headerHeight);
            // 初始化内容高度，为0
            LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) ((View) listView.headerView).getLayoutParams();
            layoutParams.height = 0;
            ((View) listView.headerView).setLayoutParams(layoutParams);
            if(listView.refreshAfterLayout){
                listView.startRefresh();
            }
        }
    }
}
