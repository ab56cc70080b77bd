/*
 * Title bar view that inflates its own layout with left, right and centre areas. It sizes the bar
 * to eight percent of the screen height and starts with the title, both side containers and their
 * buttons hidden. Callers show each part by setting text, an image or a click listener, and hide
 * it again with the matching hide method. On each layout pass it resizes the centre container so
 * the title stays centred on the screen, then posts a TitleLayoutRunnable to lay out again.
 */
package com.galvovo.web.finance.controls;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.util.AppUtil;
import com.galvovo.web.finance.R;
import com.galvovo.web.finance.common.DimenUtil;

public class TitleView extends RelativeLayout
{

    private RelativeLayout titleRoot;

    private RelativeLayout leftContainer;
    private RelativeLayout rightContainer;

    private ImageView leftImageButton;
    private TextView leftTextButton;

    private ImageView rightImageButton;
    private TextView rightTextButton;

    private RelativeLayout titleTextContainer;
    private TextView titleText;
    public TextView closeText;

    /**
     * Pixel sizes read from dimension resources in initSizes. The title uses titleTextSize, while
     * the side buttons and close text use otherTextSize.
     */
    private int titleTextSize;
    private int otherTextSize;

    private Runnable layoutRunnable = new TitleLayoutRunnable(this);
    /**
     * Read once at construction. onLayout compares the centre container's left and right edges
     * against this width.
     */
    private int screenWidth;

    private Handler handler;

    public TitleView(Context context)
    {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children sit inside this view and the findViewById
        // calls in bindViews can reach them.
        inflater.inflate(R.layout.view_layout_title_, this, true);

        screenWidth = AppUtil.getScreenWidth(context);
        // The handler is bound to the looper of the constructing thread and is used only to post
        // layout requests.
        handler = new Handler();

        // bindViews must run first, because initSizes and hideAllViews use the views it finds.
        bindViews();
        initSizes();
        hideAllViews();
    }

    public void bindViews()
    {
        titleRoot = findViewById(R.id.title_view);

        leftContainer = findViewById(R.id.title_left);
        rightContainer = findViewById(R.id.title_right);

        leftImageButton = findViewById(R.id.left_image_btn);
        leftTextButton = findViewById(R.id.left_text_btn);

        rightImageButton = findViewById(R.id.right_image_btn);
        rightTextButton = findViewById(R.id.right_text_btn);

        titleTextContainer = findViewById(R.id.rl_title_text);
        titleText = findViewById(R.id.title_text);
        closeText = findViewById(R.id.close_text);
    }

    public void setTitleBackColor(int color)
    {
        titleRoot.setBackgroundColor(color);
    }

    public void initSizes()
    {
        int screenHeight = AppUtil.getScreenHeight(getContext());

        // Example: a 1920-pixel-tall screen gives a 153-pixel bar, since the cast truncates 153.6.
        int mainHeight = (int) (screenHeight * 0.08);

        // The cast requires the parent of title_view in the inflated layout to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams mainParams = (LayoutParams) titleRoot.getLayoutParams();
        mainParams.height = mainHeight;
        titleRoot.setLayoutParams(mainParams);

        this.titleTextSize = DimenUtil.getDimensionPixelSize(getContext(), R.dimen.title_text_size);

        this.otherTextSize = DimenUtil.getDimensionPixelSize(getContext(), R.dimen.title_other_text_size);
    }

    public void setTitlePadding(int padding)
    {
        // Both side containers get the same horizontal padding, and their vertical padding is
        // cleared.
        leftContainer.setPadding(padding, 0, padding, 0);
        rightContainer.setPadding(padding, 0, padding, 0);
    }

    public void hideAllViews()
    {
        titleText.setVisibility(GONE);

        leftContainer.setVisibility(GONE);
        rightContainer.setVisibility(GONE);

        leftImageButton.setVisibility(GONE);
        leftTextButton.setVisibility(GONE);

        rightImageButton.setVisibility(GONE);
        rightTextButton.setVisibility(GONE);
    }

    public void setTitle(String text)
    {
        titleText.setVisibility(VISIBLE);
        titleText.setText(text);
        // The size is applied in raw pixels because titleTextSize already holds a pixel value.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
    }

    public void setTitle(int textResId)
    {
        titleText.setVisibility(VISIBLE);
        titleText.setText(textResId);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
    }

