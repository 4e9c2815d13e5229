/*
 * A RecyclerView adapter over a list of ImageVideoBean items, used for picking media for a post.
 * Items flagged isAdd show only the add button. Other items show a rounded thumbnail through
 * GlideUtils plus a delete button. Taps go to the OnItemClickListener set by
 * setOnItemClickListener, reporting the position captured at bind time. The three setNotify
 * methods swap in a new list and redraw every row; the video one first strips the add items.
 */
package com.example.mylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.R;
import com.example.mylibrary.bean.ImageVideoBean;
import com.example.mylibrary.utils.GlideUtils;

import java.util.List;

/**
 * @Description 动态图片添加
 */
public class DynamicdsAdapter extends RecyclerView.Adapter<DynamicdsAdapter.DynamicdsViewHolder> {

    private Context context;

    /**
     * Held by reference, not copied. setNotifyDataVideoPathChanged removes entries from the list
     * it is given, so the caller's list changes as well.
     */
    private List<ImageVideoBean> imgVideoData;

    /**
     * Null until setOnItemClickListener is called; both click handlers check it, so taps before
     * then are simply dropped.
     */
    private OnItemClickListener onItemClickListener;

    public DynamicdsAdapter(Context context, List<ImageVideoBean> imgVideoData) {
        this.context = context;
        this.imgVideoData = imgVideoData;
    }

    @Override
    public int getItemCount() {
        return imgVideoData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicdsViewHolder holder, int position) {
        // Captured by the click listeners below, so a tap reports the position the row had when it
        // was last bound, not where it sits now.
        int layoutPosition = holder.getLayoutPosition();
        ImageVideoBean imageVideoBean = imgVideoData.get(layoutPosition);
        if (imageVideoBean.isAdd()) {
            holder.imgAdd.setVisibility(View.VISIBLE);
            holder.delectBtn.setVisibility(View.GONE);
            holder.imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onAddItemClick(layoutPosition);
                    }
                }
            });
        } else {
            holder.imgAdd.setVisibility(View.GONE);
            holder.delectBtn.setVisibility(View.VISIBLE);
            // An item with a bitmap but no video path hides the delete icon. The click guard at
            // the delete button uses the same test, so such a tile shows no icon and ignores taps.
            // An item with a video path shows the icon and reports clicks.
            if (imageVideoBean.getBitmap() != null && imageVideoBean.getVideoPath() == null) {
                holder.delectImg.setVisibility(View.GONE);
            } else {
                holder.delectImg.setVisibility(View.VISIBLE);
            }
            // A bitmap takes priority over the image path. Both loads use a corner radius of 10.
            if (imageVideoBean.getBitmap() != null) {
                GlideUtils.loadRoundedCornerBitmap(context, imageVideoBean.getBitmap(), holder.img, 10);
            } else {
                GlideUtils.loadRoundedCornerImage(context, imageVideoBean.getImagePath(), holder.img, 10);
            }

        }
        // Attached on every bind, including add tiles; there delectBtn is GONE, and a GONE view
        // receives no clicks.
        holder.delectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //有位图但没有视频路径时 屏蔽点击事件
                if (imageVideoBean.getBitmap() != null && imageVideoBean.getVideoPath() == null) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(layoutPosition);
                }
            }
        });
    }

    @NonNull
    @Override
    public DynamicdsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself; true would make the
        // inflater attach it a second time.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamicds_img_layout, parent, false);
        return new DynamicdsViewHolder(view);
    }

    public static class DynamicdsViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private ImageView imgAdd;
        private ImageView delectImg;
        private FrameLayout delectBtn;

        public DynamicdsViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            imgAdd = itemView.findViewById(R.id.imgAdd);
            delectImg = itemView.findViewById(R.id.delectImg);
            delectBtn = itemView.findViewById(R.id.delectBtn);
        }
    }

    /**
     * Replaces the list reference and redraws all rows; no per-item change events are sent.
     */
    public void setNotifyDataBitmapChanged(List<ImageVideoBean> imageVideoBeans) {
        this.imgVideoData = imageVideoBeans;
        notifyDataSetChanged();
    }

    public void setNotifyDataImgPathChanged(List<ImageVideoBean> imageVideoBeans) {
        this.imgVideoData = imageVideoBeans;
        notifyDataSetChanged();
    }

    public void setNotifyDataVideoPathChanged(List<ImageVideoBean> imageVideoBeans) {
        this.imgVideoData = imageVideoBeans;
        // The i-- after remove keeps the index on the element that shifted into slot i. For [add,
        // add, media], the first add is removed and i returns to 0, the second add is removed, and
        // only media is left.
        for (int i = 0; i < imgVideoData.size(); i++) {
            if (imgVideoData.get(i).isAdd()) {
                imgVideoData.remove(i--);
            }
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onAddItemClick(int position);
    }

    public void setOnItemClickListener(DynamicdsAdapter.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

}
