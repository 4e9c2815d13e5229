/*
 * Lists the replies (ChildrenBean) of one comment. Each row shows avatar, nickname, text and
 * timestamp, plus the replied-to user's name when one is present. Data arrives in one of two ways:
 * full replacement through setNotifyDataCommentList, or prepending a batch through
 * setNotifyDataCommentItemList, which sends range notifications instead of a full refresh. A row
 * tap passes the reply's msgId, id and nickname to the onItemClick callback, and an avatar tap
 * opens HomepageActivity for that reply's author.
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

import com.example.motion.databinding.ItemLeveCommentBinding;
import com.example.mylibrary.utils.GlideUtils;
import com.selnorel.motion.bean.ChildrenBean;
import com.selnorel.motion.ui.activity.HomepageActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentLeveDialogAdapter extends RecyclerView.Adapter<CommentLeveDialogAdapter.CommentViewHolder> {

    private Context context;
    /**
     * Starts as an empty ArrayList so a prepend works before any full load. After
     * setNotifyDataCommentList it is the caller's list, which must then support addAll for later
     * prepends.
     */
    private List<ChildrenBean> list  = new ArrayList<>();
    private onItemClick onItemClick;

    public CommentLeveDialogAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        ChildrenBean dataBean = list.get(position);
        GlideUtils.loadCircleImage(context,dataBean.getHead(),holder.itemCommentLayoutBinding.head);
        holder.itemCommentLayoutBinding.name.setText(dataBean.getNickname());
        holder.itemCommentLayoutBinding.comment.setText(dataBean.getCommentContent());
        holder.itemCommentLayoutBinding.commentReply.setText(dataBean.getCreateTime() + "  回复");
        // TextUtils.isEmpty treats null and "" alike. The else branch hides the label again so a
        // recycled row never keeps a previous reply's name.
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

        // Sends the reply's identifiers and nickname rather than a position, so the receiver can
        // target the reply without looking it up in this list.
        holder.itemCommentLayoutBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null){
                    onItemClick.onItemSendCommentClick(dataBean.getMsgId(),dataBean.getId(),dataBean.getNickname());
                }
            }
        });
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemLeveCommentBinding itemCommentLayoutBinding = ItemLeveCommentBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new CommentViewHolder(itemCommentLayoutBinding);
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        private ItemLeveCommentBinding itemCommentLayoutBinding;
        public CommentViewHolder(@NonNull ItemLeveCommentBinding itemCommentLayoutBinding) {
            super(itemCommentLayoutBinding.getRoot());
            this.itemCommentLayoutBinding = itemCommentLayoutBinding;

        }
    }

    public void setNotifyDataCommentList(List<ChildrenBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface onItemClick{
        //发送子评论
        void onItemSendCommentClick(String msgId,String id,String name);

        //第三级评论
        void itemThirdClick(String commentId,String id);
    }

    /**
     * Prepends a batch, for example 2 new replies into 3 existing ones: addAll gives 5 rows and
     * notifyItemRangeInserted(0, 2) is sent. itemRangeCount is 5 - 2 = 3, and
     * notifyItemRangeChanged(2, 3) rebinds the old rows at indices 2 to 4. A null or empty batch
     * returns without touching the list.
     */
    public void setNotifyDataCommentItemList(List<ChildrenBean> list) {
        if (list == null || list.isEmpty()){
            return;
        }
        int itemCount = list.size();
        this.list.addAll(0,list);
        notifyItemRangeInserted(0, itemCount);
        int itemRangeCount = this.list.size() - itemCount;
        // If the list was empty before the prepend, there are no older rows to rebind.
        if (itemRangeCount <= 0){
            return;
        }
        // Rebinds the rows that were already present, which now start at index itemCount.
        notifyItemRangeChanged(itemCount,itemRangeCount);
    }
}
