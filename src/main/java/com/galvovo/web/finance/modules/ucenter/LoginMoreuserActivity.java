/*
 * Account-switch screen that lists saved accounts parsed from the cached "userList" JSON. A "new"
 * entry is appended after the parsed accounts, so the list always has at least one row.
 * AccountItemClickListener handles taps on rows, and MoreUserCloseClickListener handles the back
 * button.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.galvovo.util.JsonUtil;
import com.galvovo.web.finance.R;
import com.galvovo.web.finance.common.DataCache;
import com.galvovo.web.finance.component.BaseActivity;
import com.galvovo.web.finance.controls.TitleView;
import com.galvovo.web.finance.modules.ucenter.accounts.UserListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换登录账号页面
 */
public class LoginMoreuserActivity extends BaseActivity {
    private ListView listView;
    private TitleView titleView;
    private UserListAdapter adapter;
    List<Object> userList;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_moreuser_login);
        listView = findViewById(R.id.moreuserlistview);
        titleView = findViewById(R.id.moreusertitle);
        userList = JsonUtil.parseList(DataCache.getInstance(this).get("userList"));
        // When parseList returns null, an empty list is used, so "new" becomes the only row.
        if(userList==null){
            userList = new ArrayList<>();
        }
        // "new" is always the last row: with 3 saved accounts it sits at index 3.
        userList.add("new");
        adapter = new UserListAdapter(this,userList);
        listView.setAdapter(adapter);

        titleView.setTitle(R.string.change_login_title);
        titleView.setLeftImageButton(R.drawable.icon_back);
        titleView.setLeftTextButton("返回");
    }
    @Override
    public void initListener() {
    }
    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        listView.setOnItemClickListener(new AccountItemClickListener(this));
        titleView.setLeftClickListener(new MoreUserCloseClickListener(this));
    }
    @Override
    public void processMessage(Message msg) {
    }
}
