/*
 * Draws one left-side chat row from a message bean: an avatar, an optional timestamp, and one of
 * four content views picked by the content type. bind shows the view for that type, hides the
 * other three, and wires its click. The avatar opens HomepageActivity for the given id and an
 * image opens ImageActivity. Audio and video taps go to the OnItemLeftMessageClick callback, which
 * ChatListAdapter sets right after each bind. A content type outside 0 to 3 leaves the content
 * views as the recycled row last had them.
 */
package com.selnorel.motion.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.motion.databinding.ItemLeftChatLayoutBinding;
import com.example.mylibrary.utils.GlideUtils;
import com.selnorel.motion.bean.MessageUserBean;
import com.selnorel.motion.ui.activity.HomepageActivity;
import com.selnorel.motion.ui.activity.ImageActivity;
import com.selnorel.motion.utils.UiUtils;

import java.util.ArrayList;

public class ChatViewLeftHolder extends RecyclerView.ViewHolder {

    private ItemLeftChatLayoutBinding layoutBinding;
    private Context context;
    private OnItemLeftMessageClick onItemLeftMessageClick;

    /**
     * The context is kept for Glide loads and for starting activities from clicks.
     */
    public ChatViewLeftHolder(@NonNull ItemLeftChatLayoutBinding binding, Context context) {
        super(binding.getRoot());
        this.layoutBinding = binding;
        this.context = context;

    }

    public void bind(MessageUserBean.DataBean.ListBean listBean, String head, String id, int position) {
        int contentType = listBean.getContentType();
        String msgContent = listBean.getMsgContent();
        // head may hold several URLs; only the first, if any, is shown.
        GlideUtils.loadCircleImage(context, UiUtils.firstImageUrl(head), layoutBinding.heard);
        // The listener captures this bind's id, and each bind replaces the one set for the row's
        // earlier message.
        layoutBinding.heard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HomepageActivity.class);
                intent.putExtra("userId", id);
                context.startActivity(intent);
            }
        });

        // A recycled row may still hold the time of the message it showed before.
        if (listBean.isShowTime()) {
            layoutBinding.time.setText(listBean.getCreateTime());
        } else {
            layoutBinding.time.setText("");
        }

        // content types: 0 text, 1 image, 2 audio, 3 video
        if (contentType == 0) {
            layoutBinding.textMessage.setVisibility(View.VISIBLE);
            layoutBinding.imageMessage.setVisibility(View.GONE);
            layoutBinding.audioMessage.setVisibility(View.GONE);
            layoutBinding.video.setVisibility(View.GONE);
            layoutBinding.textMessage.setText(msgContent);
        } else if (contentType == 1) {
            layoutBinding.textMessage.setVisibility(View.GONE);
            layoutBinding.audioMessage.setVisibility(View.GONE);
            layoutBinding.video.setVisibility(View.GONE);
            layoutBinding.imageMessage.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(context, msgContent, layoutBinding.imageMessage);
            layoutBinding.imageMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ImageActivity gets a one-item list with this message's content as the image,
                    // opened at index 0.
                    ArrayList<String> images = new ArrayList<>();
                    images.add(msgContent);
                    Intent intent = new Intent(context, ImageActivity.class);
                    intent.putStringArrayListExtra("image", images);
                    intent.putExtra("position", 0);
                    context.startActivity(intent);
                }
            });
        } else if (contentType == 2) {
            layoutBinding.video.setVisibility(View.GONE);
            layoutBinding.textMessage.setVisibility(View.GONE);
            layoutBinding.imageMessage.setVisibility(View.GONE);
            layoutBinding.audioMessage.setVisibility(View.VISIBLE);
            // For audio, the message content is the path handed to the callback; while no callback
            // is set, a tap does nothing.
            layoutBinding.audioMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemLeftMessageClick == null) return;
                    onItemLeftMessageClick.onItemAudio(msgContent);
                }
            });
        } else if (contentType == 3) {
            layoutBinding.textMessage.setVisibility(View.GONE);
            layoutBinding.audioMessage.setVisibility(View.GONE);
            layoutBinding.video.setVisibility(View.VISIBLE);
            layoutBinding.imageMessage.setVisibility(View.GONE);
            // The same content string is used both to load the thumbnail and as the address passed
            // to onItemVideo.
            Glide.with(context).load(msgContent).into(layoutBinding.videoThumbnail);
            layoutBinding.videoThumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemLeftMessageClick == null) return;
                    onItemLeftMessageClick.onItemVideo(msgContent);
                }
            });
        }
    }

    /**
     * Implemented by ChatListAdapter, which sends audio to its shared player and video to its own
     * listener.
     */
    public interface OnItemLeftMessageClick {
        void onItemAudio(String path);

        void onItemVideo(String videoUrl);
    }


    public void setOnItemLeftMessageClick(OnItemLeftMessageClick onItemLeftMessageClick) {
        this.onItemLeftMessageClick = onItemLeftMessageClick;
    }

}
