/*
 * Non-cancelable dialog that shows the privacy notice with two tappable titles inside the text,
 * plus agree and quit buttons. onViewCreated finds the bracketed titles in the string resource and
 * wraps each six-character title in a blue ClickableSpan. Taps go to the listener: true for the
 * user agreement, false for the privacy policy. The buttons dismiss the dialog first, then report
 * true for agree and false for quit. The listener is set only when the host activity implements
 * it, and it is cleared in onDetach.
 */
package com.melrilio.app.others;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseNoCancelDialog;
import com.melrilio.app.databinding.PrivacyPolicyDialogLayoutBinding;

public class PrivacyPolicyDialog extends BaseNoCancelDialog {

    private PrivacyPolicyDialogLayoutBinding binding;
    private OnPrivacyPolicyListener mListener;

    public static PrivacyPolicyDialog newInstance() {
        return new PrivacyPolicyDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnPrivacyPolicyListener) {
            mListener = (OnPrivacyPolicyListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        binding = null;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = PrivacyPolicyDialogLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView infoText = view.findViewById(R.id.pp_info_dialog_text);
        String info = getString(R.string.privacy_policy_desc);
        SpannableString partSpannable = new SpannableString(info);

        // The resource text must contain this exact bracketed title. Its six characters, brackets
        // included, give the span end policyIndex + 6.
        int policyIndex = info.indexOf("《隐私政策》");
        ClickableSpan policyClickable = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the span only recolors the text and adds no underline.
                ds.setColor(Color.BLUE);
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (mListener != null) {
                    // The policy link reports false and the agreement link below reports true.
                    // With no listener, taps are ignored.
                    mListener.onPrivacyPolicyClicked(false);
                }
            }
        };
        partSpannable.setSpan(policyClickable, policyIndex, policyIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same six-character span as above, applied to the user agreement title.
        int agreementIndex = info.indexOf("《用户协议》");
        ClickableSpan agreementClickable = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.BLUE);
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (mListener != null) {
                    mListener.onPrivacyPolicyClicked(true);
                }
            }
        };
        partSpannable.setSpan(agreementClickable, agreementIndex, agreementIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Without LinkMovementMethod the TextView would not deliver touches to the ClickableSpans,
        // and the titles would not respond.
        infoText.setMovementMethod(LinkMovementMethod.getInstance());
        infoText.setText(partSpannable);

        TextView agree = view.findViewById(R.id.pp_agree_btn);
        TextView quit = view.findViewById(R.id.pp_quit_btn);
        agree.setOnClickListener(v -> {
            // The dialog is dismissed even when no listener is attached, so both buttons always
            // close it.
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onPrivacyPolicyButtonClicked(true);
            }
        });
        quit.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onPrivacyPolicyButtonClicked(false);
            }
        });
    }

    public interface OnPrivacyPolicyListener {
        void onPrivacyPolicyClicked(boolean userAgreement);

        void onPrivacyPolicyButtonClicked(boolean isAgree);
    }
}
