/*
 * Shows a vertical, page-snapping feed of videos loaded ten at a time, plays the first fully
 * visible item and prepares the one after it. Scroll events drive both parts: every scroll step
 * checks whether 70% of the list is reached to request the next page, and each return to idle
 * reruns the play choice, releasing the player at currentPosition before another starts. Tapping
 * comment on a video opens a half-screen popup whose comments load in pages of twenty for that
 * video's id. Like, energy and user taps go to CommentView or the author's homepage. The like
 * callback relies on mImage and index being set by the last like tap.
 */
package com.selnorel.motion.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ActivityVideoctivityBinding;
import com.example.mylibrary.utils.CustomPopupWindow;
import com.example.mylibrary.utils.GlideUtils;
import com.google.gson.Gson;
import com.selnorel.motion.R;
import com.selnorel.motion.adapter.CommentAdapter;
import com.selnorel.motion.adapter.VideoAdapter;
import com.selnorel.motion.bean.ChildrenBean;
import com.selnorel.motion.bean.CommentSecondBean;
import com.selnorel.motion.bean.CommunityInfo;
import com.selnorel.motion.bean.PageVideoBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseActivity;
import com.selnorel.motion.utils.EndlessRecyclerViewScrollListener;
import com.selnorel.motion.utils.UiUtils;
import com.selnorel.motion.view.CommentView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

public class Videoctivity extends BaseActivity<ActivityVideoctivityBinding> implements CommentAdapter.onItemClick {
    /**
     * Only ever appended to by loadVideoData; adapter positions and callback positions index
     * straight into it.
     */
    List<PageVideoBean.DataBean.ListBean> videoList = new ArrayList<>();
    private CommentView commentView;
    VideoAdapter videoAdapter;
    /**
     * -1 means nothing has started yet, so handleVideoPlay skips the stop step and onResume skips
     * the restart.
     */
    private int currentPosition = -1; // 当前播放的视频位置
    private Handler handler = new Handler();
    private LinearLayoutManager layoutManager;
    private boolean isCommentLoading;
    /**
     * Id of the video whose comment popup was opened last; getMsgList sends it as msgId, so
     * showCommentDialog must set it before any comment request.
     */
    private String id;
    private CommentAdapter commentAdapter;
    /**
     * Video page number, starting at 1; checkLoadMore raises it before each request and onError
     * lowers it again.
     */
    private int page = 1;
    /**
     * True while a video page is in flight, and left true once a response has no data or fewer
     * than ten items, which stops checkLoadMore for the rest of this screen.
     */
    boolean isLoading;
    /**
     * Comments of the open popup across every page loaded; the comment click callbacks index into
     * it by adapter position.
     */
    private List<CommentSecondBean> list = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Set by the last like tap so CommentView's like callback knows which icon and which videoList
     * entry to update; mImage is null until the first like tap.
     */
    public ImageView mImage;
    public TextView commentCount;
    public int index;

    /**
     * Called on every scroll step, so the isLoading guard keeps a page from being requested twice.
     * With 10 items, the request starts once item 7 is the last visible one, since 7 >= 10 * 0.7.
     */
    private void checkLoadMore() {
        if (isLoading) return;

        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        if (lastVisibleItem >= 0 && lastVisibleItem >= totalItemCount * 0.7) { // 滑动到70%时加载更多
            isLoading = true;
            // Pre-increment, so after initView's request for page 1 the first load-more asks for
            // page 2.
            loadVideoData(++page);

        }
    }

