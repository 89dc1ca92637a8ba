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
 * Base bottom sheet of a fixed height, a fraction of the screen height given to dialogSettings;
 * subclasses override dialogSettings to pass another fraction.
 */
public abstract class BaseFixedBottomDialog extends DialogFragment {

    /**
     * Height fraction used when a subclass does not choose its own.
     */
    private static final float DEFAULT_HEIGHT = 0.5f;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A subclass override runs here and may pass its own fraction to super instead of this
        // one.
        dialogSettings(DEFAULT_HEIGHT);
        return getRoot(inflater, container);
    }

    /**
     * Full width at the bottom; the height is heightFraction times the screen height in pixels.
     */
    protected void dialogSettings(float heightFraction) {
        // Title removal must happen before the content view is added.
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);

        // The height is a share of the display height in pixels, not of the parent view.
        int screenHeight = requireContext().getResources().getDisplayMetrics().heightPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // There is no range check and the cast truncates: 0.33 of 1000 gives 330, and a fraction
        // above 1 is taller than the screen.
        params.height = (int) (screenHeight * heightFraction);
        window.setAttributes(params);
    }

    protected abstract View getRoot(LayoutInflater inflater, ViewGroup container);
}
