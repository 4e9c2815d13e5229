/*
 * Lists version entries in a RecyclerView, one row per VersionBean, showing its time, version name
 * and content. The list is fixed at construction and no method here replaces it, so the row count
 * is that list's size.
 */
package com.selnorel.motion.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ItemVersionBinding;
import com.selnorel.motion.bean.VersionBean;

import java.util.List;

public class VersionAdapter extends RecyclerView.Adapter<VersionAdapter.VersionHolder> {
    private List<VersionBean> list;


    /**
     * The list is held by reference, so it must be non-null, and changes made to it by its owner
     * appear only after a notify call on this adapter.
     */
    public VersionAdapter(List<VersionBean> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VersionHolder holder, int position) {
        holder.binding.time.setText(list.get(position).getTime());
        holder.binding.version.setText(list.get(position).getVersionName());
        holder.binding.content.setText(list.get(position).getContent());
    }

    @NonNull
    @Override
    public VersionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VersionHolder(ItemVersionBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    public static class VersionHolder extends RecyclerView.ViewHolder {
        private ItemVersionBinding binding;

        public VersionHolder(@NonNull ItemVersionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
