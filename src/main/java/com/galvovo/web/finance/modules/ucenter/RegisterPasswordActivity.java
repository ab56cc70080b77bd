/*
 * Second registration step, where the user enters the SMS code and a password for the phone passed
 * in the intent. initData finds the views, reads the phone and, when one is present, starts the
 * send-code countdown through RegisterPasswordHandler. bindListeners attaches one shared text
 * watcher to both inputs, plus click listeners for sending the code, toggling agreement, opening
 * the agreement, showing the password and submitting. A tappable span in the tip text opens a
 * voice-code confirmation dialog. The SMS observer posts into the same handler, and onDestroy
 * unregisters it and drops pending messages.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.util.AppUtil;
import com.galvovo.util.StringUtil;
import com.galvovo.web.finance.R;
import com.galvovo.web.finance.component.BaseActivity;
import com.galvovo.web.finance.controls.TitleView;
import com.galvovo.web.finance.modules.ucenter.bean.UserInfoRecord;

/**
 * 注册设置密码页面
 */
public class RegisterPasswordActivity extends BaseActivity {
    String phone;
    UserInfoRecord userInfo;
    private RelativeLayout verificationLayout;
    private RelativeLayout passwordLayout;
    private RelativeLayout agreementLayout;
    TextView submitButton;
    TextView sendCodeButton;
    EditText verificationEdit;
    EditText passwordEdit;
    ImageView agreementCheck;
    ImageView passwordToggle;
    private TextView agreementText;

    private SpannableString voiceTipSpan;
    private TextView voiceTipText;
    private TitleView titleView;
    /**
     * Reset to 60 on every setCountdownState call.
     */
    int countdown;

    String agreementUrl = "http://pre-api.finance-app.example/page/agreement";
    boolean agreed = true;
    boolean notAgreed = false;
    boolean passwordHidden = true;
    String agreementType = "use";
    boolean canSendCode = true;
    boolean canSubmit = true;
    /**
     * Message code that setCountdownState(true) sends to start the countdown.
     */
    static final int SMS_SEND_HANDLER_TIME = 1;

