/*
 * Shows the invite code screen: getRoot inflates its binding, and init only sets the title and
 * makes the back button finish the activity.
 */
package com.melrilio.app.mine;

import android.view.View;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityInviteCodeBinding;

public class InviteCodeActivity extends BaseActivity {
    private ActivityInviteCodeBinding binding;

    @Override
    protected View getRoot() {
        binding = ActivityInviteCodeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        // title
        binding.titleLayout.titleTx.setText(R.string.invite_code);
        binding.titleLayout.backBtn.setOnClickListener(v -> finish());
    }
}
