/*
 * Feeds a RecyclerView with chat messages. A message gets a left-side row when its sender id
 * equals the id given to setLeftData, and a right-side row otherwise, including when the sender id
 * is empty. getItemViewType and onBindViewHolder apply the same test, so each holder only binds
 * messages of its own side. notifyChatMessageList replaces the whole list and marks which messages
 * show a timestamp, and notifyItemContentChanged appends single messages. Audio taps from either
 * side play through one shared AudioPlayer, and video taps are passed on to the listener from
 * setListener.
 */
package com.selnorel.motion.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ItemLeftChatLayoutBinding;
import com.example.motion.databinding.ItemRightChatLayoutBinding;
import com.selnorel.motion.bean.MessageUserBean;
import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.utils.TimeUtils;
import com.selnorel.motion.view.AudioPlayer;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values returned by getItemViewType and tested in onCreateViewHolder; anything
     * other than TYPE_LEFT builds a right-side holder.
     */
    public static final int TYPE_LEFT = 0;
    public static final int TYPE_RIGHT = 1;
    private List<MessageUserBean.DataBean.ListBean> mChatData = new ArrayList<>();
    private Context context;
    /**
     * Avatar of the user stored under "user_info", read once in the constructor and drawn on every
     * right-side row.
     */
    private String head;
    /**
     * One player for all rows, so playing a clip from any row goes through the same instance;
     * onAudioPlayDestroy stops it.
     */
    private AudioPlayer audioPlayer = new AudioPlayer();
    /**
     * Sender id that makes a message left-side; it stays null until setLeftData runs, and until
     * then every message takes the right-side row.
     */
    private String id;
    private String leftHead;
    private OnItemInteractionListener listener;

    public interface OnItemInteractionListener {
        void onItemClick(int position);

        void onItemVideo(String videoUrl);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LEFT) {
            ItemLeftChatLayoutBinding binding = ItemLeftChatLayoutBinding.inflate(inflater, parent, false);
            // Holders get the adapter's context rather than the parent's, and use it for image
            // loading and for starting activities.
            return new ChatViewLeftHolder(binding, context);
        }
        ItemRightChatLayoutBinding binding = ItemRightChatLayoutBinding.inflate(inflater, parent, false);
        return new ChatViewRightHolder(binding, context);
    }

    /**
     * Time of the last timed message seen by notifyChatMessageList; it is never reset, so the
     * first message of a later call is compared with the last time of the earlier list.
     */
    public long prevTimeMillis = 0L;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageUserBean.DataBean.ListBean listBean = mChatData.get(position);
        String senderId = listBean.getSenderId();
        // The instanceof checks skip binding if a holder's type does not match the side chosen
        // here.
        if (!TextUtils.isEmpty(senderId) && senderId.equals(id)) {
            if (holder instanceof ChatViewLeftHolder) {
                ChatViewLeftHolder chatViewLeftHolder = (ChatViewLeftHolder) holder;
                chatViewLeftHolder.bind(listBean, leftHead, id, position);
                // A new callback is set on every bind, replacing the one left by the row's
                // previous message.
                chatViewLeftHolder.setOnItemLeftMessageClick(new ChatViewLeftHolder.OnItemLeftMessageClick() {
                    @Override
                    public void onItemAudio(String path) {
                        audioPlayer.playAudio(path);
                    }

                    @Override
                    public void onItemVideo(String videoUrl) {
                        if (listener == null) return;
                        listener.onItemVideo(videoUrl);
                    }
                });
            }
        } else {
            if (holder instanceof ChatViewRightHolder) {
                ChatViewRightHolder chatViewRightHolder = (ChatViewRightHolder) holder;
                chatViewRightHolder.bind(listBean, head, position);
                chatViewRightHolder.setOnItemRightMessageClick(new ChatViewRightHolder.OnItemRightMessageClick() {
                    @Override
                    public void onItemAudio(String path) {
                        audioPlayer.playAudio(path);
                    }

                    @Override
                    public void onItemVideo(String videoUrl) {
                        if (listener == null) return;
                        listener.onItemVideo(videoUrl);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return mChatData == null ? 0 : mChatData.size();
    }

    @Override
    public int getItemViewType(int position) {
        String senderId = mChatData.get(position).getSenderId();
        // A null or empty sender id always maps to the right side, matching the else branch in
        // onBindViewHolder.
        if (TextUtils.isEmpty(senderId)) return TYPE_RIGHT;
        return senderId.equals(id) ? TYPE_LEFT : TYPE_RIGHT;
    }

    public ChatListAdapter(Context context) {
        this.context = context;
        // The adapter is built from the user bean stored under "user_info", and only its head is
        // kept.
        UserInfoBean userInfoBean = MMKVUtils.getBean("user_info", UserInfoBean.class);
        this.head = userInfoBean.getHead();
    }

    public void notifyChatMessageList(List<MessageUserBean.DataBean.ListBean> data) {
        // The list is kept by reference, so setShowTime marks the caller's beans and later appends
        // land in the caller's list.
        mChatData = data;
        for (int i = 0; i < mChatData.size(); i++) {
            String createTime = mChatData.get(i).getCreateTime();
            // Messages without a create time are skipped and leave prevTimeMillis as it was, so
            // the next timed message is compared with the last one that had a time.
            if (TextUtils.isEmpty(createTime)) continue;
            long timeMillis = TimeUtils.getTimeMillis(createTime);
            // Whether to show a time is left to TimeUtils.needShowTime on the previous and current
            // millis, and the answer is stored on the bean for the holders to read.
            boolean needShowTime = TimeUtils.needShowTime(prevTimeMillis, timeMillis);
            mChatData.get(i).setShowTime(needShowTime);
            prevTimeMillis = timeMillis;
        }
        notifyDataSetChanged();
    }

    public void notifyItemContentChanged(int contentType, String msgContent, String senderId) {
        //添加一条数据到mChatData
        MessageUserBean.DataBean.ListBean listBean = new MessageUserBean.DataBean.ListBean();
        listBean.setContentType(contentType);
        listBean.setMsgContent(msgContent);
        listBean.setMsgType(0);
        listBean.setSenderId(senderId);
        mChatData.add(listBean);
        // Only the new last row is announced: a list of 5 grows to 6 and index 5 is inserted.
        notifyItemInserted(mChatData.size() - 1);
    }


    /**
     * Stops the shared player, so audio started from a row does not keep playing after the chat
     * screen is done with it.
     */
    public void onAudioPlayDestroy() {
        if (audioPlayer != null) {
            audioPlayer.stopPlaying();
        }
    }

    /**
     * id decides which side each message takes, and it is also handed to left rows for the avatar
     * click; head is drawn as the left-side avatar.
     */
    public void setLeftData(String head, String id) {
        this.id = id;
        this.leftHead = head;
    }

    public void setListener(OnItemInteractionListener listener) {
        this.listener = listener;
    }
}
