/*
 * Hosts the four main tabs and gates them behind privacy consent stored in MMKV under serviceKey.
 * At every start the app config is fetched and cached in MMKV for other screens; the tab pages are
 * built only once consent exists, either at init or when the user agrees in the dialog. Declining
 * closes every task of the app. onResume keeps the message tab's badge in line with the app-wide
 * NumBean.
 */
package com.melrilio.app.home;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.melrilio.app.R;
import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.base.LzYcApp;
import com.melrilio.app.databinding.ActivityMainBinding;
import com.melrilio.app.entities.AppConfigBean;
import com.melrilio.app.entities.NumBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.mall.MallFragment;
import com.melrilio.app.message.MessageFragment;
import com.melrilio.app.mine.MineFragment;
import com.melrilio.app.others.FragmentArrayAdapter;
import com.melrilio.app.others.PrivacyPolicyDialog;
import com.melrilio.app.utils.ClickedUtils;
import com.melrilio.app.widget.BadgeView;
import com.tencent.mmkv.MMKV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

public class MainActivity extends BaseActivity implements PrivacyPolicyDialog.OnPrivacyPolicyListener {
    private ActivityMainBinding binding;
    private int mMessageCount = 0;

    @Override
    protected View getRoot() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void setStatusBarColor(int color, boolean darkFont) {
        // Ignores the requested colour and always applies a transparent bar, keeping the caller's
        // font choice.
        super.setStatusBarColor(Color.TRANSPARENT, darkFont);
    }

    @Override
    protected void init() {
        // Both branches fetch the config; without stored consent no pages exist until
        // onPrivacyPolicyButtonClicked reports agreement.
        if (MMKV.defaultMMKV().decodeBool("serviceKey", false)) {
            setPages();
            getAppConfigs();
        } else {
            PrivacyPolicyDialog.newInstance().show(getSupportFragmentManager(), "PrivacyPolicy");
            getAppConfigs();
        }
    }

    private void setPages() {
        // Array order fixes the tab positions; onResume relies on the message page being at index
        // 2.
        Fragment[] pages = new Fragment[]{
                HomeFragment.newInstance(),
                MallFragment.newInstance(),
                MessageFragment.newInstance(),
                MineFragment.newInstance()
        };
        // A limit equal to the page count keeps all four fragments alive once created, so each
        // keeps its state across tab switches.
        binding.viewPager.setOffscreenPageLimit(pages.length);
        binding.viewPager.setAdapter(new FragmentArrayAdapter(this, pages));
        // Swiping is off, so pages change only through the tabs.
        binding.viewPager.setUserInputEnabled(false);
        int[] drawables = {R.mipmap.ic_tab_home, R.mipmap.ic_tab_mall, R.mipmap.ic_tab_message,
                R.mipmap.ic_tab_mine};
        int[] titles = {R.string.title_home, R.string.title_mall, R.string.title_message,
                R.string.title_mine};
        // With autoRefresh true the tabs are rebuilt when the adapter's data changes, and
        // smoothScroll false makes a tab tap jump straight to its page. Each tab gets the custom
        // item layout, with the icon and title taken from the same index as its page.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false, (tab, pos) -> {
            View view = LayoutInflater.from(binding.tabLayout.getContext())
                    .inflate(R.layout.main_tab_item_layout, binding.tabLayout, false);
            ImageView icon = view.findViewById(R.id.tab_icon);
            icon.setImageResource(drawables[pos]);
            TextView title = view.findViewById(R.id.tab_title);
            title.setText(titles[pos]);
            tab.setCustomView(view);
        }).attach();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NumBean numBean = LzYcApp.getInstance().getNumBean();
        // Returns when there are no counts or the shown value already matches; since mMessageCount
        // starts at 0, an initial count of 0 skips the update.
        if (numBean == null || numBean.getMsgnum() == mMessageCount) {
            return;
        }
        if (binding != null) {
            // Index 2 is the message tab. Before setPages runs, the tab or its custom view is
            // absent and the update is skipped; mMessageCount is stored only with the badge, so a
            // later resume shows it.
            TabLayout.Tab tab = binding.tabLayout.getTabAt(2);
            if (tab != null && tab.getCustomView() != null) {
                mMessageCount = numBean.getMsgnum();
                BadgeView mesCount = tab.getCustomView().findViewById(R.id.tab_message_box);
                // A count of 0 hides the badge; a msgnum of 5 shows it with 5.
                mesCount.setVisibility(mMessageCount == 0 ? View.GONE : View.VISIBLE);
                mesCount.setNumber(mMessageCount);
            }
        }
    }

    private void getAppConfigs() {
        addDisposable(HttpClient.getHttpService().getAppConfigs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccess<AppConfigBean>() {
                    @Override
                    protected void onSuccess(AppConfigBean data) {
                        // Values are saved under keys read elsewhere: appConfig for link
                        // addresses, plus the two daily advert keys; dailyAdvState is true only
                        // when screen_status equals 1.
                        MMKV mmkv = MMKV.defaultMMKV();
                        mmkv.encode("appConfig", data);
                        mmkv.encode("dailyAdvNum", data.getScreen_num());
                        mmkv.encode("dailyAdvState", data.getScreen_status() == 1);
                    }
                }, new HttpError() {
                    @Override
                    protected void onRequestError(int code, String msg) {
                        onRequestFailed(code, msg);
                    }
                }));
    }

    @Override
    public void onPrivacyPolicyButtonClicked(boolean isAgreement) {
        // Agreeing stores consent so later starts skip the dialog, then builds the pages and
        // fetches the config.
        if (isAgreement) {
            MMKV.defaultMMKV().encode("serviceKey", true);
            setPages();
            getAppConfigs();
        } else {
            // Declining finishes and removes every task of this app, closing it.
            List<ActivityManager.AppTask> appTasks = ((ActivityManager) getSystemService(
                    Context.ACTIVITY_SERVICE)).getAppTasks();
            for (ActivityManager.AppTask task : appTasks) {
                task.finishAndRemoveTask();
            }
        }
    }

    @Override
    public void onPrivacyPolicyClicked(boolean isUserAgreement) {
        // Both links prefer the address from the cached config and fall back to fixed addresses
        // when no config has been saved yet.
        AppConfigBean appConfig = Objects.requireNonNull(MMKV.defaultMMKV())
                .decodeParcelable("appConfig", AppConfigBean.class);
        if (isUserAgreement) {
            if (appConfig != null) {
                ClickedUtils.gotoWebActivity(this, getString(R.string.user_agreement_),
                        appConfig.getUser_agree());
            } else {
                ClickedUtils.gotoWebActivity(this, getString(R.string.user_agreement_),
                        "https://web.appvendor.example/v1/agree/user");
            }
        } else if (appConfig != null) {
            ClickedUtils.gotoWebActivity(this, getString(R.string.privacy_policy_), appConfig.getSecret_agree());
        } else {
            ClickedUtils.gotoWebActivity(this, getString(R.string.privacy_policy_),
                    "https://web.appvendor.example/v1/agree/secret");
        }
    }
}
