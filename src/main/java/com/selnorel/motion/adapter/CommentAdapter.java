/*
 * Shows top-level comments in a RecyclerView. Each row binds avatar, nickname, text and timestamp
 * from a CommentSecondBean, and nests a second RecyclerView driven by CommentLevelAdapter for that
 * comment's replies. The whole list is replaced through setNotifyDataCommentList, which rebinds
 * every row. Taps leave the adapter in four ways: the row and the "more" view report the row
 * position to the onItemClick callback, a tap on a nested reply is forwarded as its ChildrenBean,
 * and an avatar tap opens HomepageActivity directly with the author's userId.
 */
package com.selnorel.motion.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ItemCommentLayoutBinding;
import com.example.mylibrary.utils.GlideUtils;
import com.selnorel.motion.bean.ChildrenBean;
import com.selnorel.motion.bean.CommentSecondBean;
import com.selnorel.motion.ui.activity.HomepageActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    /**
     * Used for Glide image loading, for building the nested adapter and its layout manager, and
     * for starting HomepageActivity from avatar taps.
     */
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before the first load; after setNotifyDataCommentList
     * it refers to the caller's own list object.
     */
    private List<CommentSecondBean> list  = new ArrayList<>();
    /**
     * Optional listener; every dispatch checks it for null, so rows still bind and scroll when
     * none is set.
     */
    private onItemClick onItemClick;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        CommentSecondBean dataBean = list.get(position);
        GlideUtils.loadCircleImage(context,dataBean.getHead(),holder.itemCommentLayoutBinding.head);
        holder.itemCommentLayoutBinding.name.setText(dataBean.getNickname());
        holder.itemCommentLayoutBinding.comment.setText(dataBean.getCommentContent());
        // Timestamp and a fixed suffix share one text view, separated by two spaces.
        holder.itemCommentLayoutBinding.commentReply.setText(dataBean.getCreateTime() + "  回复");

        // Runs on every bind, so a recycled holder gets a fresh nested adapter rather than keeping
        // the previous comment's replies.
        levelData(dataBean,holder);

        // The position is read with getLayoutPosition at click time, so the reported index matches
        // the row's current place even if rows shifted after binding.
        holder.itemCommentLayoutBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null){
                    onItemClick.onItemSendCommentClick(holder.getLayoutPosition());
                }
            }
        });

        // Avatar taps bypass onItemClick and start HomepageActivity, passing this comment's userId
        // under the "userId" extra.
        holder.itemCommentLayoutBinding.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomepageActivity.class);
                intent.putExtra("userId", dataBean.getUserId());
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCommentLayoutBinding itemCommentLayoutBinding = ItemCommentLayoutBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new CommentViewHolder(itemCommentLayoutBinding);
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        private ItemCommentLayoutBinding itemCommentLayoutBinding;
        public CommentViewHolder(@NonNull ItemCommentLayoutBinding itemCommentLayoutBinding) {
            super(itemCommentLayoutBinding.getRoot());
            this.itemCommentLayoutBinding = itemCommentLayoutBinding;

        }
    }

    /**
     * Replaces the whole backing list and rebinds every row, so it serves both the first load and
     * any full refresh.
     */
    public void setNotifyDataCommentList(List<CommentSecondBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * onItemSendCommentClick and onItemLeveClick receive the outer row's position; onItemLeveUser
     * receives the tapped reply bean from the nested list.
     */
    public interface onItemClick{
        //发送子评论
        void onItemSendCommentClick(int position);

        //查看更多子评论
        void onItemLeveClick(int position);

        //用户信息
        void onItemLeveUser(ChildrenBean childrenBean);
    }

    /**
     * Fills the inline child list for one comment. When children is null, the nested views are
     * hidden.
     */
    private void levelData(CommentSecondBean dataBean, CommentViewHolder holder){
        List<ChildrenBean> children = dataBean.getChildren();
        if (children == null){
            holder.itemCommentLayoutBinding.more.setVisibility(View.GONE);
            holder.itemCommentLayoutBinding.recycler.setVisibility(View.GONE);
            return;
        }
        // The nested adapter shows at most two replies, so "more" appears only from three upward:
        // 5 children show 2 rows plus "more", while 2 children show both rows and no "more".
        if (children.size() > 2) {
          holder.itemCommentLayoutBinding.more.setVisibility(View.VISIBLE);
        } else {
          holder.itemCommentLayoutBinding.more.setVisibility(View.GONE);
        }
        // Set visible explicitly because a recycled holder may have been hidden by an earlier
        // comment without children.
        holder.itemCommentLayoutBinding.recycler.setVisibility(View.VISIBLE);
        // A new nested adapter per bind, wrapping this bean's own children list.
        CommentLevelAdapter adapter = new CommentLevelAdapter(context, children);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        // Reply taps are relayed upward as the ChildrenBean and dropped when no outer listener is
        // set.
        adapter.setmOnItemClick(new CommentLevelAdapter.onItemClick() {
            @Override
            public void itemClick(ChildrenBean childrenBean) {
                if (onItemClick == null){
                    return;
                }
                onItemClick.onItemLeveUser(childrenBean);
            }
        });
        holder.itemCommentLayoutBinding.recycler.setLayoutManager(manager);
        holder.itemCommentLayoutBinding.recycler.setAdapter(adapter);
        // Reports the outer row's layout position at click time, so "more" names the right comment
        // after rows shift.
        holder.itemCommentLayoutBinding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick == null){
                    return;
                }
                onItemClick.onItemLeveClick(holder.getLayoutPosition());
            }
        });
    }
}
