package com.melrilio.app.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.melrilio.app.R;

import java.util.Objects;

/**
 * Base bottom sheet: full width, as tall as its content, sliding in from the bottom. It closes on
 * back or an outside touch.
 */
public abstract class BaseBottomDialog extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs here because the Dialog already exists while its content view is not set yet.
        dialogSettings();
        return getRoot(inflater, container);
    }

    private void dialogSettings() {
        // Title removal must happen before the content view is added.
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // A transparent window background shows the layout's own shape instead of the default
        // frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        // Clears the default decor inset so MATCH_PARENT reaches the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    protected abstract View getRoot(LayoutInflater inflater, ViewGroup container);
}
