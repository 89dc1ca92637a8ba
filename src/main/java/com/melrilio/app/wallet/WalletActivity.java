/*
 * Shows the account balance and leads to transaction records, the bank-account picker and
 * withdrawal. The balance is fetched in init and again after a withdrawal returns RESULT_OK. Until
 * it first arrives, mBalanceBean is null and both action buttons do nothing. Bank accounts are
 * fetched the first time the picker is needed and cached in mAccounts, then fetched again after
 * AddAccountActivity reports success. The two request codes tell those returning activities apart
 * in onActivityResult.
 */
package com.melrilio.app.wallet;

import android.content.Intent;
import android.view.View;

import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityWalletBinding;
import com.melrilio.app.entities.BalanceBean;
import com.melrilio.app.entities.ECNYAccountBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends BaseActivity implements BankAccountFragment.OnAccountSelectListener {

    /**
     * Request code for AddAccountActivity, which onAddAccount starts.
     */
    private static final int REQUEST_CODE = 1642;

    /**
     * Request code for WithdrawalActivity, which the withdrawal button starts.
     */
    private static final int WITHDRAWAL_CODE = 1702;

    private ActivityWalletBinding binding;

    /**
     * Cached account list; it is null until the first fetch and is refilled in place after that.
     */
    private ArrayList<ECNYAccountBean> mAccounts;

    private BalanceBean mBalanceBean;

    @Override
    protected View getRoot() {
        binding = ActivityWalletBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.titleLayout.titleTx.setText(R.string.Account_balance);
        binding.titleLayout.rightBtn.setText(getString(R.string.transaction_records));
        binding.titleLayout.backBtn.setOnClickListener(v -> finish());
        binding.titleLayout.rightBtn.setOnClickListener(v -> startActivity(new Intent(this, TransactionRecordsActivity.class)));

        binding.walletAmountBtn.setOnClickListener(v -> {
            if (mBalanceBean == null) {
                return;
            }
            // With no cached accounts, the fetch opens the picker itself when it succeeds, so
            // later taps reuse the cache. A fetch that returned no accounts leaves the cache
            // empty, so the next tap fetches again.
            if (mAccounts == null || mAccounts.isEmpty()) {
                getBankAccount();
            } else {
                BankAccountFragment.newInstance(mBalanceBean.getCash_info(), false, null, mAccounts)
                        .show(getSupportFragmentManager(), "accounts");
            }
        });

        binding.walletWithdrawalBtn.setOnClickListener(v -> {
            if (mBalanceBean == null) {
                return;
            }
            WithdrawalActivity.startWithdraw(this, mBalanceBean, WITHDRAWAL_CODE);
        });

        getBalance();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of the add or withdrawal screen,
        // changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                getBankAccount();
            } else if (requestCode == WITHDRAWAL_CODE) {
                getBalance();
            }
        }
    }

    private void getBalance() {
        showLoading();
        addDisposable(HttpClient.getHttpService().getBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<BalanceBean>() {
                    @Override
                    protected void onSuccess(BalanceBean balanceBean) {
                        hideLoading();
                        // The button handlers and onAddAccount all read this field, and each does
                        // nothing while it is null.
                        mBalanceBean = balanceBean;
                        binding.walletTotalTx.setText(balanceBean.getMoney());
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String message) {
                        hideLoading();
                        onRequestFailed(code, message);
                    }
                }));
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
                        // Clearing first lets a fetch after adding an account replace the old
                        // entries instead of adding duplicates. A null or empty response leaves
                        // the cache empty but still opens the picker.
                        mAccounts.clear();
                        if (accounts != null && accounts.size() != 0) {
                            mAccounts.addAll(accounts);
                        }
                        // mBalanceBean is non-null here, since this fetch starts only after the
                        // click handler's null check, or after onAddAccount, which returns early
                        // without a balance.
                        BankAccountFragment.newInstance(mBalanceBean.getCash_info(), false, null, mAccounts)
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

    @Override
    public void onAccountSelected(ECNYAccountBean account) {
    }

    @Override
    public void onAddAccount() {
        if (mBalanceBean == null) {
            return;
        }
        AddAccountActivity.startAddAccountActivity(this, mBalanceBean.getCash_info(), REQUEST_CODE);
    }

}
