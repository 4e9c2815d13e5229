/*
 * Feeds a ViewPager2 one full-page image per string in mData, which it keeps by reference, not
 * copied, so changes to that list need the usual notify calls. Each page is a bare ImageView made
 * in code and loaded through GlideUtils.
 */
package com.selnorel.motion.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.utils.GlideUtils;

import java.util.ArrayList;

/**
 *  全屏图片适配器（ViewPager2 每页一张图片）
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    private final ArrayList<String> mData;

    public ImageAdapter(ArrayList<String> mData) {
        this.mData = mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // The string at position goes to GlideUtils.loadImage with the view's own context.
        GlideUtils.loadImage(holder.imageView.getContext(), mData.get(position), holder.imageView);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewPager2 needs every page to fill the pager.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_CENTER keeps the aspect ratio and shows the whole image, leaving empty bands where
        // the shapes differ.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ImageViewHolder(imageView);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
