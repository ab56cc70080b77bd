/*
 * Handles the splash screen's dialog. Confirming registers for push, commits that the first launch
 * is over, and moves to the guide screen with the update data; cancelling just closes the splash
 * screen.
 */
package com.galvovo.web.finance;

import android.content.Intent;
import android.content.SharedPreferences;

import com.galvovo.sdk.component.ui.dailog.OnDialogClickEvent;

class SplashConfirmListener implements OnDialogClickEvent {

    private final SharedPreferences preferences;
    final SplashAcitivty splashActivity;

    SplashConfirmListener(SplashAcitivty splashAcitivty, SharedPreferences preferences) {
        this.splashActivity = splashAcitivty;
        this.preferences = preferences;
    }

    @Override
    public void onConfirm() {
        // 注册信鸽
        splashActivity.registerXGPush();
        // 跳转向导
        preferences.edit().putBoolean("first", false).commit();
        Intent intent = new Intent(splashActivity, GuideActivity.class);
        intent.putExtra("updateBean", splashActivity.updateMessage);
        splashActivity.startActivity(intent);
        // Finishing removes the splash screen from the back stack, so pressing back in the guide
        // does not return to it.
        splashActivity.finish();
    }

    @Override
    public void onCancel() {
        splashActivity.finish();
    }
}
