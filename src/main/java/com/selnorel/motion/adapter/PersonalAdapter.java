/*
 * Lists PersonalBean entries as rows showing only each entry's name, and reports row taps to a
 * host-set onItemClick callback with the tapped index. The list starts empty and is swapped
 * wholesale by setNotifyDataSetChanged, which redraws every row.
 */
package com.selnorel.motion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ItemPersonalBinding;
import com.selnorel.motion.bean.PersonalBean;

import java.util.ArrayList;
import java.util.List;

public class PersonalAdapter extends RecyclerView.Adapter<PersonalAdapter.PersonalViewHolder> {
    private List<PersonalBean> data = new ArrayList<>();
    private Context context;

    public PersonalAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public void onBindViewHolder(@NonNull PersonalViewHolder holder, int position) {
        // The tap listener is recreated on every bind, so a recycled row reports the position it
        // was last bound to; a tap with no callback set is ignored.
        holder.binding.name.setText(data.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick == null) return;
                itemClick.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public PersonalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPersonalBinding inflate = ItemPersonalBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PersonalViewHolder(inflate);
    }


    /**
     * Keeps the caller's list object rather than a copy; a null list would make getItemCount fail.
     */
    public void setNotifyDataSetChanged(List<PersonalBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    private onItemClick itemClick;

    public void setOnItemClick(PersonalAdapter.onItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Single-method callback; pos is the adapter position passed to onBindViewHolder.
     */
    public interface onItemClick {
        void onItemClick(int pos);
    }

    public static class PersonalViewHolder extends RecyclerView.ViewHolder {
        private ItemPersonalBinding binding;

        public PersonalViewHolder(@NonNull ItemPersonalBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
