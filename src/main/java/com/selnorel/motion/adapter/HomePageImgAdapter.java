/*
 * Shows a list of image URLs as tappable cells and hands the tapped position to a listener. Each
 * bind loads the URL into the cell's head view through GlideUtils, and then again through Glide
 * with R.drawable.head as the placeholder. The list comes in through setNotifyDataSetChanged. The
 * click handler calls the listener without a null check, so setOnItemClick must run before any
 * cell is tapped.
 */
package com.selnorel.motion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.motion.databinding.ItemImgHomepageLayoutBinding;
import com.example.mylibrary.utils.GlideUtils;
import com.selnorel.motion.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  首页图片适配器
 */
public class HomePageImgAdapter extends RecyclerView.Adapter<HomePageImgAdapter.HomePageImgViewHolder> {


    private onItemClick onItemClick;

    private Context context;

    /**
     * Starts empty so no cells show before data is supplied.
     */
    private List<String> mData = new ArrayList<>();


    public HomePageImgAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HomePageImgViewHolder holder, int position) {
        GlideUtils.loadImage(context,mData.get(position),holder.binding.head);

        // A second request into the same view, showing R.drawable.head until the image arrives.
        Glide.with(context)
                .load(mData.get(position))
                .placeholder(R.drawable.head)
                .into(holder.binding.head);
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when the cell was bound.
                onItemClick.onItemImageClick(position);
            }
        });


    }

    @NonNull
    @Override
    public HomePageImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the item's layout params
        // without adding the view to the parent here, since RecyclerView attaches it itself.
        ItemImgHomepageLayoutBinding itemImgLayoutBinding = ItemImgHomepageLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new HomePageImgAdapter.HomePageImgViewHolder(itemImgLayoutBinding);
    }

    //设置数据
    public void setNotifyDataSetChanged(List<String> mData) {
        // Holds the caller's list by reference and redraws all cells.
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setOnItemClick(HomePageImgAdapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface onItemClick {

        //进行点击事件的回调
        void onItemImageClick(int position);
    }


    public static class HomePageImgViewHolder extends RecyclerView.ViewHolder {
        public ItemImgHomepageLayoutBinding binding;

        public HomePageImgViewHolder(@NonNull ItemImgHomepageLayoutBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
