/*
 * Single-choice list of EnergyInfo options: each row's background shows whether its isSelect flag
 * is set. selectedPosition records the index last marked selected. A tap moves the flag from that
 * index to the tapped row, refreshes just those two rows, and then reports the tapped position to
 * the listener. Loading a new list through setNotifyDataSetChanged resets that index to 0.
 */
package com.selnorel.motion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ItemEnergyLayoutBinding;
import com.selnorel.motion.R;
import com.selnorel.motion.bean.EnergyInfo;

import java.util.ArrayList;
import java.util.List;

public class EnergyAdapter extends RecyclerView.Adapter<EnergyAdapter.EnergyViewHolder> {

    /**
     * Starts at 0, so the first tap on another row clears item 0's flag, whichever item the data
     * itself marked selected.
     */
    private int selectedPosition = 0;
    private Context context;
    private onItemClick itemClick;
    private List<EnergyInfo> data = new ArrayList<>();

    public EnergyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EnergyViewHolder holder, int position) {
        EnergyInfo energyInfo = data.get(position);
        // The background depends only on the bean's flag, so both branches are needed to reset
        // recycled rows.
        if (energyInfo.isSelect()){
            holder.itemEnergyLayoutBinding.itemRoot.setBackgroundResource(R.drawable.energy_select_background);
        }else {
            holder.itemEnergyLayoutBinding.itemRoot.setBackgroundResource(R.drawable.energy_background);
        }
        holder.itemEnergyLayoutBinding.typeName.setText(energyInfo.getName());

        holder.itemEnergyLayoutBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing at all, not even moving the highlight.
                if (itemClick == null){
                    return;
                }
                // For example, with 0 selected, tapping 3 clears and rebinds item 0, sets and
                // rebinds item 3, stores 3 and reports 3. Tapping the selected row skips the swap
                // but still reports the tap.
                if (selectedPosition != position) {
                    // 取消之前选中项
                    data.get(selectedPosition).setSelect(false);
                    notifyItemChanged(selectedPosition);
                    // 设置新选中项
                    selectedPosition = position;
                    energyInfo.setSelect(true);
                    notifyItemChanged(position);
                }
                itemClick.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public EnergyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemEnergyLayoutBinding itemEnergyLayoutBinding = ItemEnergyLayoutBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new EnergyViewHolder(itemEnergyLayoutBinding);
    }

    public static  class EnergyViewHolder extends RecyclerView.ViewHolder{
        private ItemEnergyLayoutBinding itemEnergyLayoutBinding;

        public EnergyViewHolder(@NonNull ItemEnergyLayoutBinding itemEnergyLayoutBinding) {
            super(itemEnergyLayoutBinding.getRoot());
            this.itemEnergyLayoutBinding = itemEnergyLayoutBinding;
        }
    }

    /**
     * selectedPosition goes back to 0, so the next tap on another row clears the flag of the new
     * list's first item.
     */
    public void setNotifyDataSetChanged(List<EnergyInfo> data) {
        this.data = data;
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    public void setOnItemClick(onItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface onItemClick{
        void onItemClick(int position);
    }
}