    /**
     * isCommentLoading guards comment paging. It is cleared on success or error, but set again when
     * the response or its data is null or the page has fewer than 20 entries. After that, no more
     * pages load until showCommentDialog or onUpdateList clears it.
     */
    private void getMsgList(int page) {
        if (isCommentLoading) {
            return;
        }
        isCommentLoading = true;
        // Sends msgId, page size 20 and the page index as query parameters.
        OkHttpUtils.getInstance()
                .get("/api/app/community/pageGetCommunityMsgList")
                .addParam("msgId", id)
                .addParam("pageSize", "20")
                .addParam("pageIndex", "" + page)
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        isCommentLoading = false;
                        CommunityInfo info = gson.fromJson(result, CommunityInfo.class);
                        if (info == null) {
                            isCommentLoading = true;
                            return;
                        }
                        CommunityInfo.DataBean data = info.getData();
                        if (data == null) {
                            isCommentLoading = true;
                            return;
                        }
                        int total = data.getTotal();
                        List<CommunityInfo.DataBean.ListBean> pageComments = data.getList();
                        // For example, a first page of 13 comments leaves the flag set, so those
                        // 13 are shown and no second page is ever asked for.
                        if (pageComments.size() < 20) {
                            isCommentLoading = true;
                        }
                        if (pageComments.size() <= 0) {
                            return;
                        }
                        // Shows the server's total, not the number loaded so far; an empty page
                        // returns above and leaves the text unchanged.
                        commentCount.setText("共" + total + "条评论");

                        List<CommentSecondBean> commentSecond = commentView.toCommentSecondBeans(pageComments);
                        // Appended rather than replaced, so the adapter gets all pages loaded so
                        // far; code that reloads from page 1 clears list first.
                        list.addAll(commentSecond);
                        commentAdapter.setNotifyDataCommentList(list);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        isCommentLoading = false;
                    }
                });

    }

    /**
     * Takes the first item in the visible range whose view fits wholly inside the RecyclerView; if
     * that differs from currentPosition it releases the old player, plays the new item and
     * prepares the following one. After PagerSnapHelper settles, that is the snapped page.
     */
    final void handleVideoPlay() {
        int firstCompletePosition = layoutManager.findFirstVisibleItemPosition(); // 第一个可见的视频位置
        int lastCompletePosition = layoutManager.findLastVisibleItemPosition();
        // 如果没有可见的视频项，则直接返回，不执行后续操作
        if (firstCompletePosition == -1) {
            return;
        }
        // Stays -1 when no item fits, as in the middle of a scroll, and then nothing changes; an
        // unchanged position also does nothing, so repeated idle events do not restart the same
        // video.
        int mostCompletePosition = -1;
        // 遍历寻找完全显示的视频
        for (int i = firstCompletePosition; i <= lastCompletePosition; i++) {
            View itemView = layoutManager.findViewByPosition(i);
            if (itemView != null && isViewFullyVisible(itemView)) {
                mostCompletePosition = i;
                break; // 找到完全显示的视频后退出循环
            }
        }
        // 如果找到了完全显示的视频且不是当前播放的视频，则进行播放操作
        if (mostCompletePosition != -1 && mostCompletePosition != currentPosition) {
            // 停止当前播放的视频
            if (currentPosition != -1) {
                stopVideoPlay(currentPosition); // 只在当前位置不为-1时停止播放
            }
            // 更新当前播放位置为最完全可见的位置
            currentPosition = mostCompletePosition;
            playVideoAtPosition(mostCompletePosition);
            preloadNextVideo();
        }
    }

    /**
     * Margins count as part of the item. For example, an item with top 0, bottom 1920 and no
     * margins inside a list 1920 pixels high is fully visible, while a top of -1 is not.
     */
    private boolean isViewFullyVisible(View view) {
        if (view == null) return false;

        // The cast holds because every caller passes a view obtained from the RecyclerView's
        // layout manager.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int viewTop = view.getTop() - params.topMargin;
        int viewBottom = view.getBottom() + params.bottomMargin;
        int recyclerViewHeight = ((ViewGroup) view.getParent()).getHeight();

        return viewTop >= 0 && viewBottom <= recyclerViewHeight;
    }


    /**
     * Posts page index and size 10 as JSON. On success it appends the page to videoList, hands the
     * whole list to the adapter, and posts a playback refresh so the first page starts playing
     * without the user scrolling.
     */
    private void loadVideoData(int page) {
        OkHttpUtils.getInstance()
                .postJson("/api/app/community/pageGetVideoList")
                .addParam("pageIndex", page)
                .addParam("pageSize", 10)
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        isLoading = false;
                        Gson gson = new Gson();
                        PageVideoBean pageVideoBean = gson.fromJson(result, PageVideoBean.class);
                        if (pageVideoBean == null) {
                            isLoading = true;
                            return;
                        }

                        PageVideoBean.DataBean data = pageVideoBean.getData();
                        if (data == null) {
                            isLoading = true;

                            return;
                        }
                        List<PageVideoBean.DataBean.ListBean> pageVideos = data.getList();
                        // Fewer than ten items marks the last page, so isLoading stays set and
                        // checkLoadMore stops requesting.
                        if (pageVideos.size() < 10) {
                            isLoading = true;
                        }
                        videoList.addAll(pageVideos);
                        videoAdapter.setNotifyVideo(videoList);

                        // Posted to the RecyclerView so it runs after this callback, once the
                        // adapter update has had a chance to lay out views for findViewByPosition.
                        binding.recyclerview.post(this::refreshPlayback);
                    }

                    private void refreshPlayback() {
                        handleVideoPlay();
                        // Called again here because a newly appended page can supply the next item
                        // even when the playing position has not changed.
                        preloadNextVideo();
                    }


                    @Override
                    public void onError(String error) {
                        isLoading = false;
                        // The failed page is asked for again by the next load-more.
                        Videoctivity.this.page = page - 1;
                    }
                });

    }

    /**
     * Acts only when the position has a laid-out view; a recycled or off-screen item is skipped
     * without error.
     */
    private void playVideoAtPosition(int position) {
        View view = layoutManager.findViewByPosition(position);

        if (view != null) {
            VideoAdapter.VideoViewHolder holder = (VideoAdapter.VideoViewHolder) binding.recyclerview.getChildViewHolder(view);

            holder.playVideo();
        }
    }

    /**
     * Prepares the item after currentPosition only when that index exists in videoList and its
     * view is attached. For example, with currentPosition 3 and 10 videos it prepares position 4;
     * with currentPosition still -1 it prepares position 0.
     */
    final void preloadNextVideo() {
        int nextPosition = currentPosition + 1;
        if (nextPosition < videoList.size()) {
            View view = layoutManager.findViewByPosition(nextPosition);
            if (view != null) {
                VideoAdapter.VideoViewHolder holder = (VideoAdapter.VideoViewHolder) binding.recyclerview.getChildViewHolder(view);

                holder.prepareVideo(); // 准备视频but不播放
            }
        }
    }

    /**
     * Calls releaseVideoPlayer on that holder only if the item still has a view; once the item is
     * recycled, nothing is called.
     */
    private void stopVideoPlay(int position) {
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            VideoAdapter.VideoViewHolder holder = (VideoAdapter.VideoViewHolder) binding.recyclerview.getChildViewHolder(view);
            holder.releaseVideoPlayer();
        }
    }

    @Override
    public ActivityVideoctivityBinding getViewBinding() {
        return ActivityVideoctivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // 设置状态栏字体颜色为白色
        setStatusBarTextColorWhite();
        commentView = new CommentView(this);
        loadVideoData(page);
        layoutManager = new LinearLayoutManager(this);
        binding.recyclerview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Makes each fling settle on one whole item, which is what lets handleVideoPlay find a
        // fully visible view once scrolling goes idle.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.recyclerview);
        videoAdapter = new VideoAdapter(this);
        binding.recyclerview.setAdapter(videoAdapter);


        // 监听RecyclerView滚动
        binding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Playback changes only when scrolling stops, not on each scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    handleVideoPlay();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step; the isLoading flag keeps repeated calls from sending
                // more than one request.
                checkLoadMore();
            }
        });
    }

    /**
     * Clears only the light-status-bar bit and keeps every other system UI flag already set on the
     * decor view.
     */
    private void setStatusBarTextColorWhite() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // 使用flags &= ~SYSTEM_UI_FLAG_LIGHT_STATUS_BAR将状态栏文字颜色设置为白色
        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Pauses through GSYVideoManager, not a holder; onResume resumes it and then asks the current
     * item to play.
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
        if (currentPosition != -1) {
            playVideoAtPosition(currentPosition);
        }
    }

    @Override
    public void onBackPressed() {
        // When a player is in full-window mode, back leaves that mode first and the activity stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the players held by GSYVideoManager and drops any pending handler messages.
        GSYVideoManager.releaseAllVideos();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Positions index into list, the comments loaded for the popup that is open.
     */
    @Override
    public void onItemLeveClick(int position) {
        CommentSecondBean commentSecondBean = list.get(position);
        commentView.secondLevelComments(commentSecondBean);
    }

    @Override
    public void onItemLeveUser(ChildrenBean bean) {
        commentView.showCommentDialog(bean.getMsgId(), bean.getId());
    }

    @Override
    public void onItemSendCommentClick(int position) {
        CommentSecondBean commentSecondBean = list.get(position);
        commentView.showCommentDialog(commentSecondBean.getMsgId(), commentSecondBean.getId());
    }

    @Override
    public void initData() {
        // Updates both the model and the icon saved by the last like tap, so it matches the video
        // from the most recent onItemLike.
        commentView.setOnLikeClick(new CommentView.OnLikeClick() {
            @Override
            public void onClickLike(boolean isFavourite) {
                videoList.get(index).setFavouriteStatus(isFavourite ? 1 : 0);
                mImage.setImageResource(isFavourite ? R.drawable.select_like : R.drawable.like_white);
            }
        });
        videoAdapter.setItemClick(new VideoAdapter.onItemClick() {
            @Override
            public void onItemComment(int position) {
                PageVideoBean.DataBean.ListBean listBean = videoList.get(position);
                showCommentDialog(listBean);
            }

            @Override
            public void onItemEnergy(int position) {
                // The beans go to the author of the tapped video, as on a post's detail screen.
                commentView.feed(videoList.get(position).getUserId(), binding.getRoot());
            }

            // Saves the tapped icon and position for the like callback, then passes the current
            // status: favouriteStatus 1 is sent as true, any other value as false.
            @Override
            public void onItemLike(int position, ImageView mImage) {
                Videoctivity.this.mImage = mImage;
                Videoctivity.this.index = position;
                PageVideoBean.DataBean.ListBean listBean = videoList.get(position);
                int favouriteStatus = listBean.getFavouriteStatus();

                commentView.like(listBean.getUserId(), favouriteStatus == 1, false);


            }

            @Override
            public void onItemUser(int position) {
                PageVideoBean.DataBean.ListBean bean = videoList.get(position);
                // The homepage gets the video author's id under the extra key userId.
                Intent intent = new Intent(Videoctivity.this, HomepageActivity.class);
                intent.putExtra("userId", bean.getUserId());
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a new popup, adapter and end-of-list listener on each call. It shares id,
     * commentCount, list, isCommentLoading and the update callback on commentView with getMsgList,
     * so the popup opened last owns all of them.
     */
    private void showCommentDialog(PageVideoBean.DataBean.ListBean listBean) {

        // Comment requests use this id.
        id = listBean.getId();

        // Cleared so the first page of this video's comments loads even if an earlier list reached
        // its end, and shows without the comments of the popup opened before.
        isCommentLoading = false;
        list.clear();
        Display display = getWindowManager().getDefaultDisplay();
        commentAdapter = new CommentAdapter(this);
        // For example, a display 2400 pixels high gives a popup 1200 pixels high.
        int dialogHeight = display.getHeight() / 2;

        CustomPopupWindow window = new CustomPopupWindow(this, R.layout.video_comment_popupwindow_layout, binding.getRoot(), dialogHeight);
        View contentView = window.getContentView();

        RecyclerView recycler = contentView.findViewById(R.id.recycler);
        ImageView head = contentView.findViewById(R.id.head);
        TextView name = contentView.findViewById(R.id.name);
        TextView content = contentView.findViewById(R.id.content);
        TextView commentCount = contentView.findViewById(R.id.commentCount);
        LinearLayout edits = contentView.findViewById(R.id.edits);
        // Stored so getMsgList writes the total into this popup's header and not an earlier one.
        this.commentCount = commentCount;

        // The adapter already exists, so the response can fill it even though it is attached to
        // the RecyclerView a few lines below.
        getMsgList(1);
        content.setText(listBean.getMsgDesc());
        // A head with no URL shows the default avatar.
        GlideUtils.loadCircleImage(this, UiUtils.firstImageUrl(listBean.getHead()), head);
        name.setText(listBean.getNickname());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(commentAdapter);
        //这个是分页加载的关键代码
        recycler.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (isCommentLoading) {
                    return;
                }
                getMsgList(page);
            }
        });

        edits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes an empty string as the second id, where the comment-reply handlers pass
                // the comment's own id.
                commentView.showCommentDialog(listBean.getId(), "");
            }
        });

        commentAdapter.setOnItemClick(this);
        commentView.setOnUpDateCommentList(new CommentView.OnUpDateCommentList() {
            // Rebuilds the list from page 1 so new entries and the total show; clearing the flag
            // first lets that request go out even after the last page was reached.
            @Override
            public void onUpdateList(String commentId) {
                isCommentLoading = false;
                list.clear();
                getMsgList(1);
            }
        });


        window.show();
    }
}
