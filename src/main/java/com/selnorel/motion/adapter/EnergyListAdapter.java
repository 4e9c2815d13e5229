/*
 * Renders energy bean records as rows without click handling: an optional avatar and nickname, a
 * sentence built from the record's type and bean count, and the creation time. The sentence
 * defaults to withdrawal wording, and types 1, 3 and 4 replace it with recharge, fed-to-someone
 * and fed-by-someone wording. The list is replaced through setNotifyDataSetChanged. A listener can
 * be stored, but onBindViewHolder attaches no click handler to rows.
 */
package com.selnorel.motion.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ItemEnergyListLayoutBinding;
import com.example.mylibrary.utils.GlideUtils;
import com.selnorel.motion.bean.EnergyListBean;
import com.selnorel.motion.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  能量列表适配器
 */
public class EnergyListAdapter extends RecyclerView.Adapter<EnergyListAdapter.EnergyViewHolder> {
    private Context context;

    /**
     * Stored by setOnItemClick; bound rows never call it.
     */
    private EnergyListAdapter.onItemClick itemClick;

    /**
     * Empty until a list is supplied, so no rows show.
     */
    private List<EnergyListBean.DataBean.ListBean> data = new ArrayList<>();

    public EnergyListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the single layout built in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull EnergyListAdapter.EnergyViewHolder holder, int position) {
        EnergyListBean.DataBean.ListBean listBean=data.get(position);

        int type=listBean.getType();
        int num=listBean.getEnergyBeanNum();
        String name=listBean.getRelationNickname();
        // The avatar block is shown only when the record names a related user. An empty or null
        // nickname sets it to GONE, so it takes no space.
        if(!TextUtils.isEmpty(name))
        {
            holder.itemEnergyLayoutBinding.headView.setVisibility(View.VISIBLE);
            String imgHead = listBean.getRelationHead();
            // The head field can hold several URLs; only the first, if any, is shown.
            GlideUtils.loadCircleImage(context,UiUtils.firstImageUrl(imgHead),holder.itemEnergyLayoutBinding.head);
            holder.itemEnergyLayoutBinding.name.setText(name);
        }else
        {
            holder.itemEnergyLayoutBinding.headView.setVisibility(View.GONE);
        }
        // Any type other than 1, 3 or 4 keeps this text. For example, type 2 with num 50 shows
        // 提现了50颗豆子.
        String text="提现了"+num+"颗豆子";
        if(type==3)
        {
            // Types 3 and 4 put the nickname into the sentence. If it is empty the text reads
            // 你投喂给20颗豆子 for num 20, and a null name is concatenated as the word null.
            text="你投喂给"+name+num+"颗豆子";
        }else if(type==4)
        {
            text=name+"投喂给你"+num+"颗豆子";
        }else if(type==1)
        {
            text="充值了："+num+"颗豆子";
        }
        holder.itemEnergyLayoutBinding.energyNum.setText(text);
        holder.itemEnergyLayoutBinding.time.setText(listBean.getCreateTime());


    }

    @NonNull
    @Override
    public EnergyListAdapter.EnergyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EnergyViewHolder(ItemEnergyListLayoutBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setNotifyDataSetChanged(List<EnergyListBean.DataBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClick(EnergyListAdapter.onItemClick itemClick) {
        this.itemClick = itemClick;
    }


    public static class EnergyViewHolder extends RecyclerView.ViewHolder {
        private ItemEnergyListLayoutBinding itemEnergyLayoutBinding;

        public EnergyViewHolder(@NonNull ItemEnergyListLayoutBinding itemEnergyLayoutBinding) {
            super(itemEnergyLayoutBinding.getRoot());
            this.itemEnergyLayoutBinding = itemEnergyLayoutBinding;
        }
    }

    public interface onItemClick {
        void onItemClick(int position);
    }
}
