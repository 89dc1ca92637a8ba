/*
 * Builds and immediately shows a centered confirmation dialog with a message and two buttons, and
 * reports which one was pressed to a listener set after construction. Each button dismisses the
 * dialog first, then calls the listener with false for the sure button and true for the cancel
 * button.
 */
package com.melrilio.app.others;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrilio.app.R;
import com.melrilio.app.utils.SizeUtils;

//自定义对话框
public class CenterDialog {
    private OnDialogBtnClickListener mListener;
    private AlertDialog mAlertDialog;

    public CenterDialog(Context context, String string) {
        initDialog(context, string);
    }

    private void initDialog(Context context, String string) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A back press or a tap outside closes the dialog without calling the listener, since only
        // the two buttons call it.
        builder.setCancelable(true);

        //自定义弹窗显示样式
        View contentView = LayoutInflater.from(context).inflate(R.layout.alert_dialog_layout, null);
        TextView textView = contentView.findViewById(R.id.alert_dialog_text);
        textView.setText(string);

        contentView.findViewById(R.id.alert_dialog_sure_btn).setOnClickListener(v -> {
            dismissDialog();
            mListener.onButtonClick(false);
        });
        contentView.findViewById(R.id.alert_dialog_cancel_btn).setOnClickListener(v -> {
            dismissDialog();
            mListener.onButtonClick(true);
        });

        builder.setView(contentView);
        if (mAlertDialog == null) {
            mAlertDialog = builder.create();
        }
        // The dialog is shown here, inside the constructor, so callers set the listener while it
        // is already visible; the listener must be set before a button is tapped.
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            //指定弹窗的显示大小
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is fixed to 280 dp converted to pixels, and the transparent window
            // background leaves only the inflated layout's own background visible.
            params.width = SizeUtils.dp2px(280);
            window.setAttributes(params);

            //去除弹窗背景色
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void setOnDialogListener(OnDialogBtnClickListener listener) {
        mListener = listener;
    }

    private void dismissDialog() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    public interface OnDialogBtnClickListener {
        void onButtonClick(boolean cancel);
    }
}
