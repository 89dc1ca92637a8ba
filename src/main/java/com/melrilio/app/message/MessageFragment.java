/*
 * Shows the list of message types with pull-to-refresh, loaded from the HTTP service on start and
 * on each refresh. onInitialize wires the refresh gesture, the RecyclerView and
 * MessageTypeAdapter, and then runs the first load. loadMessages sends the request on an IO thread
 * and handles the reply on the main thread. The fragment and the adapter share mList, which the
 * success callback refills before it notifies the adapter. Tapping a type opens
 * MessageListActivity with that type's name and msg_type.
 */
package com.melrilio.app.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melrilio.app.base.BaseFragment;
import com.melrilio.app.databinding.FragmentMessageBinding;
import com.melrilio.app.entities.MessageTypeBean;
import com.melrilio.app.http.HttpClient;
import com.melrilio.app.http.HttpError;
import com.melrilio.app.http.HttpSuccess;
import com.melrilio.app.utils.item.LineItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {

    //视图绑定类
    private FragmentMessageBinding binding;
    //列表数据
    private List<MessageTypeBean> mList;
    //适配器
    private MessageTypeAdapter mAdapter;

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void recycleBinding() {
        // Clears the reference set in getRoot; binding stays null until getRoot inflates the
        // layout again.
        binding = null;
    }

    @Override
    protected View getRoot(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentMessageBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    protected void onInitialize() {
        //列表刷新监听
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> loadMessages());

        //设置回收布局
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        LineItemDecoration itemDecoration = new LineItemDecoration();
        binding.recyclerView.addItemDecoration(itemDecoration);

        //创建适配器
        mList = new ArrayList<>();
        mAdapter = new MessageTypeAdapter(mList);
        binding.recyclerView.setAdapter(mAdapter);
        // The clicked row is read from mList at click time, so the position has to index the same
        // list the adapter shows.
        mAdapter.setOnItemClickListener(position -> MessageListActivity.startMessageListActivity(requireContext(),
                mList.get(position).getName(), mList.get(position).getMsg_type()));

        //加载消息类型
        loadMessages();
    }

    private void loadMessages() {
        showLoading();
        addDisposable(HttpClient.getHttpService().loadMessages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpSuccess<List<MessageTypeBean>>() {
                @Override
                protected void onSuccess(List<MessageTypeBean> list) {
                    hideLoading();
                    binding.refreshLayout.finishRefresh();

                    // The list is cleared in place rather than replaced, because the adapter holds
                    // this same list object; a null or empty reply leaves it empty, and the
                    // adapter then shows its empty row.
                    mList.clear();
                    if(list != null) {
                        if (list.size() != 0)
                            mList.addAll(list);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }, new HttpError(){
                @Override
                protected void onRequestError(int code, String msg) {
                    // On failure the rows already shown stay as they were; only the loading view
                    // and the refresh spinner are stopped.
                    hideLoading();
                    binding.refreshLayout.finishRefresh();
                    onRequestFailed(code, msg);
                }
            })
        );
    }
}