    /**
     * visibility takes a View constant such as VISIBLE or GONE, and the listener replaces any
     * earlier one.
     */
    public void setCloseButton(int visibility, OnClickListener listener){
        closeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, otherTextSize);
        closeText.setVisibility(visibility);
        closeText.setOnClickListener(listener);

    }

    public void setLeftClickListener(OnClickListener clickListener)
    {
        // Showing the container only reveals the tap area. The image or text inside must be shown
        // with its own setter.
        leftContainer.setVisibility(VISIBLE);
        leftContainer.setOnClickListener(clickListener);
    }

    public void hideLeftContainer()
    {
        leftContainer.setVisibility(GONE);
        leftContainer.setOnClickListener(null);
    }

    public void setLeftImageButton(int leftImageResId)
    {
        leftImageButton.setVisibility(VISIBLE);
        // The image is set as a background, so it is stretched to the button's bounds.
        leftImageButton.setBackgroundResource(leftImageResId);
    }

    public void hideLeftImageButton()
    {
        leftImageButton.setVisibility(GONE);
    }

    public void setLeftTextButton(String leftBtnText)
    {
        leftTextButton.setVisibility(VISIBLE);
        leftTextButton.setText(leftBtnText);
        leftTextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, otherTextSize);
    }

    public void setLeftTextButton(int leftBtnTextResId)
    {
        leftTextButton.setVisibility(VISIBLE);
        leftTextButton.setText(leftBtnTextResId);
        leftTextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, otherTextSize);
    }

    public void hideLeftTextButton()
    {
        leftTextButton.setVisibility(GONE);
    }

    public void setRightClickListener(OnClickListener clickListener)
    {
        rightContainer.setVisibility(VISIBLE);
        rightContainer.setOnClickListener(clickListener);
    }

    public void hideRightContainer()
    {
        // Acts only while the container is VISIBLE. Otherwise, unlike hideLeftContainer, it leaves
        // the listener in place.
        if (rightContainer.getVisibility() == VISIBLE)
        {
            rightContainer.setVisibility(GONE);
            rightContainer.setOnClickListener(null);
        }
    }

    public void setRightImageButton(int rightImageResId)
    {
        rightImageButton.setVisibility(VISIBLE);
        rightImageButton.setBackgroundResource(rightImageResId);
    }

    public void hideRightImageButton()
    {
        rightImageButton.setVisibility(GONE);
    }

    public void setRightImageSize(int height, int width)
    {
        // Height is the first argument and width the second. Both are written straight into the
        // layout params.
        ViewGroup.LayoutParams params = rightImageButton.getLayoutParams();
        params.height = height;
        params.width = width;
        rightImageButton.setLayoutParams(params);
    }

    public void setRightTextButton(String rightBtnText)
    {
        rightTextButton.setVisibility(VISIBLE);
        rightTextButton.setText(rightBtnText);
        rightTextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, otherTextSize);
    }

    public void setRightTextButton(int rightBtnTextResId)
    {
        rightTextButton.setVisibility(VISIBLE);
        rightTextButton.setText(rightBtnTextResId);
        rightTextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, otherTextSize);
    }

    public void showRightTextButton()
    {
        // Switches the right side between its text and image buttons. The right container itself
        // is not made visible here.
        rightTextButton.setVisibility(VISIBLE);
        rightImageButton.setVisibility(GONE);
    }

    public void showRightImageButton()
    {
        rightTextButton.setVisibility(GONE);
        rightImageButton.setVisibility(VISIBLE);
    }

    /**
     * Captured on the first layout pass, then edited in place and written back on later passes.
     */
    LayoutParams titleTextParams;
    LayoutParams titleContainerParams;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        //保证title居中
        if (titleTextParams == null){
            titleTextParams = (LayoutParams)titleText.getLayoutParams();
            titleContainerParams = (LayoutParams)titleTextContainer.getLayoutParams();
        }
        // If the left gap is wider than the right gap, the width becomes screenWidth minus twice
        // the left edge. Example: with width 1080, left 200 and right 1000, the right gap is 80,
        // so the width becomes 680 and the container spans 200 to 880 with equal gaps. The width
        // check stops the cycle once the target is reached.
        if ((titleContainerParams.width != screenWidth - titleTextContainer.getLeft() *2
                && titleTextContainer.getLeft() > screenWidth - titleTextContainer.getRight())){
            titleContainerParams.width = screenWidth - titleTextContainer.getLeft() *2;
            titleTextContainer.setLayoutParams(titleContainerParams);
            titleTextParams.width = titleContainerParams.width;
            titleText.setLayoutParams(titleTextParams);
            // Posting the runnable, rather than calling requestLayout here, defers the new layout
            // request until this pass has finished.
            handler.post(layoutRunnable);
        }else if((titleContainerParams.width != titleTextContainer.getRight() *2 - screenWidth
                && titleTextContainer.getLeft() < screenWidth - titleTextContainer.getRight())){
            titleContainerParams.width = titleTextContainer.getRight() *2 - screenWidth;
            titleTextContainer.setLayoutParams(titleContainerParams);
            titleTextParams.width = titleContainerParams.width;
            titleText.setLayoutParams(titleTextParams);
            handler.post(layoutRunnable);
        }
    }
}
