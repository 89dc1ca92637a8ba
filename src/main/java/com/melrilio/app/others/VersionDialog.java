/*
 * Full-screen update prompt built directly on DialogFragment that shows version info with upgrade
 * and cancel buttons. The VersionBean arrives through the arguments, and a type of 2 marks a
 * forced update, which hides the cancel button and swallows the back key. Upgrade passes the bean
 * to the host activity's listener without dismissing. Cancel, or a missing bean, dismisses the
 * dialog and reports null instead.
 */
package com.melrilio.app.others;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melrilio.app.R;
import com.melrilio.app.databinding.VersionDialogLayoutBinding;
import com.melrilio.app.entities.VersionBean;

import java.util.Objects;

public class VersionDialog extends DialogFragment {
    private static final String ARG_PARAM = "version";
    private VersionDialogLayoutBinding binding;
    private VersionBean versionBean;
    private OnVersionListener mListener;
    /**
     * Controls both the cancel button's visibility and back-key handling. It stays false unless
     * the bean's type is 2.
     */
    private boolean isForceUpdate = false;

    public static VersionDialog newInstance(VersionBean version) {
        VersionDialog fragment = new VersionDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM, version);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            versionBean = getArguments().getParcelable(ARG_PARAM);
            if (versionBean != null) {
                isForceUpdate = versionBean.getType() == 2;
            }
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnVersionListener) {
            mListener = (OnVersionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        binding = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Runs before inflating because the window feature request must come before content is
        // set. The dialog already exists here, since onCreateDialog runs before onCreateView.
        dialogSettings();
        binding = VersionDialogLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    //Dialog设置
    private void dialogSettings() {
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // The touch-outside flag and the cancelable flag block ordinary dismissal; the key
        // listener below handles the back key.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {//key为监听键盘的按钮类型
                // Returning true consumes back for a forced update. Otherwise the key goes on to
                // the dialog, which is non-cancelable.
                return isForceUpdate;
            } else {
                return false;
            }
        });
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        // The transparent background and zero decor padding let the layout fill the whole screen
        // with its own views.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.CenterDialogAnimation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.versionCancelBtn.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
        if (versionBean != null) {
            binding.versionUpgradeBtn.setOnClickListener(v -> {
                // Upgrade leaves the dialog open, so the host decides whether to close it.
                if (mListener != null) {
                    mListener.onUpdateClicked(versionBean);
                }
            });
            binding.versionCancelBtn.setOnClickListener(v -> onClosed());
        } else {
            // With no version data the dialog closes at once, and the host is told null, as for a
            // cancel.
            onClosed();
        }
    }

    private void onClosed() {
        dismissAllowingStateLoss();
        if (mListener != null) {
            // A null argument to onUpdateClicked marks closing rather than upgrading.
            mListener.onUpdateClicked(null);
        }
    }

    public interface OnVersionListener {
        void onUpdateClicked(VersionBean version);
    }
}
