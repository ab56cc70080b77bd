package com.galvovo.sdk.component.ui.dailog;

/**
 * 对话框按钮点击事件
 */
public interface OnDialogClickEvent {

	/** 确认按钮 */
	void onConfirm();

	/** 取消按钮 */
	void onCancel();
}
