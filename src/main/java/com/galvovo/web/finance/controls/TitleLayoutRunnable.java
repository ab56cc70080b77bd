/*
 * TitleView posts this after changing the title widths in onLayout, so a fresh layout is requested
 * once the current pass has returned.
 */
package com.galvovo.web.finance.controls;

class TitleLayoutRunnable implements Runnable
{
    final TitleView titleView;

    TitleLayoutRunnable(TitleView titleView)
    {
        this.titleView = titleView;
    }

    @Override
    public void run()
    {
        titleView.requestLayout();
    }
}
