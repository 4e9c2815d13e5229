/*
 * Shows system messages in a RecyclerView, one row per entry, displaying only its message text.
 * The caller passes a new list to setNotifyDataSetChanged, which swaps the stored reference and
 * redraws every row. Until then the list is empty, so getItemCount returns 0. Each row comes from
 * the generated ItemSystemBinding, and the holder keeps that binding so binding a position only
 * sets one text field.
 */
package com.selnorel.motion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ItemSystemBinding;
import com.selnorel.motion.bean.MessageUserBean;

import java.util.ArrayList;
import java.util.List;

public class SystemAdapter extends RecyclerView.Adapter<SystemAdapter.SystemViewHolder> {
    private List<MessageUserBean.DataBean.ListBean> data = new ArrayList<>();

    private Context context;
    private onItemClick itemClick;

    public SystemAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SystemViewHolder holder, int position) {
        holder.itemSystemLayoutBinding.message.setText(data.get(position).getMsgContent());
    }

    @NonNull
    @Override
    public SystemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SystemViewHolder(ItemSystemBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    public static class SystemViewHolder extends RecyclerView.ViewHolder {
        private ItemSystemBinding itemSystemLayoutBinding;

        public SystemViewHolder(@NonNull ItemSystemBinding itemSystemLayoutBinding) {
            super(itemSystemLayoutBinding.getRoot());
            this.itemSystemLayoutBinding = itemSystemLayoutBinding;
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list show up at
     * the next bind. A null list would fail in getItemCount.
     */
    public void setNotifyDataSetChanged( List<MessageUserBean.DataBean.ListBean> list) {
        data = list;
        notifyDataSetChanged();
    }

    public void setOnItemClick(onItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface onItemClick {
        void onItemClick(int position);
    }
}
