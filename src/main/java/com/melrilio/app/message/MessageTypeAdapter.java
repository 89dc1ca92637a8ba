/*
 * Shows the message types as RecyclerView rows with an icon, an unread-count badge, a name, a time
 * and a preview, or one empty-state row when the list is null or empty. The row count and the view
 * type come from the same size check, and onCreateViewHolder picks the holder from the type. Row
 * clicks go to the listener given to setOnItemClickListener, which receives the adapter position
 * and reads the data itself. The list is the caller's own object, changed by the caller before it
 * calls a notify method.
 */
package com.melrilio.app.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrilio.app.R;
import com.melrilio.app.entities.MessageTypeBean;
import com.melrilio.app.utils.Constants;
import com.melrilio.app.utils.OnListItemClickListener;
import com.melrilio.app.widget.BadgeView;

import java.util.List;

public class MessageTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //数据列表
    private final List<MessageTypeBean> mList;
    //上下文
    private Context mContext;
    //条目点击监听
    private OnListItemClickListener onItemClickListener;

    public MessageTypeAdapter(List<MessageTypeBean> mList) {
        this.mList = mList;
    }

    public void setOnItemClickListener(OnListItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            // The application context is kept instead of the parent's, so Glide binds its requests
            // to the application's lifecycle and the adapter holds no reference to the screen.
            mContext = parent.getContext().getApplicationContext();
        }
        if(viewType == Constants.ITEM_EMPTY) {
            return new MessageEmptyViewHolder(parent);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.message_type_item_layout, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == Constants.ITEM_ITEM) {
            // Guards the cast, so a holder of the empty-state class is never treated as a message
            // row.
            if(holder instanceof MessageViewHolder) {
                MessageViewHolder messageHolder = (MessageViewHolder) holder;
                MessageTypeBean bean = mList.get(position);
                // When the icon fails to load, the small default image is shown in its place.
                Glide.with(mContext).load(bean.getIco()).error(R.mipmap.ic_default_image_small)
                        .into(messageHolder.icon);
                messageHolder.badgeView.setNumber(bean.getNum());
                // A count of 0 hides the badge entirely instead of showing a zero.
                messageHolder.badgeView.setVisibility(bean.getNum() == 0 ? View.GONE : View.VISIBLE);
                messageHolder.title.setText(bean.getName());
                messageHolder.date.setText(bean.getCreate_time());
                messageHolder.content.setText(bean.getContent());
            }
        }
    }

    @Override
    public int getItemCount() {
        if(mList != null && mList.size() != 0) return mList.size();
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if(mList != null && mList.size() != 0) {
            return Constants.ITEM_ITEM;
        }
        return Constants.ITEM_EMPTY;
    }

    /**
     * Not static, so that each holder can read the adapter's current onItemClickListener when it
     * is clicked.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        BadgeView badgeView;
        TextView title;
        TextView date;
        TextView content;

        public MessageViewHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.message_type_icon);
            badgeView = view.findViewById(R.id.message_type_count);
            title = view.findViewById(R.id.message_type_title);
            date = view.findViewById(R.id.message_type_datetime);
            content = view.findViewById(R.id.message_type_subtitle);
            view.setOnClickListener(v -> {
                // The position is checked at click time because a row that is being removed, or is
                // not yet laid out, reports NO_POSITION, and passing that value on would index
                // mList with -1.
                if(onItemClickListener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClicked(getBindingAdapterPosition());
                }
            });
        }
    }
}
