/*
 * Detail page for one community post, with its sport stats, images, like and follow state, and a
 * paged comment list. initView reads the post id and author from the Intent, creates the
 * CommentView helper and requests the post via getData and the first comment page via getMsgList.
 * initData then wires buttons and CommentView callbacks, and it needs initView to have run first
 * because it uses layoutManager and commentView. Like, follow, feed and comment actions go through
 * CommentView, which reports back through callbacks that update isLike, favouriteNum or isFollow,
 * refetch the post, or reload the comments. getMsgList appends pages of ten to list, which the
 * adapter also holds, so adapter positions index straight into it.
 */
package com.selnorel.motion.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ActivitySquareLayoutBinding;
import com.example.mylibrary.utils.GlideUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnorel.motion.R;
import com.selnorel.motion.adapter.CommentAdapter;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.bean.ChildrenBean;
import com.selnorel.motion.bean.CommentSecondBean;
import com.selnorel.motion.bean.CommunityInfo;
import com.selnorel.motion.bean.CommunityMsgInfo;
import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseActivity;
import com.selnorel.motion.utils.EndlessRecyclerViewScrollListener;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.utils.NumberUtils;
import com.selnorel.motion.utils.UiUtils;
import com.selnorel.motion.view.CommentView;
import com.selnorel.motion.view.VerticalSpaceItemDecoration;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class SquareActivity extends BaseActivity<ActivitySquareLayoutBinding> implements View.OnClickListener, CommentAdapter.onItemClick, CommentView.onFeedClick{
    /**
     * id is the post id from the Intent and keys both requests; head and name also come from the
     * Intent and are shown before the post is fetched.
     */
    private String head,name,id;
    /**
     * This is the local like count, moved by one on each like callback and reset from the server
     * by getData.
     */
    private int favouriteNum;
    private Gson gson = new Gson();
    /**
     * isLike and isFollow mirror the loaded state and are passed to CommentView on each tap.
     * isLoading blocks overlapping page requests, and once it is left true after the last page it
     * also stops further paging.
     */
    private boolean isLike,isLoading,isFollow;
    /**
     * This is the post id from the server response, passed to the report screen; it is null until
     * getData succeeds.
     */
    private String communityMsgId;
    private CommentAdapter adapter;
    /**
     * All loaded comments in order; each page is appended here and the whole list is handed to the
     * adapter.
     */
    private List<CommentSecondBean> list = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private CommentView commentView;
    /**
     * The author id from the server, used for the profile screen and for like, feed and follow; it
     * is null until getData succeeds.
     */
    private String userId;

    /**
     * Fetches the post by id and fills the whole header; feedClick calls it again so the counts
     * refresh.
     */
    private void getData(){
        OkHttpUtils.getInstance().get("/api/app/community/getCommunityMsgInfo")
                .addParam("id",id)
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        BaseBean<CommunityMsgInfo> communityInfoBaseBean = gson.fromJson(result, new TypeToken<BaseBean<CommunityMsgInfo>>() {
                        }.getType());
                        // A missing or non-200 response closes the page after a toast, since
                        // nothing below can be shown.
                        if (communityInfoBaseBean == null || communityInfoBaseBean.getCode() != 200) {
                            Toast.makeText(SquareActivity.this, "用户状态异常", Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                        CommunityMsgInfo msgInfo = communityInfoBaseBean.getData();
                        if (msgInfo == null) return;
                        userId = msgInfo.getUserId();
                        //运动类型
                        String sportType = msgInfo.getSportType();
                        // The stats card appears for a post with a sport type. The type picks the
                        // icon: the two matched strings each have their own icon, and any other
                        // type gets a fallback icon.
                        if (!TextUtils.isEmpty(sportType)) {
                            binding.statusView.setVisibility(View.VISIBLE);
                            binding.motionContent.getRoot().setVisibility(View.VISIBLE);
                            binding.motionContent.averageCount.setText(msgInfo.getAverageSpeed() + "km/h");
                            binding.motionContent.kilometerCount.setText(msgInfo.getKilometer());
                            binding.motionContent.timeCount.setText(msgInfo.getSportDuration());
                            binding.motionContent.kilocalorieCount.setText(msgInfo.getSportUse()+"千卡");
                            if (sportType.equals("跑步运动")) {
                                binding.motionText.setText(sportType);
                                binding.motionStatus.setImageResource(R.drawable.icon_25);
                            } else if (sportType.equals("骑行运动")) {
                                binding.motionText.setText(sportType);
                                binding.motionStatus.setImageResource(R.drawable.icon_1);
                            } else {
                                binding.motionText.setText(sportType);
                                binding.motionStatus.setImageResource(R.drawable.icon_24);
                            }
                        }
                        communityMsgId = msgInfo.getId();
                        //是否点赞
                        int favouriteStatus = msgInfo.getFavouriteStatus();
                        favouriteNum = msgInfo.getFavouriteNum();
                        binding.likeCount.setText("" + favouriteNum);
                        // A refresh (after feeding) sets isLike to what the server reports.
                        isLike = favouriteStatus == 1;
                        if (isLike) {
                            binding.likeStatus.setImageResource(R.drawable.select_like);
                        } else binding.likeStatus.setImageResource(R.drawable.like);
                        int fansStatus = msgInfo.getFansStatus();
                        UserInfoBean userInfoBean = MMKVUtils.getBean("user_info", UserInfoBean.class);
                        // The follow button is hidden on the user's own post; INVISIBLE rather
                        // than GONE keeps its space in the layout.
                        if (userInfoBean.getId().equals(msgInfo.getUserId())) {
                            binding.guanzhu.setVisibility(View.INVISIBLE);
                        }
                        isFollow = fansStatus == 1;
                        if (isFollow) {
                            binding.guanzhu.setText("已关注");
                        } else binding.guanzhu.setText("关注TA");
                        // When a duration exists, the card is shown even without a sport type, and
                        // the four fields are set again from the raw values, replacing the
                        // unit-suffixed text set above.
                        String sportDuration = msgInfo.getSportDuration();
                        if (!TextUtils.isEmpty(sportDuration)) {
                            String sportUse = msgInfo.getSportUse();
                            String average = msgInfo.getAverageSpeed();
                            String kilometer = msgInfo.getKilometer();
                            binding.motionContent.getRoot().setVisibility(View.VISIBLE);
                            binding.motionContent.timeCount.setText(sportDuration);
                            binding.motionContent.kilocalorieCount.setText(sportUse);
                            binding.motionContent.averageCount.setText(average);
                            binding.motionContent.kilometerCount.setText(kilometer);
                        }

                        String msgGif = msgInfo.getMsgGif();
                        // msgGif is parsed into a list of image urls for the banner.
                        List<String> imageUrls = UiUtils.parseImageUrls(msgGif);
                        setImage(imageUrls);
                        binding.briefIntroduction.setText(msgInfo.getMsgDesc());
                        binding.sendTime.setText(msgInfo.getCreateTime()+"  "+msgInfo.getAddress());
                        // Both counts go through NumberUtils.formatNumber, replacing the raw like
                        // count set earlier in this method.
                        binding.energyCount.setText(""+NumberUtils.formatNumber(msgInfo.getEnergyBeanNum()));
                        binding.likeCount.setText(""+NumberUtils.formatNumber(msgInfo.getFavouriteNum()));
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
    }

    /**
     * Loads one page of ten comments for the post and appends it; the first page is 1.
     */
    private void getMsgList(int page){
        // This guard stops a second request while one is running, and stops paging after the last
        // page.
        if (isLoading) return;
        isLoading=true;
        OkHttpUtils.getInstance().get("/api/app/community/pageGetCommunityMsgList")
                .addParam("msgId",id)
                .addParam("pageSize","10")
                .addParam("pageIndex",""+page)
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // isLoading is cleared first so the next page may load; the early returns
                        // below set it back to true, so an unreadable response also stops paging.
                        isLoading=false;
                        CommunityInfo communityInfo = gson.fromJson(result, CommunityInfo.class);
                        if (communityInfo==null) {
                            isLoading=true;
                            return;
                        }
                        CommunityInfo.DataBean data = communityInfo.getData();
                        if (data==null) {
                            isLoading=true;
                            return;
                        }
                        List<CommunityInfo.DataBean.ListBean> dataBeanList = data.getList();
                        // A page shorter than ten is treated as the last. For example, 7 items are
                        // appended and isLoading stays true, so scrolling requests no more. An
                        // empty page returns before touching the count label or the list.
                        if (dataBeanList.size()<10) isLoading=true;
                        if (dataBeanList.size()<=0)return;
                        binding.countComment.setText("共"+data.getTotal()+"条评论");
                        // CommentView converts the server items into adapter rows, and the adapter
                        // receives the whole accumulated list each time, not just the new page.
                        List<CommentSecondBean> commentSecondBeans = commentView.toCommentSecondBeans(dataBeanList);
                        list.addAll(commentSecondBeans);
                        adapter.setNotifyDataCommentList(list);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // A failure reopens loading, so a later scroll can request again.
                        isLoading=false;
                    }
                });
    }

    /**
     * Sets a new banner adapter on each getData call. A tap opens ImageActivity with the full url
     * list and the tapped position.
     */
    private void setImage(List<String> imageUrls) {
        binding.banner.setAdapter(new BannerImageAdapter<String>(imageUrls) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                GlideUtils.loadImage(SquareActivity.this, data, holder.imageView);
            }
        });
        binding.banner.setIndicator(new CircleIndicator(this),true);
        binding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                Intent intent = new Intent(SquareActivity.this, ImageActivity.class);
                // putStringArrayListExtra needs an ArrayList, so this cast requires parseImageUrls
                // to return one.
                intent.putStringArrayListExtra("image", (ArrayList<String>) imageUrls);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        binding.banner.start();
    }

    /**
     * CommentView calls this after feeding, and refetching the post picks up the new counts from
     * the server.
     */
    @Override
    public void feedClick() {
        getData();
    }

    @Override
    public ActivitySquareLayoutBinding getViewBinding() {
        return ActivitySquareLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        binding.exitBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SquareActivity.this, HomepageActivity.class);
                intent.putExtra("userId",userId);
                startActivity(intent);
            }
        });
        // page comes from the scroll listener; isLoading is checked here and again inside
        // getMsgList.
        binding.recyclerComment.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (isLoading)return;
                getMsgList(page);
            }
        });
        commentView.setOnUpDateCommentList(new CommentView.OnUpDateCommentList() {
            @Override
            public void onUpdateList(String uId) {
                // After a comment is posted the list restarts at page 1. isLoading is reset first,
                // or the guard in getMsgList would drop the reload once the last page had been
                // reached.
                isLoading=false;
                list.clear();
                getMsgList(1);
            }
        });
        commentView.setOnLikeClick(new CommentView.OnLikeClick() {
            @Override
            public void onClickLike(boolean isLike) {
                // The count changes locally instead of being refetched: for example, 12 becomes 13
                // on like and returns to 12 on unlike.
                SquareActivity.this.isLike = isLike;
                if (SquareActivity.this.isLike){
                    favouriteNum+=1;
                    binding.likeCount.setText(""+favouriteNum);
                   binding.likeStatus.setImageResource(R.drawable.select_like);
                } else {
                    favouriteNum-=1;
                    binding.likeCount.setText(""+favouriteNum);
                   binding.likeStatus.setImageResource(R.drawable.like);
                }
            }
        });
        commentView.setFollowClick(new CommentView.onFollowClick() {
            @Override
            public void onFollowClick(boolean isFollow) {
                // Only the label changes; the button's visibility from getData is kept.
                SquareActivity.this.isFollow=isFollow;
                if (SquareActivity.this.isFollow){
                  binding.guanzhu.setText("已关注");
                } else binding.guanzhu.setText("关注TA");
            }
        });
        commentView.setFeedClick(this);
        binding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SquareActivity.this, ReportCommunityActivity.class);
                // communityMsgId is null if the post has not loaded yet.
                intent.putExtra("communityMsgId",communityMsgId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
        // commentView must exist before initData installs its callbacks.
        commentView = new CommentView(this);
        id = getIntent().getStringExtra("id");
        head = getIntent().getStringExtra("head");
        name = getIntent().getStringExtra("name");
        GlideUtils.loadCircleImage(this,head,binding.head);
        binding.name.setText(name);
        // Both requests start here, before the adapter and layout manager below are created.
        getData();
        getMsgList(1);

        adapter = new CommentAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerComment.setLayoutManager(layoutManager);
        binding.recyclerComment.addItemDecoration(new VerticalSpaceItemDecoration(20,0));
        binding.recyclerComment.setAdapter(adapter);
        adapter.setOnItemClick(this);
        binding.commentBtn.setOnClickListener(this);
        binding.energyBtn.setOnClickListener(this);
        binding.guanzhu.setOnClickListener(this);
        binding.likeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.commentBtn:
                // An empty second argument is passed here, while the reply handlers below pass a
                // comment id.
                commentView.showCommentDialog(id,"");
                break;
            case R.id.likeBtn:
                // The current isLike is passed in, and the new state comes back through
                // onClickLike set in initData.
                commentView.like(userId,isLike,true);
                break;
            case R.id.energyBtn:
                commentView.feed(userId,v);
                break;
            case R.id.guanzhu:
                // The current isFollow is passed in, and the result comes back through
                // onFollowClick set in initData.
                commentView.follow(userId,isFollow);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner is destroyed with the screen when the binding still holds it.
        if (binding.banner!=null) binding.banner.destroy();
    }

    @Override
    public void onItemLeveClick(int position) {
        // position indexes list, the same list handed to the adapter, so positions line up.
        CommentSecondBean commentSecondBean = list.get(position);
        commentView.secondLevelComments(commentSecondBean);
    }

    @Override
    public void onItemLeveUser(ChildrenBean bean) {
        // Replies to a child comment, keyed by the child's message id and own id.
        commentView.showCommentDialog(bean.getMsgId(),bean.getId());
    }

    @Override
    public void onItemSendCommentClick(int position) {
        // position indexes list, the same list the adapter displays.
        CommentSecondBean commentSecondBean = list.get(position);
        commentView.showCommentDialog(commentSecondBean.getMsgId(),commentSecondBean.getId());
    }
}
