package com.melrilio.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melrilio.app.R;
import com.melrilio.app.base.LzYcApp;

/**
 * Toasts in the app's own toast_custom layout, shown with the application context so any caller
 * may use them. Call on the main thread.
 */
public class Toaster {

    /**
     * The toast on screen; a new one replaces it instead of queueing behind it.
     */
    private static Toast sToast;

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    @SuppressLint("InflateParams")
    private static void show(String msg, int duration) {
        if (sToast != null) {
            // Cancelling the previous toast means a burst of calls shows only the last message.
            sToast.cancel();
        }
        Context context = LzYcApp.getInstance();
        // makeText keeps the text on the toast itself; the custom view then shows the same text.
        Toast toast = Toast.makeText(context, msg, duration);
        // With a null root the layout's own layout_* attributes are ignored, as a toast view has
        // no parent.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_custom, null);
        TextView textView = view.findViewById(R.id.toast_custom_tv);
        textView.setText(msg);
        toast.setView(view);
        toast.show();
        // Kept only so the next call can cancel it. It holds the application context, not an
        // activity.
        sToast = toast;
    }
}
