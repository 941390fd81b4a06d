/*
 * Wraps a Dialog built from R.layout.mydialog that has a title, a content text, and confirm and
 * cancel buttons. Callers set texts and callbacks, then call show; each button runs its callback
 * and then dismisses the dialog.
 */
package com.pelsaren.qchsqs.view;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.pelsaren.qchsqs.R;

public class ConfirmDialog {
	TextView contentText;//提示框文字
	Context context;
	Dialog dialog;
	ConfirmCallback confirmCallback;//confirmBtn的回调接口
	CancelCallback cancelCallback;//cancelBtn的回调接口
	SuperTextView confirmButton;//confirmBtn
	SuperTextView cancelButton;//cancelBtn
	TextView titleText;

	public interface ConfirmCallback {
		public void dialogConfirmcallback();
	}

	public interface CancelCallback {
		public void dialogCancelcallback();
	}

	public ConfirmDialog(Context context) {
		this.context = context;

		dialog = new Dialog(this.context, R.style.mydialog);
		dialog.setContentView(R.layout.mydialog);
		contentText = dialog.findViewById(R.id.content_txt);
		// LinkMovementMethod makes clickable spans in a CharSequence passed to setContent respond
		// to taps.
		contentText.setMovementMethod(LinkMovementMethod.getInstance());
		cancelButton = dialog.findViewById(R.id.cancel_btn);
		titleText = dialog.findViewById(R.id.txt_title);
		confirmButton = dialog.findViewById(R.id.confirm_btn);
		confirmButton.setOnClickListener(this::onConfirmClicked);
		cancelButton.setOnClickListener(this::onCancelClicked);
	}

	/**
	 * setConfirmCallback must be called before the button can be tapped; the callback runs before
	 * the dialog closes.
	 */
	private void onConfirmClicked(View v) {
		confirmCallback.dialogConfirmcallback();
		dismiss();
	}

	/**
	 * Needs setCancelCallback first, in the same way as the confirm button.
	 */
	private void onCancelClicked(View v) {
		cancelCallback.dialogCancelcallback();
		dismiss();
	}

	/**
	 * Back-key cancelling and touch-outside cancelling are switched together.
	 */
	public void setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelable);
	}

	/**
	 * 按钮点击事件
	 */
	public void setConfirmCallback(ConfirmCallback confirmCallback) {
		this.confirmCallback = confirmCallback;
	}


	public void setCancelCallback(CancelCallback cancelCallback) {
		this.cancelCallback = cancelCallback;
	}

	/**
	 * 设置显示内容
	 */
	public void setContent(CharSequence message) {
		this.contentText.setText(message);
	}

	public void setContent(String message) {
		this.contentText.setText(message);
	}

	/**
	 * 设置确定按钮文字
	 */
	public void setConfirmText(String confirm) {
		this.confirmButton.setText(confirm);
	}

	/**
	 * 设置取消按钮文字
	 */
	public void setCancelText(String cancel) {
		this.cancelButton.setText(cancel);
	}

	public void setTitle(String title) {
		this.titleText.setText(title);
	}

	public void show() {
		dialog.show();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		// Width becomes 90% of the screen, truncated to int after show: a 1080 px screen gives 972
		// px.
		layoutParams.width = (int) (width * 0.9);
		dialogWindow.setAttributes(layoutParams);
	}

	public void dismiss() {
		dialog.dismiss();
	}


}
