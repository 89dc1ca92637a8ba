/*
 * Dialog base whose window is configured each time onCreateView runs. The dialog has no title,
 * cannot be cancelled by an outside touch or the back key, and has a transparent background. It is
 * centered and full size, with 40dp of horizontal padding. Subclasses supply only the content view
 * through getRoot.
 */
package com.melrilio.app.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.melrilio.app.R;

import java.util.Objects;

public abstract class BaseNoCancelDialog extends DialogFragment  {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialogSettings();
        return getRoot(inflater, container);
    }



    private void dialogSettings() {
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Returning true for BACK consumes that key, so the back key cannot close the dialog even
        // apart from setCancelable.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.CenterDialogAnimation);
        float density = requireContext().getResources().getDisplayMetrics().density;
        // Converts dp to px with rounding: at density 2.75, 40*2.75+0.5 = 110.5, cast to 110
        // pixels.
        int padding = (int) (40 * density + 0.5f);
        //取消top和bottom的padding
        window.getDecorView().setPadding(padding, 0, padding, 0);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    protected abstract View getRoot(LayoutInflater inflater, ViewGroup container);
}
