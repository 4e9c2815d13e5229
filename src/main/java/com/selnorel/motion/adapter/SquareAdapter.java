/*
 * Shows community posts as cards with a cover image, author, description and like count, giving
 * each card a slightly varied height. bindImageViewHolder fills the views and calls setItemHeight,
 * which reuses a cached height per post or, after layout, measures the card, adds a random extra
 * and stores it in heightMap. An edit flag set through setPublishDelete shows a close button on
 * every card; its taps go to the delete callback, while card taps go to the item callback.
 */
package com.selnorel.motion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ItemSquareLayoutBinding;
import com.example.mylibrary.utils.GlideUtils;
import com.selnorel.motion.bean.CommunityMsgListBean;
import com.selnorel.motion.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SquareAdapter extends RecyclerView.Adapter<SquareAdapter.SquareImgViewHolder> {
    private List<CommunityMsgListBean.ListBean> list = new ArrayList<>();
    private final Context context;
    private Random random;
    private boolean isEdit;
    /**
     * Upper bound for Random.nextInt; with the added 10, each card grows by 10 to 39 pixels.
     */
    private static final int MAX_RANDOM_HEIGHT = 30;

    public SquareAdapter(Context context) {
        this.context = context;
        random = new Random();
    }

    public void addData(List<CommunityMsgListBean.ListBean> data) {
        // Null input is ignored and keeps the current list; otherwise the given list object
        // replaces it and every card rebinds.
        if (data == null || data.size() < 0) return;
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SquareImgViewHolder holder, int position) {
        // The holder's layout position replaces the bound position; both click listeners and the
        // height check capture this value.
        position = holder.getLayoutPosition();
        bindImageViewHolder(holder, position);
    }

    @NonNull
    @Override
    public SquareImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSquareLayoutBinding inflate = ItemSquareLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SquareImgViewHolder(inflate);
    }

    public static class SquareImgViewHolder extends RecyclerView.ViewHolder {
        private final ItemSquareLayoutBinding binding;


        public SquareImgViewHolder(@NonNull ItemSquareLayoutBinding itemSquareLayoutBinding) {
            super(itemSquareLayoutBinding.getRoot());
            this.binding = itemSquareLayoutBinding;
        }

    }

    private void bindImageViewHolder(SquareImgViewHolder holder, int position) {
        CommunityMsgListBean.ListBean listBean = list.get(position);
        // Set on every bind so recycled cards follow the current edit flag.
        holder.binding.close.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // msgType 1 marks a video post: the video badge is shown and videoUrl is loaded as the
        // cover; any other type uses the first URL parsed from msgGif, so that field needs at
        // least one URL.
        if (listBean.getMsgType() == 1) {
            holder.binding.video.setVisibility(View.VISIBLE);
            GlideUtils.loadRoundedCornerImage(context, listBean.getVideoUrl(), holder.binding.img, 15);
        } else {
            holder.binding.video.setVisibility(View.GONE);
            GlideUtils.loadRoundedCornerImage(context, UiUtils.parseImageUrls(listBean.getMsgGif()).get(0), holder.binding.img, 15);
        }
        holder.binding.name.setText(listBean.getNickname());
        holder.binding.brief.setText(listBean.getMsgDesc());
        holder.binding.likeCount.setText(listBean.getFavouriteNum() + "");
        // A head field with no URL shows the default avatar.
        GlideUtils.loadCircleImage(context, UiUtils.firstImageUrl(listBean.getHead()), holder.binding.head);
        setItemHeight(listBean, holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        holder.binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickDelete == null) return;
                itemClickDelete.onItemDelete(position);
            }
        });
    }

    /**
     * Cached card heights keyed by post; entries are never removed, so they survive addData and
     * edit-mode rebinds and a post keeps one height.
     */
    private Map<String, Integer> heightMap = new HashMap<>();

    private void setItemHeight(CommunityMsgListBean.ListBean entity, SquareImgViewHolder holder, int position) {
        // 使用唯一标识符来缓存高度
        String uniqueId = entity.getId() != null && !entity.getId().equals("0") ? entity.getId() : (entity.getMsgDesc() != null ? entity.getMsgDesc() : String.valueOf(position));
        if (heightMap.containsKey(uniqueId)) {
            applyHeight(holder, heightMap.get(uniqueId));
        } else {
            // With no cached value the height is measured only after layout, via post; if the
            // holder was rebound to another position by then, nothing is applied or cached and the
            // next bind tries again. Example: a measured 300 with nextInt giving 12 yields 300 +
            // 12 + 10 = 322.
            holder.binding.linearItem.post(() -> {
                if (holder.getAdapterPosition() == position) {
                    int height = holder.binding.linearItem.getHeight();
                    height += random.nextInt(MAX_RANDOM_HEIGHT) + 10;
                    applyHeight(holder, height);
                    // 缓存高度
                    heightMap.put(uniqueId, height);
                }
            });
        }
    }

    private void applyHeight(SquareImgViewHolder holder, int height) {
        ViewGroup.LayoutParams layoutParams = holder.binding.linearItem.getLayoutParams();
        // A card without layout params gets new RecyclerView params at full width and the given
        // height; otherwise only the height is changed.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            layoutParams.height = height;
        }
        holder.binding.linearItem.setLayoutParams(layoutParams);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickDelete itemClickDelete;

    public void setItemClickDelete(SquareAdapter.OnItemClickDelete itemClickDelete) {
        this.itemClickDelete = itemClickDelete;
    }

    public interface OnItemClickDelete {
        void onItemDelete(int position);
    }

    private OnLikeClickListener onLikeClickListener;

    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    public interface OnLikeClickListener {
        void onLikeClick(int position, boolean isLiked);
    }

    /**
     * Toggles the close button on all cards by rebinding the whole list.
     */
    public void setPublishDelete(boolean flag) {
        this.isEdit = flag;
        notifyDataSetChanged();
    }
}
