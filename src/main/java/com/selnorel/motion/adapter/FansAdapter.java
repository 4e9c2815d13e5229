/*
 * Lists users from an OtherFansBean list, each row showing a round avatar, a nickname and an
 * operate button. The operate button forwards the row position to the registered listener. Tapping
 * the avatar opens HomepageActivity with that row's user id under the userId extra. Data is
 * replaced in whole by setNotifyDataSetChanged, which redraws every row.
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
 *  粉丝列表适配器
 */
public class FansAdapter extends RecyclerView.Adapter<FansAdapter.FollowViewHolder> {

    private Context context;

    private onItemClick itemClick;

    /**
     * Starts empty so the list shows no rows until setNotifyDataSetChanged is called.
     */
    private List<OtherFansBean.DataBean.ListBean> data = new ArrayList<>();

    public FansAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FansAdapter.FollowViewHolder holder, int position) {
        OtherFansBean.DataBean.ListBean listBean=data.get(position);
        // The head field is parsed into a URL list and only its first entry, if any, is loaded.
        String imgHead = listBean.getHead();

        GlideUtils.loadCircleImage(context,UiUtils.firstImageUrl(imgHead),holder.itemFollowLayoutBinding.head);
        holder.itemFollowLayoutBinding.name.setText(listBean.getNickname());
        holder.itemFollowLayoutBinding.operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on operate do nothing until setOnItemClick has been called.
                if(itemClick==null)
                {
                    return;
                }
                // Sends the position captured at bind time, and the listener looks the row up
                // itself.
                itemClick.onItemClick(position);
            }
        });
        holder.itemFollowLayoutBinding.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=  new Intent(context, HomepageActivity.class);
                // Looks the row up in the current list at click time, using the position captured
                // when the row was bound, so that index must still exist in the list.
                intent.putExtra("userId",data.get(position).getUserId());
                context.startActivity(intent);
            }
        });

    }

    @NonNull
    @Override
    public FansAdapter.FollowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FollowViewHolder(ItemFollowLayoutBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    /**
     * Keeps the given list by reference. Later edits to it appear only after another notify.
     */
    public void setNotifyDataSetChanged(List<OtherFansBean.DataBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClick(FansAdapter.onItemClick itemClick) {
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
