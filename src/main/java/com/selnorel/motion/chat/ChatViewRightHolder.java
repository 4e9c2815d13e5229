/*
 * Draws one right-side chat row, the current user's own messages. It has an avatar, an optional
 * timestamp and one of four content views chosen by the content type. bind shows the view for the
 * type, hides the others and wires the click for it. Unlike the left row, the avatar has no click.
 * In the image case the imageView container is shown and takes the click, while the picture is
 * loaded into imageMessage. Audio and video taps go to the OnItemRightMessageClick callback, which
 * ChatListAdapter sets after each bind.
 */
package com.selnorel.motion.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.motion.databinding.ItemRightChatLayoutBinding;
import com.example.mylibrary.utils.GlideUtils;
import com.selnorel.motion.bean.MessageUserBean;
import com.selnorel.motion.ui.activity.ImageActivity;
import com.selnorel.motion.utils.UiUtils;

import java.util.ArrayList;

public class ChatViewRightHolder extends RecyclerView.ViewHolder {
    /**
     * Public fields, so code holding the holder can reach the bound views and context directly.
     */
    public ItemRightChatLayoutBinding layoutBinding;
    public Context context;
    private OnItemRightMessageClick onItemRightMessageClick;

    public ChatViewRightHolder(@NonNull ItemRightChatLayoutBinding binding, Context context) {
        super(binding.getRoot());
        this.layoutBinding = binding;
        this.context = context;
    }

    /**
     * head is the avatar the adapter read from the stored user info.
     */
    public void bind(MessageUserBean.DataBean.ListBean listBean, String head, int position) {
        int contentType = listBean.getContentType();
        String msgContent = listBean.getMsgContent();
        String createTime = listBean.getCreateTime();
        // Only the first parsed URL, if any, is used.
        GlideUtils.loadCircleImage(context, UiUtils.firstImageUrl(head), layoutBinding.heard);
        // A recycled row may still hold the time of the message it showed before.
        if (listBean.isShowTime()) {
            layoutBinding.time.setText(createTime);
        } else {
            layoutBinding.time.setText("");
        }

        // content types: 0 text, 1 image, 2 audio, 3 video
        if (contentType == 0) {
            layoutBinding.textMessage.setVisibility(View.VISIBLE);
            layoutBinding.imageView.setVisibility(View.GONE);
            layoutBinding.video.setVisibility(View.GONE);
            layoutBinding.audioMessage.setVisibility(View.GONE);
            layoutBinding.textMessage.setText(msgContent);
        } else if (contentType == 1) {
            layoutBinding.textMessage.setVisibility(View.GONE);
            layoutBinding.video.setVisibility(View.GONE);
            layoutBinding.audioMessage.setVisibility(View.GONE);
            layoutBinding.imageView.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(context, msgContent, layoutBinding.imageMessage);
            // Tapping the image opens ImageActivity with a one-item list of this message's
            // content, starting at index 0.
            layoutBinding.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> images = new ArrayList<>();
                    Intent intent = new Intent(context, ImageActivity.class);
                    images.add(msgContent);
                    intent.putStringArrayListExtra("image", images);
                    intent.putExtra("position", 0);
                    context.startActivity(intent);
                }
            });
        } else if (contentType == 2) {
            layoutBinding.textMessage.setVisibility(View.GONE);
            layoutBinding.video.setVisibility(View.GONE);
            layoutBinding.imageView.setVisibility(View.GONE);
            layoutBinding.audioMessage.setVisibility(View.VISIBLE);
            // The content is handed over as the audio path; with no callback set, the tap is
            // ignored.
            layoutBinding.audioMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemRightMessageClick == null) return;
                    onItemRightMessageClick.onItemAudio(msgContent);
                }
            });
        } else if (contentType == 3) {
            layoutBinding.video.setVisibility(View.VISIBLE);
            layoutBinding.textMessage.setVisibility(View.GONE);
            layoutBinding.imageView.setVisibility(View.GONE);
            layoutBinding.audioMessage.setVisibility(View.GONE);
            // The content string loads the thumbnail and is the same string passed to onItemVideo
            // when tapped.
            Glide.with(context).load(msgContent).into(layoutBinding.videoThumbnail);
            layoutBinding.videoThumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemRightMessageClick == null) return;
                    onItemRightMessageClick.onItemVideo(msgContent);
                }
            });
        }
    }

    /**
     * Implemented by ChatListAdapter to route audio to its shared player and video to its
     * listener.
     */
    public interface OnItemRightMessageClick {
        void onItemAudio(String path);

        void onItemVideo(String videoUrl);
    }


    /**
     * Replaced on every bind from the adapter, so a clicked row reports through the callback set
     * for its current message.
     */
    public void setOnItemRightMessageClick(OnItemRightMessageClick onItemRightMessageClick) {
        this.onItemRightMessageClick = onItemRightMessageClick;
    }

}
