/*
 * Decides whether a touch on the guide screen's enter button hit the visible part of its image.
 * Touches on transparent pixels are also passed to the pager so swiping still works, and the flag
 * set here gates the enter click.
 */
package com.galvovo.web.finance;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.galvovo.util.AppUtil;

class GuideTouchListener implements View.OnTouchListener {
    final GuideActivity guideActivity;

    GuideTouchListener(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) {

            Bitmap bitmap = ((BitmapDrawable) guideActivity.enterButton.getDrawable()).getBitmap();
            // Screen coordinates are scaled to bitmap pixels as if the image covered the whole
            // screen: a 540-wide bitmap on a 1080-wide screen gives ratioX 0.5, so a touch at x
            // 600 samples column 300.
            float ratioX = ((float) bitmap.getWidth()) / AppUtil.getScreenWidth(guideActivity);
            float ratioY = ((float) bitmap.getHeight()) / AppUtil.getScreenHeight(guideActivity);
            // A transparent pixel under the touch means the touch is not on the button
            int pixel = bitmap.getPixel((int) (ratioX * event.getX()), (int) (ratioY * event.getY()));
            if (pixel == Color.TRANSPARENT) {
                guideActivity.touchOutsideButton = true;
            } else {
                guideActivity.touchOutsideButton = false;
            }
        }

        // Returning false lets the button still receive the event, while touches outside the image
        // are also forwarded to the pager.
        if (guideActivity.touchOutsideButton) {
            guideActivity.viewPager.onTouchEvent(event);
        }
        return false;
    }
}
