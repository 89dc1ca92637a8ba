/*
 * Shows one message type's messages as RecyclerView rows of title, date and content, or a single
 * empty-state row when the list is null or empty. getItemCount and getItemViewType make the same
 * null-or-empty check, so a count of 1 always comes with the empty view type, and
 * onCreateViewHolder picks the holder class from that type. The list is the caller's own object,
 * which the caller changes in place before calling a notify method.
 */
package com.melrilio.app.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;
import com.melrilio.app.entities.MessageBean;
import com.melrilio.app.utils.Constants;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //数据列表
    private final List<MessageBean> mList;
    /**
     * Keeps the caller's list object itself, so its later clear and addAll calls show up here.
     */
    public MessageAdapter(List<MessageBean> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == Constants.ITEM_EMPTY) {
            return new MessageEmptyViewHolder(parent);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.message_item_layout, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only real rows are filled in; the empty-state row has nothing to bind.
        if(getItemViewType(position) == Constants.ITEM_ITEM) {
            MessageViewHolder messageHolder = (MessageViewHolder) holder;
            MessageBean bean = mList.get(position);
            messageHolder.title.setText(bean.getTitle());
            messageHolder.date.setText(bean.getCreate_time_info());
            messageHolder.content.setText(bean.getContent());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(mList != null && !mList.isEmpty()) {
            return Constants.ITEM_ITEM;
        }
        return Constants.ITEM_EMPTY;
    }

    @Override
    public int getItemCount() {
        if(mList != null && !mList.isEmpty()) {
            return mList.size();
        }
        // One row for the empty-state view: with no data, position 0 is the only position, and it
        // gets ITEM_EMPTY.
        return 1;
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView date;
        TextView content;

        public MessageViewHolder(@NonNull View view) {
            super(view);
            title = view.findViewById(R.id.message_item_title);
            date = view.findViewById(R.id.message_item_datetime);
            content = view.findViewById(R.id.message_item_content);
        }
    }
}