    //AlertDialog对象
    AlertDialog voiceDialog;
    protected AlertDialog dialog;
    SmsContentObserver smsObserver;
    private Uri smsUri = Uri.parse("content://sms/");

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_pwd);
        // initViews must run before loadPhone, because setCountdownState touches sendCodeButton.
        initViews();
        loadPhone();
        bindListeners();
        registerSmsObserver();
    }

    private void initViews() {
        verificationLayout = findViewById(R.id.rl_verification);
        passwordLayout = findViewById(R.id.rl_password);
        verificationEdit = findViewById(R.id.et_verification);
        passwordEdit = findViewById(R.id.et_password);
        sendCodeButton = findViewById(R.id.tv_verification);
        agreementText = findViewById(R.id.tv_agreement);
        agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        submitButton = findViewById(R.id.tv_submit);
        voiceTipText = findViewById(R.id.sumbitword);
        agreementCheck = findViewById(R.id.cb_agreement);
        agreementLayout = findViewById(R.id.cb_view);
        passwordToggle = findViewById(R.id.iv_password_see);
        titleView = findViewById(R.id.title);

        titleView.setTitle(R.string.register_title_2);
        titleView.setLeftImageButton(R.drawable.icon_back);
        titleView.setLeftTextButton("返回");


        RelativeLayout.LayoutParams verificationLayoutParams = (RelativeLayout.LayoutParams) verificationLayout.getLayoutParams();
        // Margins are fractions of screen height: on a 2000-px screen, 0.048 gives 96 px here and
        // 0.026 gives 52 px below, with the cast truncating.
        verificationLayoutParams.topMargin = (int) (AppUtil.getScreenHeight(this) * 0.048);
        verificationLayout.setLayoutParams(verificationLayoutParams);
        RelativeLayout.LayoutParams passwordLayoutParams = (RelativeLayout.LayoutParams) passwordLayout.getLayoutParams();
        passwordLayoutParams.topMargin = (int) (AppUtil.getScreenHeight(this) * 0.026);
        passwordLayout.setLayoutParams(passwordLayoutParams);
    }

    private void loadPhone() {
        phone = getIntent().getStringExtra("phone");
        if (StringUtil.isEmpty(phone)) {
            // Without a phone only a dialog is shown, and no countdown starts.
            showDialog("提示", "手机号码获取失败，请重试", null, "确定", null);
        } else {
            phone = phone.trim();
            setCountdownState(true);
        }
    }

    /**
     * Both branches reset countdown to 60. true posts the start message and greys and disables the
     * button; false shows the resend label and enables the button again.
     */
    void setCountdownState(boolean enable) {
        countdown = 60;
        if (enable) {
            handler.sendEmptyMessage(SMS_SEND_HANDLER_TIME);
            sendCodeButton.setTextColor(getResources().getColor(R.color.global_label_color));
            sendCodeButton.setEnabled(false);
        } else {
            sendCodeButton.setText("重新发送");
            sendCodeButton.setTextColor(getResources().getColor(R.color.global_black_color));
            sendCodeButton.setEnabled(true);
        }
    }

    private void registerSmsObserver() {
        // The observer gets the handler field, so its messages go to RegisterPasswordHandler
        // rather than to processMessage.
        smsObserver = new SmsContentObserver(handler);
        getContentResolver().registerContentObserver(smsUri, true, smsObserver);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        titleView.setLeftClickListener(new RegisterPasswordFinishListener(this));
    }

    /**
     * Field initializers run at construction, before initData, so the listeners and handler
     * already exist when bindListeners and loadPhone use them.
     */
    private TextWatcher textWatcher = new RegisterPasswordWatcher(this);
    private View.OnClickListener sendCodeListener = new SendCodeClickListener(this);
    private OnClickListener agreementCheckListener = new AgreementCheckListener(this);
    private OnClickListener openAgreementListener = new OpenAgreementListener(this);
    private OnClickListener submitListener = new RegisterSubmitListener(this);
    private OnClickListener passwordToggleListener = new PasswordVisibilityListener(this);
    Handler handler = new RegisterPasswordHandler(this);
    private void bindListeners() {
        verificationEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
        sendCodeButton.setOnClickListener(sendCodeListener);
        agreementLayout.setOnClickListener(agreementCheckListener);
        passwordToggle.setOnClickListener(passwordToggleListener);
        agreementText.setOnClickListener(openAgreementListener);

        submitButton.setOnClickListener(submitListener);

        voiceTipSpan = new SpannableString("短信验证码收不到？试试语音验证码吧！");
        // Range 11 to 16, end exclusive, covers the five characters naming the voice code; the
        // underline, click and colour spans all use it, so editing the text means moving all three
        // ranges.
        voiceTipSpan.setSpan(new UnderlineSpan(), 11, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        voiceTipSpan.setSpan(new VoiceCodeClickableSpan(this), 11, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        voiceTipSpan.setSpan(new ForegroundColorSpan(0xfffd5353), 11, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        voiceTipText.setText(voiceTipSpan);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; the transparent
        // highlight hides the tap background.
        voiceTipText.setHighlightColor(Color.TRANSPARENT);
        voiceTipText.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void initListener() {
    }
    @Override
    public void processMessage(Message msg) {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(smsObserver);
        // Passing null removes every pending message, including countdown steps, so the handler no
        // longer touches views after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    protected void showVoiceCodeDialog() {
        // Posts the dialog with no title, and RegisterSendCodeDialogListener handles the buttons.
        showDialog(null, "将发送语音验证码至注册手机号", "确定", "取消", new RegisterSendCodeDialogListener(this));
    }
    /**
     * 显示信息对话框
     */
    final void showErrorDialog(String info) {
        // The positive button reads "contact support", and ErrorDialogListener handles both
        // buttons.
        showDialog("提示", info, "联系客服", "知道了", new ErrorDialogListener(this));
    }
}
