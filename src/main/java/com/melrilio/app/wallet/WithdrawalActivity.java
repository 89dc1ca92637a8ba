/*
 * Lets the user withdraw part or all of the balance passed in by the caller to a chosen bank
 * account. init reads the balance, parses its amount and fee rate, and wires the buttons. The
 * withdrawal button checks the account and amount, computes the fee and opens WithdrawalDialog,
 * whose confirm button calls back into onWithdrawal to send the request. Bank accounts load on
 * demand into mAccounts, the picker reports the choice through onAccountSelected, and adding an
 * account fetches them again. A successful withdrawal returns RESULT_OK so the caller can refresh
 * its balance.
 */
package com.melrilio.app.wallet;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityWithdrawalBinding;
import com.melrilio.app.entities.BalanceBean;
import com.melrilio.app.entities.ECNYAccountBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.http.RequestException;
import com.melrilio.app.utils.CashierInputFilter;
import com.melrilio.app.widget.Toaster;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WithdrawalActivity extends BaseActivity implements BankAccountFragment.OnAccountSelectListener, WithdrawalDialog.OnWithdrawalDialogListener {

    private static final int REQUEST_CODE = 1239;

    private ActivityWithdrawalBinding binding;

    /**
     * Parsed from the balance's cash fee; the shown fee is the amount multiplied by this value.
     */
    private double mFeeRate = 0.0;
    /**
     * Upper bound for an entered amount, parsed from the balance's money text.
     */
    private double mTotalAmount = 0.0;

    private ArrayList<ECNYAccountBean> mAccounts;

    /**
     * The account chosen in the picker; while it is null the withdrawal button only shows a toast.
     */
    private ECNYAccountBean mAccount;

    private BalanceBean mBalance;

    /**
     * The balance travels as a parcelable extra under "data", which init reads back; the caller's
     * code returns with the result.
     */
    public static void startWithdraw(Activity activity, BalanceBean balanceBean, int code) {
        Intent intent = new Intent(activity, WithdrawalActivity.class);
        intent.putExtra("data", balanceBean);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected View getRoot() {
        binding = ActivityWithdrawalBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTx.setText(R.string.withdraw);
        mBalance = getIntent().getParcelableExtra("data");
        if (mBalance == null) {
            Toaster.showToast(getString(R.string.parse_data_error));
            finish();
            return;
        }
        // A money or fee text that does not parse makes setBalance throw, and the screen closes
        // instead of checking amounts against an unknown limit.
        try {
            setBalance();
        } catch (Exception e) {
            Toaster.showToast(getString(R.string.parse_data_error));
            finish();
            return;
        }

        binding.withdrawalTotalEt.setFilters(new InputFilter[]{new CashierInputFilter()});

        binding.titleLayout.backBtn.setOnClickListener(v -> finish());

        binding.withdrawalAllBtn.setOnClickListener(v -> {
            // Fills the field with the full balance text, which passes the limit check because the
            // parsed amount equals mTotalAmount.
            binding.withdrawalTotalEt.setText(mBalance.getMoney());
        });

        binding.withdrawalBankTx.setOnClickListener(v -> {
            if (mAccounts == null || mAccounts.size() == 0) {
                getBankAccount();
            } else {
                // Passes the current account's snow id, or null when none has been chosen yet.
                BankAccountFragment.newInstance(mBalance.getCash_info(), true, mAccount == null ? null : mAccount.getSnow_id(), mAccounts)
                        .show(getSupportFragmentManager(), "accounts");
            }
        });

        binding.withdrawalBtn.setOnClickListener(v -> {
            if (mAccount == null) {
                Toaster.showToast(getString(R.string.select_bank_account));
                return;
            }
            String total = binding.withdrawalTotalEt.getText().toString().trim();
            if (TextUtils.isEmpty(total)) {
                Toaster.showToast("请输入要提现的金额");
                binding.withdrawalTotalEt.requestFocus();
                return;
            }
            try {
                // Text that does not parse falls into the catch below, which asks for a valid
                // amount.
                double amount = Double.parseDouble(total);
                // An amount equal to the balance is allowed; only amounts above it are refused.
                if (amount > mTotalAmount) {
                    Toaster.showToast("超出当前最大可提现金额");
                    binding.withdrawalTotalEt.requestFocus();
                    return;
                }
                // For example, 200 withdrawn at a rate of 0.006 gives 1.2, shown as "1.20"; the
                // dialog receives the entered text, not the parsed number.
                double fee = amount * mFeeRate;
                String feeStr = String.format(Locale.getDefault(), "%.2f", fee);
                WithdrawalDialog
                        .newInstance(mBalance.getCash_info(), total, feeStr, mAccount.getRealname(), mAccount.getBank_name(), mAccount.getMobile())
                        .show(getSupportFragmentManager(), "remark");
            } catch (Exception e) {
                Toaster.showToast("请输入有效的金额");
                binding.withdrawalTotalEt.requestFocus();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add-account result is handled here; on success the accounts are fetched again
        // and the picker reopens.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                getBankAccount();
            }
        }
    }

    private void getBankAccount() {
        showLoading();
        addDisposable(HttpClient.getHttpService().getBankAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<List<ECNYAccountBean>>() {
                    @Override
                    protected void onSuccess(List<ECNYAccountBean> accounts) {
                        hideLoading();
                        if (mAccounts == null) {
                            mAccounts = new ArrayList<>();
                        }
                        mAccounts.clear();
                        if (accounts != null && accounts.size() != 0) {
                            mAccounts.addAll(accounts);
                        }
                        BankAccountFragment.newInstance(mBalance.getCash_info(), true, mAccount == null ? null : mAccount.getSnow_id(), mAccounts)
                                .show(getSupportFragmentManager(), "accounts");
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String message) {
                        hideLoading();
                        onRequestFailed(code, message);
                    }
                }));
    }

    private void setBalance() throws NumberFormatException {
        // Both parses must succeed before any text view is filled; a failure throws back to init.
        mTotalAmount = Double.parseDouble(mBalance.getMoney());
        mFeeRate = Double.parseDouble(mBalance.getCash_fee());
        binding.withdrawalDescTitle.setText(String.format(Locale.getDefault(), "当前余额为%s元，", mBalance.getMoney()));
        binding.withdrawalRemarkTx.setText(mBalance.getCash_info());
    }

    @Override
    public void onAccountSelected(ECNYAccountBean account) {
        // The picker calls this; the stored account supplies the snow id and contact details used
        // by the dialog and the request.
        this.mAccount = account;
        binding.withdrawalBankTx.setText(account.getBank_name());
    }

    @Override
    public void onAddAccount() {
        if (mBalance == null) {
            return;
        }
        AddAccountActivity.startAddAccountActivity(this, mBalance.getCash_info(), REQUEST_CODE);
    }

    @Override
    public void onWithdrawal() {
        showLoading();
        String total = binding.withdrawalTotalEt.getText().toString().trim();
        // The amount is read again from the field at confirm time and sent as trimmed text, not as
        // the parsed number.
        addDisposable(HttpClient.getHttpService().withdrawal(total, mAccount.getSnow_id())
                .map(response -> {
                    // A response code other than 0 becomes a RequestException, so it reaches the
                    // HttpError consumer instead of the success path.
                    if (response.getCode() != 0) {
                        throw new RequestException(response.getCode(), response.getMsg());
                    }
                    return response.getMsg();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    hideLoading();
                    Toaster.showToast(msg);
                    // RESULT_OK makes WalletActivity fetch the balance again.
                    setResult(RESULT_OK);
                    finish();
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String message) {
                        hideLoading();
                        onRequestFailed(code, message);
                    }
                }));
    }

}
