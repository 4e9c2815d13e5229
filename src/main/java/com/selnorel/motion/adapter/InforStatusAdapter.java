/*
 * Shows a fixed list of InforStatusInfo entries, each with an icon resource and a name, and
 * highlights the tapped one. A tap clears every entry's select flag, sets the tapped one, redraws
 * the whole list and then tells the listener if one is set. Each bind derives the background from
 * the flag: translucent black for a selected entry and light grey otherwise. The list comes from
 * the constructor and is used by reference, and no method here replaces it.
 */
package com.selnorel.motion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ItemInforStatusLayoutBinding;
import com.selnorel.motion.bean.InforStatusInfo;

import java.util.List;

/**
 *  消息的适配器
 */
public class InforStatusAdapter extends RecyclerView.Adapter<InforStatusAdapter.MessageViewHolder> {

    private Context context;

    private onItemClick onItemClick;

    /**
     * Set once in the constructor and must not be null, because getItemCount reads its size.
     */
    private List<InforStatusInfo> list;


    public InforStatusAdapter(Context context, List<InforStatusInfo> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull InforStatusAdapter.MessageViewHolder holder, int position) {

        // getImg is used as a drawable resource id, not a URL.
        holder.binding.icon.setImageResource(list.get(position).getImg());

        holder.binding.name.setText(list.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting one leaves exactly one entry selected after
                // any tap, whatever flags the list held before.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                list.get(position).setSelect(true);
                // A full redraw is needed because any row may have lost its flag, not only the row
                // tapped last.
                notifyDataSetChanged();
                if(onItemClick!=null)
                {
                    onItemClick.onItemClick(position);
                }

            }
        });
        // Read on every bind, so a recycled view always takes the colour of its current entry.
        boolean select = list.get(position).isSelect();
        // #33000000 is black with alpha 0x33, roughly 20% opacity.
        String colorValue = select ? "#33000000" : "#F5F5F5";
        holder.binding.itemView.setBackgroundColor(Color.parseColor(colorValue));
    }

    @NonNull
    @Override
    public InforStatusAdapter.MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemInforStatusLayoutBinding binding = ItemInforStatusLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new InforStatusAdapter.MessageViewHolder(binding);
    }


    /**
     * Only replaces the stored context; nothing is redrawn.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setOnItemClick(InforStatusAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface onItemClick {
        //进行点击事件的回调
        void onItemClick(int position);
    }


    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public ItemInforStatusLayoutBinding binding;

        public MessageViewHolder(@NonNull ItemInforStatusLayoutBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
