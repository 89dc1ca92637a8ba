/*
 * Row holder for the empty-state view; it inflates message_item_empty_view for the given parent
 * without attaching it, because RecyclerView attaches rows itself.
 */
package com.melrilio.app.message;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;

public class MessageEmptyViewHolder extends RecyclerView.ViewHolder {

    public MessageEmptyViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_item_empty_view,
                parent, false));
    }
}
