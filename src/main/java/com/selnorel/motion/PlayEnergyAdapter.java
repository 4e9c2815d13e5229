/*
 * Shows a list of energy packages as rows of bean amount (豆) and price (元), with one row
 * highlighted as the current choice. The highlight comes from each bean's select flag. A click
 * moves that flag from the row at selectedPosition to the clicked row, redraws both rows and
 * reports the position to the listener. setNotifyDataSetChanged swaps in a new list and resets the
 * choice to row 0.
 */
package com.selnorel.motion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ItemPlayLayoutBinding;
import com.selnorel.motion.bean.PlayEnergyBean;

import java.util.ArrayList;
import java.util.List;

public class PlayEnergyAdapter extends RecyclerView.Adapter<PlayEnergyAdapter.EnergyViewHolder> {
    private List<PlayEnergyBean> data = new ArrayList<>();
    private Context context;
    /**
     * Row whose bean is expected to hold the select flag; the click handler clears that row, so it
     * must stay a valid index into data.
     */
    private int selectedPosition = 0;

    public PlayEnergyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public void onBindViewHolder(@NonNull EnergyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        PlayEnergyBean playEnergyBean = data.get(position);
        // Both branches set the background, so a recycled view never keeps the previous row's
        // highlight.
        if (playEnergyBean.isSelect()) {
            holder.itemEnergyLayoutBinding.itemRoot.setBackgroundResource(R.drawable.energy_select_background);
        }else{
            holder.itemEnergyLayoutBinding.itemRoot.setBackgroundResource(R.drawable.energy_background);
        }
        holder.itemEnergyLayoutBinding.energyNum.setText(playEnergyBean.getEnergyNum()+"豆");
        holder.itemEnergyLayoutBinding.energyPlayNum.setText(playEnergyBean.getPlay()+"元");
        holder.itemEnergyLayoutBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a listener a click changes nothing, not even the highlight.
                if (itemClick != null) {
                    // Example: with row 0 selected, tapping row 2 clears row 0, marks row 2,
                    // redraws both and sets selectedPosition to 2; tapping row 2 again skips this
                    // block but still calls the listener.
                    if (selectedPosition != position){
                        data.get(selectedPosition).setSelect(false);
                        notifyItemChanged(selectedPosition);
                        selectedPosition = position;
                        playEnergyBean.setSelect(true);
                        notifyItemChanged(position);
                    }
                    itemClick.onItemClick(position);
                }
            }
        });
    }


    @NonNull
    @Override
    public EnergyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPlayLayoutBinding inflate = ItemPlayLayoutBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new EnergyViewHolder(inflate);
    }
    /**
     * Stores the caller's list itself, so later changes to that list appear on the next notify.
     * The first row of the new list becomes the current choice again.
     */
    public void setNotifyDataSetChanged(List<PlayEnergyBean> list) {
        this.data = list;
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    public static class EnergyViewHolder extends RecyclerView.ViewHolder {

        private ItemPlayLayoutBinding itemEnergyLayoutBinding;

        public EnergyViewHolder(@NonNull ItemPlayLayoutBinding energyLayoutBinding) {
            super(energyLayoutBinding.getRoot());
            this.itemEnergyLayoutBinding = energyLayoutBinding;
        }
    }

    private onItemClick itemClick;

    public void setOnItemClick(onItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public interface onItemClick {
        void onItemClick(int position);
    }
}
