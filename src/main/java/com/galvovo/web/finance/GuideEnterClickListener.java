/*
 * Leaves the guide screen for the main screen when the enter button is clicked, and passes on the
 * update data the guide screen received.
 */
package com.galvovo.web.finance;

import android.content.Intent;
import android.view.View;

class GuideEnterClickListener implements View.OnClickListener {
    final GuideActivity guideActivity;

    GuideEnterClickListener(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public void onClick(View v) {
        // The touch listener sets this flag when the press lands on a transparent pixel of the
        // button image, so such clicks are ignored.
        if (!guideActivity.touchOutsideButton) {
            Intent intent = new Intent(guideActivity, MainActivity.class);
            intent.putExtra("updateBean", guideActivity.getIntent().getSerializableExtra("updateBean"));
            guideActivity.startActivity(intent);
            guideActivity.finish();
        }
    }
}
