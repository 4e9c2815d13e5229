/*
 * Shows a mixed list of message rows, split by each item's msgType into a system row or a chat
 * row. getItemViewType and onCreateViewHolder pick the layout. onBindViewHolder gives system rows
 * only a tap handler, and fills chat rows with avatar, name, time, a content preview and an unread
 * badge. Taps and long presses go out through the onItemClick callback set by the host; with none
 * set, taps do nothing and read state stays unchanged.
 */
package com.selnorel.motion.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ItemMessageLayoutBinding;
import com.example.motion.databinding.ItemSystemLayoutBinding;
import com.example.mylibrary.utils.GlideUtils;
import com.selnorel.motion.bean.MessageBean;
import com.selnorel.motion.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before any data arrives; setNotifyDataAll replaces it
     * by reference.
     */
    private List<MessageBean.DataBean.ListBean> mData = new ArrayList<>();
    private Context context;
    private static final int TYPE_SYSTEM = 0; // 系统消息
    private static final int TYPE_USER = 1;   // 聊天消息


    public MessageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {//如果要根据不同的值去显示系统或者用户消息设置这个值
        // msgType 0 maps to the system layout and every other value, including unexpected ones, to
        // the chat layout; onBindViewHolder makes the same split by comparing with TYPE_SYSTEM,
        // whose value is 0.
        MessageBean.DataBean.ListBean messageBean = mData.get(position);
        if (messageBean.getMsgType() == 0) {
            return TYPE_SYSTEM;
        } else {
            return TYPE_USER;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageBean.DataBean.ListBean messageBean = mData.get(position);
        if (messageBean.getMsgType() == TYPE_SYSTEM) {
            // The instanceof checks guard the casts, so a holder of the other kind is left unbound
            // instead of throwing.
            if (holder instanceof SystemViewHolder) {
                SystemViewHolder systemViewHolder = (SystemViewHolder) holder;
                systemViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClick == null) return;
                        onItemClick.onItemSystemClick(position);
                    }
                });
            }
        } else {
            if (holder instanceof MessageViewHolder) {
                MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
                ItemMessageLayoutBinding binding = messageViewHolder.binding;
                GlideUtils.loadCircleImage(context, UiUtils.firstImageUrl(messageBean.getReceiveHead()), binding.head);
                String receiveNickname = messageBean.getReceiveNickname();
                // An empty or null nickname shows the fixed text "客服" instead.
                if (TextUtils.isEmpty(receiveNickname)) {
                    binding.name.setText("客服");
                } else binding.name.setText(receiveNickname);
                binding.time.setText(messageBean.getCreateTime());
                //判断聊天内容
                int contentType = messageBean.getContentType();
                // Only contentType 0 shows the text itself; 1, 2 and 3 show fixed bracketed
                // labels, and any other value shows a generic label, so a new type appears as that
                // generic label until a branch is added.
                if (contentType == 0) {
                    binding.count.setText(messageBean.getMsgContent());
                } else if (contentType == 1) {
                    binding.count.setText("[图片消息]");
                } else if (contentType == 2) {
                    binding.count.setText("[语音消息]");
                } else if (contentType == 3) {
                    binding.count.setText("[视频消息]");
                } else {
                    binding.count.setText("[消息类型]");
                }
                //判断是否已经阅读
                int readFlag = messageBean.getReadFlag();
                String msgDirection = messageBean.getMsgDirection();
                // The badge shows only when readFlag is 0 and the direction string is exactly "2";
                // any other combination hides it with GONE, so a recycled row never keeps a stale
                // badge.
                if (readFlag == 0 && msgDirection.equals("2")) {
                    binding.messageCount.setVisibility(View.VISIBLE);
                } else {
                    binding.messageCount.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemClick != null) {
                            // Marks the item read in the shared list before rebinding it, so the
                            // rebind hides the badge; this uses the position captured at bind
                            // time, while the callback gets the holder's current layout position.
                            mData.get(position).setReadFlag(1);
                            notifyItemChanged(position);
                            onItemClick.onItemUserClick(holder.getLayoutPosition());
                        }
                    }
                });
                holder.itemView.setOnLongClickListener(view -> {
                    if (onItemClick != null) {
                        onItemClick.onItemDeleteClick(holder.getLayoutPosition());
                    }
                    // Returning true consumes the long press, so the tap listener above does not
                    // also fire.
                    return true;
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only TYPE_USER gets the chat layout; any other view type falls back to the system
        // layout.
        if (viewType == TYPE_USER) {
            ItemMessageLayoutBinding messageBinding = ItemMessageLayoutBinding.inflate(inflater, parent, false);
            return new MessageViewHolder(messageBinding);
        } else {
            ItemSystemLayoutBinding systemBinding = ItemSystemLayoutBinding.inflate(inflater, parent, false);
            return new SystemViewHolder(systemBinding);
        }
    }


    public static class SystemViewHolder extends RecyclerView.ViewHolder {
        public ItemSystemLayoutBinding binding;

        public SystemViewHolder(@NonNull ItemSystemLayoutBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        public ItemMessageLayoutBinding binding;

        public MessageViewHolder(@NonNull ItemMessageLayoutBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list itself rather than a copy, so the caller's later edits and the read
     * flags set on tap share one list; it must not be null because getItemCount reads its size
     * directly.
     */
    public void setNotifyDataAll(List<MessageBean.DataBean.ListBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    private onItemClick onItemClick;

    public void setOnItemClick(MessageAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface onItemClick {
        void onItemSystemClick(int pos);

        void onItemUserClick(int pos);

        void onItemDeleteClick(int pos);
    }
}
