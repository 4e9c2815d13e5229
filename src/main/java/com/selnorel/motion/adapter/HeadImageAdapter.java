/*
 * Shows picked image URLs followed by one add tile, with at most eight cells in total.
 * getItemCount and getItemViewType both work from the URL count: the add tile sits just past the
 * last image while there is room for it. Image cells load their URL and report delete and open
 * taps, and the add tile reports add taps. All three go through the one listener set by
 * setOnItemClick, so it must be set before any tap. setNotifyDataSetChanged replaces the URL list
 * in whole.
 */
package com.selnorel.motion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ItemAddimgBinding;
import com.example.motion.databinding.ItemHeadAdapterBinding;
import com.example.mylibrary.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  评论图片上传的adapter
 */
public class HeadImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private final static int TYPE_ADD = 0;
    private final static int TYPE_IMAGE = 1;
    /**
     * Caps the number of cells, the add tile included. For example, 3 URLs give 4 cells, 7 URLs
     * give 8 with the add tile last, and 8 or more URLs give 8 image cells and no add tile, so
     * URLs past the eighth are not shown.
     */
    private static final int MAX_IMAGES = 8;
    private onItemClick onItemClick;
    private List<String> imageUrls = new ArrayList<>();

    public HeadImageAdapter(Context context) {
        this.context = context;
    }


    public int getItemCount() {
        // 如果只有加号项，数量为1；如果有图片，数量为图片数量+加号项
        return Math.min(imageUrls.size() + 1, MAX_IMAGES);
    }

    /**
     * A position equal to the URL count is the add tile only while there are fewer than MAX_IMAGES
     * URLs. Every other position is an image, which matches the count from getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        // 根据位置返回视图类型，最后一个位置为加号项
        return (position == imageUrls.size() && imageUrls.size() < MAX_IMAGES) ? TYPE_ADD : TYPE_IMAGE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder class rather than on the view type. onCreateViewHolder picks the
        // class from the type, so the two agree.
        if (holder instanceof HeadImageAdapter.ImageAddViewHolder) {
            ((HeadImageAdapter.ImageAddViewHolder) holder).itemAddimgBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position reported here equals the current image count.
                    onItemClick.onItemAddClick(position);
                }
            });
        } else if (holder instanceof HeadImageAdapter.HeadViewHolder) {
            // Image positions are always below the URL count. When there are fewer than 8 URLs the
            // add tile takes the last index, and with 8 or more the cell count stops at 8, so get
            // stays in range.
            String url = imageUrls.get(position);
            //加载图片
            GlideUtils.loadImage(context,url

                    , ((HeadViewHolder) holder).itemCommentLayoutBinding.img);
            ((HeadViewHolder) holder).itemCommentLayoutBinding.delectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position only. The adapter does not change its list here.
                    onItemClick.onItemDeleteClick(position);
                }
            });

            ((HeadViewHolder) holder).itemCommentLayoutBinding.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onItemClick(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_ADD inflates the add tile layout, and any other value inflates the image layout.
        if (viewType == TYPE_ADD) {
            ItemAddimgBinding addimgBinding = ItemAddimgBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new HeadImageAdapter.ImageAddViewHolder(addimgBinding);
        } else {
            return new HeadImageAdapter.HeadViewHolder(ItemHeadAdapterBinding.inflate(LayoutInflater.from(parent.getContext())));
        }

    }

    /**
     * Keeps the caller's list. The cell count and the view types are recomputed from its size
     * afterwards.
     */
    public void setNotifyDataSetChanged(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    public void setOnItemClick(HeadImageAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    public static class ImageAddViewHolder extends RecyclerView.ViewHolder {
        private ItemAddimgBinding itemAddimgBinding;

        public ImageAddViewHolder(@NonNull ItemAddimgBinding itemAddimgBinding) {
            super(itemAddimgBinding.getRoot());
            this.itemAddimgBinding = itemAddimgBinding;
        }
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        private ItemHeadAdapterBinding itemCommentLayoutBinding;

        public HeadViewHolder(@NonNull ItemHeadAdapterBinding itemCommentLayoutBinding) {
            super(itemCommentLayoutBinding.getRoot());
            this.itemCommentLayoutBinding = itemCommentLayoutBinding;
        }
    }

    public interface onItemClick {
        void onItemAddClick(int position);

        void onItemDeleteClick(int position);

        void onItemClick(int position);
    }
}
