package com.melrilio.app.utils.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrilio.app.R;

/**
 * Empty-state row shared by the list adapters; it takes the parent so that layout params are
 * resolved against the list.
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself and rejects one
        // that already has a parent.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.default_empty_view,
                parent, false));
    }
}
