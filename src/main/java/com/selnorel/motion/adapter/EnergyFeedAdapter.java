/*
 * Shows a list of EnergyInfo entries as tappable rows and moves a highlight to the row the user
 * taps. Each row's background comes from the entry's own select flag, and its label is the energy
 * number followed by 豆. A tap clears the flag of the row recorded in selectedPosition, sets the
 * tapped entry's flag, refreshes both rows and then reports the position to the listener.
 * setNotifyDataSetChanged supplies the list and forgets the recorded row, and taps change nothing
 * until setOnItemClick has been called.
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

/**
 * 投喂界面选择食喂的适配器
 *
 */
public class EnergyFeedAdapter extends RecyclerView.Adapter<EnergyFeedAdapter.EnergyViewHolder> {
    /**
     * Index in data of the row tapped last, or -1 when none has been tapped since the list was
     * set; it is used only to clear that row's flag on the next tap.
     */
    private int selectedPosition = -1;
    private Context context;

    private onItemClick itemClick;

    /**
     * Starts empty so getItemCount returns 0 before any list arrives.
     */
    private List<EnergyInfo> data = new ArrayList<>();

    public EnergyFeedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EnergyViewHolder holder, int position) {

        EnergyInfo energyInfo = data.get(position);
        // The highlight follows the entry's flag, so a list handed in with flags already set shows
        // those rows as chosen while selectedPosition is still -1.
        if (energyInfo.isSelect()) {
            holder.itemEnergyLayoutBinding.itemRoot.setBackgroundResource(R.drawable.energy_select_background);
        } else {
            holder.itemEnergyLayoutBinding.itemRoot.setBackgroundResource(R.drawable.energy_background);
        }

        holder.itemEnergyLayoutBinding.typeName.setText(energyInfo.getEnergyNum()+"豆");
        //点击时取消上一个选中项，选中当前项
        holder.itemEnergyLayoutBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap is dropped before any flag changes, so nothing is
                // highlighted.
                if (itemClick == null) {
                    return;
                }
                // Clears the old row before setting the new one. For example, tapping row 2 after
                // row 0 unflags and refreshes row 0, then flags and refreshes row 2. Tapping the
                // same row twice unflags it and flags it again.
                if (selectedPosition != -1) {
                    data.get(selectedPosition).setSelect(false);
                    notifyItemChanged(selectedPosition);
                }
                selectedPosition = position;
                energyInfo.setSelect(true);
                notifyItemChanged(position);
                // Runs after the flags are updated, so the listener sees the new choice in the
                // data.
                itemClick.onItemClick(position);
            }
        });
    }

    @NonNull
    @Override
    public EnergyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EnergyViewHolder(ItemEnergyLayoutBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    /**
     * Keeps the caller's list by reference; no row of the new list counts as tapped yet.
     */
    public void setNotifyDataSetChanged(List<EnergyInfo> data) {
        this.data = data;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setOnItemClick(onItemClick itemClick) {
        this.itemClick = itemClick;
    }


    public static class EnergyViewHolder extends RecyclerView.ViewHolder {
        private ItemEnergyLayoutBinding itemEnergyLayoutBinding;

        public EnergyViewHolder(@NonNull ItemEnergyLayoutBinding itemEnergyLayoutBinding) {
            super(itemEnergyLayoutBinding.getRoot());
            this.itemEnergyLayoutBinding = itemEnergyLayoutBinding;
        }
    }

    public interface onItemClick {
        void onItemClick(int position);
    }
}
