/*
 * Drives the resend countdown on the forgot-password screen: each tick writes the remaining whole
 * seconds onto the verification button, and finishing restores it so another code can be
 * requested.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.os.CountDownTimer;

import com.galvovo.web.finance.R;

class CodeCountDownTimer extends CountDownTimer {
	final ForgetPwdActivity activity;
	
    CodeCountDownTimer(ForgetPwdActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    	
        // Integer division truncates, so 5999 ms left shows as 5 followed by the seconds unit.
        activity.verificationButton.setText((new StringBuilder(String.valueOf(millisUntilFinished / 1000))).append("秒").toString());
    }
    
    @Override
    public void onFinish() {
        // Relabels the button as resend, turns it red and makes it clickable again.
        activity.verificationButton.setText("重新发送");
        activity.verificationButton.setTextColor(activity.getResources().getColor(R.color.global_red_color));
        activity.verificationButton.setClickable(true);
    }
}
