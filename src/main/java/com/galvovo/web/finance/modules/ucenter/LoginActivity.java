/*
 * Login screen. The phone comes from the "phone" extra when valid, otherwise from the cached
 * "username". With a valid phone the edit is hidden, the masked number is shown as text, and the
 * title gains a switch-account button. checkUserState posts the phone to the "userState" endpoint.
 * doLogin shows a progress dialog and posts the credentials to "userLogin". onDestroy cancels
 * requests tagged with the login bean's class name. The listener objects built in initView and the
 * loginClickListener field hold this activity and call back into these methods.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovo.sdk.component.click.BaseClickListener;
import com.galvovo.sdk.component.ui.ClearEditText;
import com.galvovo.util.AppUtil;
import com.galvovo.util.StringUtil;
import com.galvovo.util.ToastHelper;
import com.galvovo.web.finance.R;
import com.galvovo.web.finance.common.DataCache;
import com.galvovo.web.finance.component.BaseActivity;
import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.controls.TitleView;
import com.galvovo.web.finance.modules.ucenter.bean.LoginRequestBean;
import com.galvovo.web.finance.modules.ucenter.bean.RegisterPhoneRequestBean;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {
    private TextView forgetPwdButton;
    private TextView registerButton;
    TextView loginButton;
    TitleView titleView;
    private TextView phoneText;
    ClearEditText phoneEdit;
    ImageView clearButton;
    EditText pwdEdit;
    String phone;
    boolean passwordFocused;
    private String className = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        titleView = findViewById(R.id.layout_title);
        phoneEdit = findViewById(R.id.ed_phone);
        pwdEdit = findViewById(R.id.ed_pwd);
        forgetPwdButton = findViewById(R.id.tv_forget_pwd);
        loginButton = findViewById(R.id.tv_login_btn);
        registerButton = findViewById(R.id.tv_register);
        phoneText = findViewById(R.id.tv_phone);
        clearButton = findViewById(R.id.iv_clear);
        // 注册手机号输入框
        if (!StringUtil.isEmpty(getIntent().getStringExtra("phone")) && StringUtil.isValidPhone(getIntent().getStringExtra("phone"))) {
            // Both checks must pass, so an extra that is present but invalid falls back to the
            // cached username.
            phone = getIntent().getStringExtra("phone");
        } else {
            phone = DataCache.getInstance(this).get("username");
        }

        // With a valid phone the edit is hidden. checkUserState then sends phone instead of typed
        // text.
        if (StringUtil.isValidPhone(phone)) {
            // initTitle runs next and sets the edit to GONE under an equivalent condition, so GONE
            // is the state that remains.
            phoneEdit.setVisibility(View.INVISIBLE);
            phoneText.setText(StringUtil.maskPhone(phone));
        }

        initTitle();
    }

    private void initTitle() {
        String shownPhone = this.getIntent().getStringExtra("phone");
        titleView.setTitle("登录");
        titleView.setLeftClickListener(new CloseClickListener(this));
        titleView.setLeftImageButton(R.drawable.icon_back);
        titleView.setLeftTextButton("返回");
        Boolean hasValidPhone = false;
        // An invalid extra is replaced by the cached username, so hasValidPhone is true when
        // either source holds a valid number.
        if (!StringUtil.isValidPhone(shownPhone)) {
            shownPhone = DataCache.getInstance(this).get("username");
            if (StringUtil.isValidPhone(shownPhone)) {
                hasValidPhone = true;
            }
        } else {
            hasValidPhone = true;
        }
        if(hasValidPhone){
            phoneText.setText(StringUtil.maskPhone(shownPhone));
            phoneEdit.setVisibility(View.GONE);
            // The switch-account button appears only when a number is pre-filled.
            titleView.setRightClickListener(new SwitchAccountClickListener(this));
            titleView.setRightTextButton("切换账号");
        }
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        registerButton.setOnClickListener(new RegisterClickListener(this));
        clearButton.setOnClickListener(new ClearPasswordListener(this));
        forgetPwdButton.setOnClickListener(new ForgetPwdClickListener(this));
        phoneEdit.addTextChangedListener(new LoginFieldsWatcher(this));
        pwdEdit.setOnFocusChangeListener(new PasswordFocusChangeListener(this));
        pwdEdit.addTextChangedListener(new LoginInputWatcher(this));
    }

    BaseClickListener loginClickListener = new LoginSubmitListener(this);

    @Override
    public void initListener() {
    }

    @Override
    public void processMessage(Message msg) {
    }
    /**
     * 提交验证
     */
    final void doLogin(String username, String password) {
        // The dialog is shown before the request is posted, and this method itself never dismisses
        // it.
        AppUtil.showProgressDialog(this, "正在登录中");

        String url = MyApplication.getGlobalConfig().getConfigValue("userLogin");
        LoginRequestBean requestBean = new LoginRequestBean();
        // Records the bean's class name so onDestroy can cancel this request by that tag.
        this.className = requestBean.getClassName();
        requestBean.setPassword(password);
        requestBean.setUsername(username);

        getNetService().post(url, requestBean, new LoginResultCallback(this));
    }

    final void gotoRegister() {
        Intent it = new Intent(this,RegisterPhoneActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing RegisterPhoneActivity in the task and
        // finishes the activities above it, rather than stacking a new copy.
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.startActivity(it);
    }

    final void checkUserState() {
        String phoneNumber = phone;
        // A visible edit means no pre-filled number was shown, so the typed text is validated and
        // also saved into phone. When the edit is hidden, the stored phone is checked instead.
        if(phoneEdit.getVisibility() == View.VISIBLE){
            if (!StringUtil.isValidPhone(phoneEdit.getText().toString())) {
                ToastHelper.showToast(LoginActivity.this, "请输入正确的手机号");
                return;
            }
            phoneNumber = phoneEdit.getText().toString();
            phone = phoneEdit.getText().toString();
        }else{
            if (!StringUtil.isValidPhone(phoneNumber)) {
                ToastHelper.showToast(LoginActivity.this, "请输入正确的手机号");
                return;
            }
        }
        String url = MyApplication.getGlobalConfig().getConfigValue("userState");
        RegisterPhoneRequestBean requestBean = new RegisterPhoneRequestBean();
        requestBean.setPhone(phoneNumber);

        // The reply is handled by ForgetPwdCallback, which receives this activity.
        getNetService().post(url, requestBean, new ForgetPwdCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the tag saved in doLogin, so a login request still in flight gets no callback
        // after the screen is gone.
        this.getNetService().cancel(this.className);
    }
}
