/*
 * Backs a media grid in which each ImageItem becomes one of three tiles: an image tile, a video
 * tile with a generated thumbnail, or an "add" tile. getItemViewType picks the tile by checking
 * isImage and then isVideo. onCreateViewHolder inflates the binding for that type, and
 * onBindViewHolder branches on the holder's class. Delete buttons report their position and the
 * add tile reports a tap to the OnItemClickListener. List changes come back through
 * setNotifyDataSetChanged, which swaps the list and rebinds every tile.
 */
package com.selnorel.motion.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ItemAddimgBinding;
import com.example.motion.databinding.ItemCommunityBinding;
import com.example.motion.databinding.ItemVideoBinding;
import com.example.mylibrary.utils.GlideUtils;
import com.selnorel.motion.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type codes returned by getItemViewType and matched in onCreateViewHolder; any value other
     * than image or video yields the add tile.
     */
    private static final int VIEW_TYPE_IMAGE = 0;
    private static final int VIEW_TYPE_VIDEO = 1;
    private static final int VIEW_TYPE_ADD = 2;
    /**
     * Empty until setNotifyDataSetChanged, after which it refers to the caller's list.
     */
    private List<ImageItem> imageList = new ArrayList<>();
    private Context context;

    /**
     * Receives delete and add taps; set through setListener.
     */
    private OnItemClickListener listener;
    public CommunityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An item with both flags set is shown as an image, and an item with neither becomes the
        // add tile.
        ImageItem imageItem = imageList.get(position);
        if(imageItem.isImage()) {
            return VIEW_TYPE_IMAGE;
        }else if (imageItem.isVideo()){
            return VIEW_TYPE_VIDEO;
        }
        return VIEW_TYPE_ADD;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageItem imageItem = imageList.get(position);
        if (holder instanceof CommunityViewHolder){
            CommunityViewHolder imageHolder = (CommunityViewHolder) holder;
            //优先显示位图，否则按路径加载
            if (imageItem.getBitmap() != null){
                imageHolder.itemCommunityBinding.imageView.setImageBitmap(imageItem.getBitmap());
            }else if (imageItem.getFilePath() != null){
                GlideUtils.loadImage(context,imageItem.getFilePath(),imageHolder.itemCommunityBinding.imageView);
            }
            // The delete callback receives the position captured when this tile was bound.
            imageHolder.itemCommunityBinding.delectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClick(position);
                }
            });
        }else if (holder instanceof VideoViewHolder){
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // The thumbnail is generated on the calling thread at every bind by reading the video
            // file; a null result leaves the ImageView as it was.
            Bitmap bitmap = createVideoThumbnail(imageItem.getFilePath());
            if (bitmap != null){
                videoViewHolder.itemVideoBinding.video.setImageBitmap(bitmap);
            }
            videoViewHolder.itemVideoBinding.delectImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClick(position);
                }
            });
        } else if (holder instanceof ImageAddViewHolder){
            ImageAddViewHolder viewHolder = (ImageAddViewHolder) holder;
            if (imageItem.isVideo()){
                viewHolder.itemAddimgBinding.imgAdd.setVisibility(View.GONE);
            }
            viewHolder.itemAddimgBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddClick();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_IMAGE){
            ItemCommunityBinding communityBinding = ItemCommunityBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new CommunityViewHolder(communityBinding);
        }else if (viewType == VIEW_TYPE_VIDEO) {
            ItemVideoBinding videoBinding = ItemVideoBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new VideoViewHolder(videoBinding);
        }
        ItemAddimgBinding addimgBinding = ItemAddimgBinding.inflate(LayoutInflater.from(parent.getContext()));
        return new ImageAddViewHolder(addimgBinding);
    }

    public static  class CommunityViewHolder extends RecyclerView.ViewHolder{
        private ItemCommunityBinding itemCommunityBinding;
        public CommunityViewHolder(@NonNull ItemCommunityBinding itemCommunityBinding) {
            super(itemCommunityBinding.getRoot());
            this.itemCommunityBinding = itemCommunityBinding;
        }
    }

    public static class ImageAddViewHolder extends RecyclerView.ViewHolder {
        private ItemAddimgBinding itemAddimgBinding;
        public ImageAddViewHolder(@NonNull ItemAddimgBinding itemAddimgBinding) {
            super(itemAddimgBinding.getRoot());
            this.itemAddimgBinding = itemAddimgBinding;
        }
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onDeleteClick(int position);
        void onAddClick();
    }

    /**
     * Swaps in the given list and rebinds all tiles, recomputing each tile's view type.
     */
    public void setNotifyDataSetChanged(List<ImageItem> list) {
        this.imageList = list;
        notifyDataSetChanged();
    }

    /**
     * Returns a reduced-size MINI_KIND frame from the video at videoPath. ThumbnailUtils returns
     * null when it cannot read the file, and that null is passed through; only a thrown exception
     * switches to the system image.
     */
    private Bitmap createVideoThumbnail(String videoPath) {
        Bitmap thumbnail = null;
        try {
            thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        } catch (Exception e) {
            e.printStackTrace();
            // 可以加载默认缩略图（如占位图）
            thumbnail = BitmapFactory.decodeResource(context.getResources(), android.R.drawable.ic_menu_report_image);
        }
        return thumbnail;
    }


    public static  class VideoViewHolder extends RecyclerView.ViewHolder{
        private ItemVideoBinding itemVideoBinding;
        public VideoViewHolder(@NonNull ItemVideoBinding itemVideoBinding) {
            super(itemVideoBinding.getRoot());
            this.itemVideoBinding = itemVideoBinding;
        }
    }
}
