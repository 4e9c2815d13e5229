/*
 * Renders a short preview of a comment's replies inside each CommentAdapter row, capped at the
 * first two items of the list passed to the constructor. Each row shows avatar, nickname, text,
 * timestamp and an optional replied-to name. An avatar tap opens HomepageActivity for that author.
 * A row tap hands the ChildrenBean to the listener installed with setmOnItemClick, which
 * CommentAdapter relays outward.
 */
package com.selnorel.motion.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ItemLevelCommentLayoutBinding;
import com.example.mylibrary.utils.GlideUtils;
import com.selnorel.motion.bean.ChildrenBean;
import com.selnorel.motion.ui.activity.HomepageActivity;

import java.util.List;

public class CommentLevelAdapter extends RecyclerView.Adapter<CommentLevelAdapter.CommentViewHolder> {

    /**
     * Held by reference from the constructor and never replaced; it must be non-null because
     * getItemCount reads its size.
     */
    private List<ChildrenBean> list;
    private Context context;
    private onItemClick mOnItemClick;
    public CommentLevelAdapter(Context context, List<ChildrenBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // Caps the count at two: 0, 1 or 2 children show that many rows, and 7 children show only
        // indices 0 and 1.
        return list.size() <= 2 ? list.size() : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        ChildrenBean dataBean = list.get(position);
        GlideUtils.loadCircleImage(context ,dataBean.getHead(),holder.itemCommentLayoutBinding.head);
        holder.itemCommentLayoutBinding.name.setText(dataBean.getNickname());
        holder.itemCommentLayoutBinding.comment.setText(dataBean.getCommentContent());
        holder.itemCommentLayoutBinding.time.setText(dataBean.getCreateTime() + "  回复");
        // Null and empty names both hide the label, and the hidden branch also resets visibility
        // for recycled rows.
        String otherName = dataBean.getOtherName();
        if (!TextUtils.isEmpty(otherName)) {
          holder.itemCommentLayoutBinding.other.setText(otherName);
          holder.itemCommentLayoutBinding.other.setVisibility(View.VISIBLE);
        } else {
          holder.itemCommentLayoutBinding.other.setVisibility(View.GONE);
        }

        holder.itemCommentLayoutBinding.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomepageActivity.class);
                intent.putExtra("userId", dataBean.getUserId());
                context.startActivity(intent);
            }
        });

        // Without a listener the tap is ignored; with one, the bound bean itself is delivered
        // rather than its position.
        holder.itemCommentLayoutBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick == null){
                    return;
                }
                mOnItemClick.itemClick(dataBean);
            }
        });
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLevelCommentLayoutBinding itemCommentLayoutBinding = ItemLevelCommentLayoutBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new CommentViewHolder(itemCommentLayoutBinding);
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        private ItemLevelCommentLayoutBinding itemCommentLayoutBinding;
        public CommentViewHolder(@NonNull ItemLevelCommentLayoutBinding itemCommentLayoutBinding) {
            super(itemCommentLayoutBinding.getRoot());
            this.itemCommentLayoutBinding = itemCommentLayoutBinding;

        }
    }

    /**
     * CommentAdapter installs this listener before attaching the adapter to the nested
     * RecyclerView.
     */
    public void setmOnItemClick(onItemClick mOnItemClick) {
        this.mOnItemClick = mOnItemClick;
    }

    public interface onItemClick{
        void itemClick(ChildrenBean childrenBean);
    }
}
