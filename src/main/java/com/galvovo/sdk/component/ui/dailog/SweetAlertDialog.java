/*
 * Shows an alert dialog built from a fixed layout, with an optional title, content, custom image
 * and two buttons. Values set before the dialog is shown are kept in fields and applied in
 * onCreate, once the views exist; setters called later update the views directly. A button click
 * goes to its OnSweetClickListener, or dismisses the dialog when none is set.
 */
package com.galvovo.sdk.component.ui.dailog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovo.res.R;

/**
 * 提示对话框：标题、内容、可选的自定义图片，取消和确认按钮。
 * dismiss 先播放淡出动画（DialogFadeAnimation），动画结束后由 DialogAnimationListener 真正关闭对话框。
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

	/** 普通样式 */
	private static final int NORMAL_TYPE = 0;
	/** 自定义图片样式 */
	public static final int CUSTOM_IMAGE_TYPE = 4;

	/** 淡出动画时长 */
	private static final long FADE_OUT_DURATION_MS = 150;

	/** 对话框的内容视图，淡出动画作用在它上面 */
	View mDialogView;

	/**
	 * Fixed at construction. The shown code checks it only against CUSTOM_IMAGE_TYPE (4), to
	 * decide whether setCustomImage may show its image.
	 */
	private final int mType;
	private TextView mTitleTextView;
	private TextView mContentTextView;
	private ImageView mCustomImage;
	private Button mConfirmButton;
	private Button mCancelButton;

	private String mTitleText;
	private String mContentText;
	private String mCancelText;
	private String mConfirmText;
	private int mCustomImageRes;
	private boolean mShowCancel;

	private OnSweetClickListener mCancelClickListener;
	private OnSweetClickListener mConfirmClickListener;

	/**
	 * 按钮点击回调
	 */
	public interface OnSweetClickListener {
		void onClick(SweetAlertDialog sweetAlertDialog);
	}

	public SweetAlertDialog(Context context) {
		this(context, NORMAL_TYPE);
	}

	public SweetAlertDialog(Context context, int type) {
		super(context);
		mType = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView adds content. The
		// transparent window background leaves only the layout's own drawing visible.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.sweet_alert_dialog);

		mDialogView = findViewById(R.id.sweet_dialog_view);
		mTitleTextView = findViewById(R.id.sweet_title_text);
		mContentTextView = findViewById(R.id.sweet_content_text);
		mCustomImage = findViewById(R.id.sweet_custom_image);
		mConfirmButton = findViewById(R.id.sweet_confirm_button);
		mCancelButton = findViewById(R.id.sweet_cancel_button);
		mConfirmButton.setOnClickListener(this);
		mCancelButton.setOnClickListener(this);

		// Replays the values stored by setters called before show, now that the views exist.
		setTitleText(mTitleText);
		setContentText(mContentText);
		setCancelText(mCancelText);
		setConfirmText(mConfirmText);
		showCancelButton(mShowCancel);
		setCustomImage(mCustomImageRes);
	}

	/**
	 * 标题，null 时不显示标题
	 */
	public void setTitleText(String text) {
		mTitleText = text;
		// Before onCreate the view is null, so only the field is stored and onCreate applies it
		// later. The other setters work the same way.
		if (mTitleTextView != null) {
			if (mTitleText == null) {
				mTitleTextView.setVisibility(View.GONE);
			} else {
				mTitleTextView.setText(mTitleText);
				mTitleTextView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 内容，null 时不显示内容
	 */
	public void setContentText(String text) {
		mContentText = text;
		if (mContentTextView != null) {
			if (mContentText == null) {
				mContentTextView.setVisibility(View.GONE);
			} else {
				mContentTextView.setText(mContentText);
				mContentTextView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 取消按钮文字，null 时保留默认文字
	 */
	public void setCancelText(String text) {
		mCancelText = text;
		if (mCancelButton != null && mCancelText != null) {
			mCancelButton.setText(mCancelText);
		}
	}

	/**
	 * 确认按钮文字，null 时保留默认文字
	 */
	public void setConfirmText(String text) {
		mConfirmText = text;
		if (mConfirmButton != null && mConfirmText != null) {
			mConfirmButton.setText(mConfirmText);
		}
	}

	public void showCancelButton(boolean isShow) {
		mShowCancel = isShow;
		if (mCancelButton != null) {
			mCancelButton.setVisibility(mShowCancel ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 自定义图片，只在自定义图片样式（type 4）下显示
	 */
	public void setCustomImage(int resourceId) {
		mCustomImageRes = resourceId;
		if (mCustomImage != null) {
			// The image shows only for type 4 with a non-zero resource id. An id of 0, which is
			// also the field's default, hides it.
			if (mType == CUSTOM_IMAGE_TYPE && mCustomImageRes != 0) {
				mCustomImage.setImageResource(mCustomImageRes);
				mCustomImage.setVisibility(View.VISIBLE);
			} else {
				mCustomImage.setVisibility(View.GONE);
			}
		}
	}

	public void setCancelClickListener(OnSweetClickListener listener) {
		mCancelClickListener = listener;
	}

	public void setConfirmClickListener(OnSweetClickListener listener) {
		mConfirmClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		// With a listener set, the dialog stays open unless the listener dismisses it; without
		// one, the button just dismisses.
		if (v.getId() == R.id.sweet_cancel_button) {
			if (mCancelClickListener != null) {
				mCancelClickListener.onClick(this);
			} else {
				dismiss();
			}
		} else if (v.getId() == R.id.sweet_confirm_button) {
			if (mConfirmClickListener != null) {
				mConfirmClickListener.onClick(this);
			} else {
				dismiss();
			}
		}
	}

	/**
	 * 播放淡出动画，动画结束后才真正关闭
	 */
	@Override
	public void dismiss() {
		DialogFadeAnimation fadeOut = new DialogFadeAnimation(this);
		fadeOut.setDuration(FADE_OUT_DURATION_MS);
		fadeOut.setAnimationListener(new DialogAnimationListener(this));
		// This only starts the fade-out; the window closes after the animation ends. mDialogView
		// is assigned in onCreate.
		mDialogView.startAnimation(fadeOut);
	}

	/**
	 * 淡出动画结束后关闭对话框
	 */
	static void dismissAfterAnimation(SweetAlertDialog dialog) {
		// Static and package-visible, so code elsewhere in this package can reach the private
		// close that skips the animation.
		dialog.dismissWithoutAnimation();
	}

	private void dismissWithoutAnimation() {
		// super.dismiss bypasses the overridden dismiss, which would otherwise start another
		// fade-out instead of closing.
		super.dismiss();
	}
}
