/*
 * Lists users from an OtherFansBean list in the same way as the fans list: a round avatar, a
 * nickname and an operate button per row. The operate button hands the row position to the
 * listener set through setOnItemClick. The avatar starts HomepageActivity carrying the row's user
 * id as the userId extra. setNotifyDataSetChanged replaces the whole list and redraws.
 */
package com.selnorel.motion.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ItemFollowLayoutBinding;
import com.example.mylibrary.utils.GlideUtils;
import com.selnorel.motion.bean.OtherFansBean;
import com.selnorel.motion.ui.activity.HomepageActivity;
import com.selnorel.motion.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  关注列表适配器
 */
public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.FollowViewHolder> {

    private Context context;

    private onItemClick itemClick;

    /**
     * Empty until data arrives, so getItemCount starts at 0.
     */
    private List<OtherFansBean.DataBean.ListBean> data = new ArrayList<>();

    public FollowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FollowAdapter.FollowViewHolder holder, int position) {
        OtherFansBean.DataBean.ListBean listBean=data.get(position);
        // Only the first URL parsed from the head string, if any, is shown.
        String imgHead = listBean.getHead();

        GlideUtils.loadCircleImage(context,UiUtils.firstImageUrl(imgHead),holder.itemFollowLayoutBinding.head);
        holder.itemFollowLayoutBinding.name.setText(listBean.getNickname());
        holder.itemFollowLayoutBinding.operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the operate tap is ignored.
                if(itemClick==null)
                {
                    return;
                }
                // The position was captured when the row was bound, and the listener resolves the
                // row from it.
                itemClick.onItemClick(position);
            }
        });
        holder.itemFollowLayoutBinding.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=  new Intent(context, HomepageActivity.class);
                // The user id is read from the list at click time with the position captured when
                // the row was bound, so the list must still contain that index.
                intent.putExtra("userId",data.get(position).getUserId());
                context.startActivity(intent);
            }
        });

    }

    @NonNull
    @Override
    public FollowAdapter.FollowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FollowViewHolder(ItemFollowLayoutBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    /**
     * Uses the caller's list by reference rather than a copy, and redraws all rows.
     */
    public void setNotifyDataSetChanged(List<OtherFansBean.DataBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClick(FollowAdapter.onItemClick itemClick) {
        this.itemClick = itemClick;
    }


    public static class FollowViewHolder extends RecyclerView.ViewHolder {
        private ItemFollowLayoutBinding itemFollowLayoutBinding;

        public FollowViewHolder(@NonNull ItemFollowLayoutBinding itemFollowLayoutBinding) {
            super(itemFollowLayoutBinding.getRoot());
            this.itemFollowLayoutBinding = itemFollowLayoutBinding;
        }
    }

    public interface onItemClick {
        void onItemClick(int position);
    }
}
