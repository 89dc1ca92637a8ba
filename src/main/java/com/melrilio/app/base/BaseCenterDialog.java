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
 * Base centered dialog: as tall as its content, 40dp from each side. Unlike BaseNoCancelDialog it
 * closes on back or an outside touch.
 */
public abstract class BaseCenterDialog extends DialogFragment {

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
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.CenterDialogAnimation);
        float density = requireContext().getResources().getDisplayMetrics().density;
        // Converts 40dp to pixels, rounded to nearest: at density 3 this is 120.5, which becomes
        // 120.
        int padding = (int) (40 * density + 0.5f);
        // The side gap is padding on the decor view, so the MATCH_PARENT width ends 40dp from each
        // edge.
        window.getDecorView().setPadding(padding, 0, padding, 0);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    protected abstract View getRoot(LayoutInflater inflater, ViewGroup container);
}
