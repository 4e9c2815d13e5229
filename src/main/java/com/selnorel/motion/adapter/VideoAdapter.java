/*
 * Drives a feed of community video posts, each row holding a GSY video player plus like, comment,
 * energy, author and report controls. onBindViewHolder first stores the row's item in the holder
 * so playback can find its URL, then bindData fills counts, icons and click listeners. Binding
 * never starts playback; playVideo, prepareVideo and releaseVideoPlayer are public holder methods
 * that do it on request. Clicks go with the row position to the onItemClick callback, except the
 * report button, which opens ReportCommunityActivity itself.
 */
package com.selnorel.motion.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mylibrary.utils.GlideUtils;
import com.selnorel.motion.R;
import com.selnorel.motion.bean.PageVideoBean;
import com.selnorel.motion.ui.activity.ReportCommunityActivity;
import com.selnorel.motion.utils.UiUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    private List<PageVideoBean.DataBean.ListBean> videoList = new ArrayList<>();
    private Context context;
    private onItemClick mItemClick;

    public VideoAdapter(Context context) {
        this.context = context;
        // Sets the player kernel through the library's static factory, so the choice applies to
        // every GSY player created afterwards, not just this adapter's rows.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
    }


    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // bind must run before any play call on this holder, because playVideo and prepareVideo
        // return early while the stored item is null.
        holder.bind(videoList.get(position));
        bindData(holder, position);

    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_squarevideo_layout, parent, false);
        return new VideoViewHolder(itemView);
    }

    /**
     * Each holder owns one player and one option builder for its whole life. Recycling only swaps
     * the stored item, so the next prepareVideo loads the new URL into the same player.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView content, commentCount, likeCount, energyCount;
        private ImageView head, like, guanzhu, more;
        private FrameLayout energy, likeBtn, cmmentBtn, headBtn;
        private PageVideoBean.DataBean.ListBean videoItem;
        private StandardGSYVideoPlayer videoPlayer;  // GSYVideoPlayer 播放器
        private GSYVideoOptionBuilder gsyVideoOptionBuilder;  // 用于构建视频播放配置

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            energy = itemView.findViewById(R.id.energy);
            more = itemView.findViewById(R.id.more);
            cmmentBtn = itemView.findViewById(R.id.cmmentBtn);
            likeBtn = itemView.findViewById(R.id.likeBtn);
            headBtn = itemView.findViewById(R.id.headBtn);
            guanzhu = itemView.findViewById(R.id.guanzhu);
            videoPlayer = itemView.findViewById(R.id.videoPlayer);  // 绑定视频播放器
            content = itemView.findViewById(R.id.content);
            head = itemView.findViewById(R.id.head);
            like = itemView.findViewById(R.id.like);
            commentCount = itemView.findViewById(R.id.commentCount);
            likeCount = itemView.findViewById(R.id.likeCount);
            energyCount = itemView.findViewById(R.id.energyCount);
            initVideoPlayer();  // 初始化视频播放器
        }

        /**
         * Called once from the constructor, so these settings are not redone on rebind. The
         * builder is kept as a field for prepareVideo.
         */
        private void initVideoPlayer() {
            // 隐藏标题栏和相关控件
            videoPlayer.getTitleTextView().setVisibility(View.GONE);  // 隐藏标题
            videoPlayer.getBackButton().setVisibility(View.GONE);  // 隐藏返回按钮
            videoPlayer.getFullscreenButton().setVisibility(View.GONE);  // 隐藏全屏按钮

            // The same rotation, lock and animation flags go on both the player and the builder,
            // so they still hold after build() applies the builder's options to the player.
            videoPlayer.setRotateViewAuto(false);  // 禁用自动旋转
            videoPlayer.setLockLand(false);
            videoPlayer.setShowFullAnimation(false);
            videoPlayer.setNeedLockFull(true);
            // 配置 GSYVideoPlayer 视频播放器
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder()
                    .setIsTouchWiget(false)  // 禁用触摸控件
                    .setRotateViewAuto(false)  // 禁用自动旋转
                    .setLockLand(false)
                    .setShowFullAnimation(false)  // 禁用全屏动画
                    .setNeedLockFull(true)
                    .setSeekRatio(1);  // 设置进度条拖动灵敏度为 1
        }


        public void bind(PageVideoBean.DataBean.ListBean listBean) {
            this.videoItem = listBean;
        }


        /**
         * Skips preparing when the player is already in a playing state or pressed, so an active
         * video is not reset to its URL. startPlayLogic is still called whenever an item is bound.
         */
        public void playVideo() {
            if (videoItem == null) return;
            if (!videoPlayer.isInPlayingState() && !videoPlayer.isPressed()) {
                prepareVideo();
            }
            videoPlayer.startPlayLogic();
        }

        public void prepareVideo() {
            if (videoItem == null) return;
            // Only the URL and caching change per call; every other option was fixed in
            // initVideoPlayer, and build() pushes the whole set onto this holder's player.
            gsyVideoOptionBuilder.setUrl(videoItem.getVideoUrl())
                    .setCacheWithPlay(true)
                    .build(videoPlayer);

        }

        public void releaseVideoPlayer() {
            videoPlayer.release();
        }

    }

    public void setItemClick(onItemClick itemClick) {
        mItemClick = itemClick;
    }

    /**
     * Runs on every bind, so it sets the like icon in both branches and reassigns all listeners.
     * Without this, a recycled row would keep the previous item's icon or handlers.
     */
    private void bindData(VideoViewHolder holder, int position) {
        PageVideoBean.DataBean.ListBean listBean = videoList.get(position);
        // Only the first parsed head URL, if any, is loaded.
        GlideUtils.loadCircleImage(context, UiUtils.firstImageUrl(listBean.getHead()), holder.head);
        int energyNum = listBean.getEnergyBeanNum();
        int commentNum = listBean.getCommentNum();
        // Only status 1 shows the selected icon; any other value, such as 0, shows the white one.
        if (listBean.getFavouriteStatus() == 1) {
            holder.like.setImageResource(R.drawable.select_like);
        } else {
            holder.like.setImageResource(R.drawable.like_white);
        }
        holder.likeCount.setText("" + videoList.get(position).getFavouriteNum());
        holder.commentCount.setText("" + commentNum);
        holder.energyCount.setText("" + energyNum);
        holder.content.setText(listBean.getMsgDesc());
        // Each listener captures the position passed to this bind and sends it to the callback.
        // Clicks are dropped while no callback has been set.
        holder.energy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick == null) return;
                mItemClick.onItemEnergy(position);
            }
        });
        holder.likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick == null) return;
                mItemClick.onItemLike(position, holder.like);
            }
        });
        holder.cmmentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick == null) return;
                mItemClick.onItemComment(position);
            }
        });
        holder.headBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick == null) return;
                mItemClick.onItemUser(position);
            }
        });
        // The report action needs no callback: it starts the report screen with this item's id
        // under the extra key communityMsgId.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReportCommunityActivity.class);
                intent.putExtra("communityMsgId", listBean.getId());
                context.startActivity(intent);
            }
        });
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick == null) return;
                mItemClick.onItemComment(position);
            }
        });
    }

    /**
     * Stores the caller's list itself and redraws every row. The list must not be null, because
     * getItemCount calls size() on it.
     */
    public void setNotifyVideo(List<PageVideoBean.DataBean.ListBean> list) {
        videoList = list;
        notifyDataSetChanged();
    }

    /**
     * onItemLike also receives the row's like ImageView, giving the callback direct access to that
     * row's icon.
     */
    public interface onItemClick {
        void onItemLike(int position, ImageView imageView);

        void onItemComment(int position);

        void onItemEnergy(int position);

        void onItemUser(int position);
    }
}
