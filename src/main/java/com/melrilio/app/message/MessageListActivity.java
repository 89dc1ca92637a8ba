/*
 * Shows the paged messages of one message type, whose title and type number arrive as Intent
 * extras from startMessageListActivity. init reads the extras, wires the back button and the
 * refresh and load-more gestures, sets up MessageAdapter on the shared mList, and loads the first
 * page. getMessageList keeps the page counter: a refresh asks for page 1 and replaces the list,
 * and a load more asks for the next page and appends it. Replies are handled on the main thread,
 * where the refresh layout's spinners are finished and its no-more-data state is set.
 */
package com.melrilio.app.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrilio.app.base.BaseActivity;
import com.melrilio.app.databinding.ActivityMessageListBinding;
import com.melrilio.app.entities.MessageBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.http.PageBean;
import com.melrilio.app.utils.Constants;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {

    private ActivityMessageListBinding binding;
    /**
     * Message type sent to the server with each page request; it is set from the "type" extra, or
     * 0 if the extra is absent.
     */
    private int mType = 0;
    //数据列表
    private List<MessageBean> mList;
    //适配器
    private MessageAdapter mAdapter;
    //页码
    private int page = 1;

    /**
     * The extra keys "title" and "type" must match the keys that init reads.
     */
    public static void startMessageListActivity(Context ctx, String title, int type) {
        Intent intent = new Intent(ctx, MessageListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        ctx.startActivity(intent);
    }


    @Override
    protected View getRoot() {
        binding = ActivityMessageListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init() {
        mType = getIntent().getIntExtra("type", 0);
        String title = getIntent().getStringExtra("title");
        binding.titleLayout.titleTx.setText(title);
        //绑定返回事件
        binding.titleLayout.backBtn.setOnClickListener(v -> finish());

        //刷新监听
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMessageList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getMessageList(true);
            }
        });

        //创建适配器
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new MessageAdapter(mList);
        binding.recyclerView.setAdapter(mAdapter);

        //加载数据
        showLoading();
        getMessageList(true);
    }

    /**
     * 获取消息列表
     * @param isFresh 是否为刷新
     */
    private void getMessageList(boolean isFresh) {
        // Example: once pages 1 and 2 are shown, a load more asks for page 3, and a refresh asks
        // for page 1 again.
        page = isFresh ? 1 : page + 1;
        addDisposable(HttpClient.getHttpService().getMessageList(mType, page, Constants.PAGE_NUM)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpSuccess<PageBean<MessageBean>>() {
                @Override
                protected void onSuccess(PageBean<MessageBean> bean) {
                    hideLoading();
                    List<MessageBean> data = bean.getData();
                    // A page shorter than Constants.PAGE_NUM is taken as the last one, which turns
                    // load more off; a full page leaves it on, even when nothing follows.
                    binding.refreshLayout.setNoMoreData(data.size() < Constants.PAGE_NUM);
                    // A refresh replaces every row, so the whole list is reported as changed.
                    if(isFresh) {
                        binding.refreshLayout.finishRefresh();
                        mList.clear();
                        mList.addAll(data);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        binding.refreshLayout.finishLoadMore();
                        // Inserted rows start where the old list ended. Example: 15 rows plus 15
                        // new ones gives an insert at 15 with count 15. Rows that replace the
                        // empty-state row of an empty list are a change of the whole list.
                        int position = mList.size();
                        mList.addAll(data);
                        if (position == 0) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.notifyItemRangeInserted(position, data.size());
                        }
                    }
                }
            }, new HttpError() {
                @Override
                protected void onRequestError(int code, String msg) {
                    hideLoading();
                    // Both are finished, whichever of the two gestures started the request.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    // A failed load more, or a failed refresh of an empty list, gives its page
                    // back, so the next load more asks for that page again.
                    if (!isFresh || mList.isEmpty()) {
                        page--;
                    }
                    onRequestFailed(code, msg);
                }
            }));
    }
}
