/*
 * Shows another user's profile page. initView reads the target userId from the intent, starts the
 * profile fetch (getUser_2) and the first page of that user's community posts (getCommunity), and
 * wires the two lists; initData then attaches the click and scroll handlers. Profile data arrives
 * asynchronously into setData, which fills the header and stores imageUrls, followerStatus and
 * blockerStatus for later clicks. The posts grid pages in ten at a time, with isLoading shared
 * between the scroll listener and getCommunity. The follow and chat buttons call the server
 * directly, and a refused chat opens a VIP pay popup whose callback re-fetches the profile.
 */
package com.selnorel.motion.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.example.motion.databinding.ActivityHomepageBinding;
import com.example.mylibrary.utils.GlideUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnorel.motion.R;
import com.selnorel.motion.adapter.HomePageImgAdapter;
import com.selnorel.motion.adapter.SquareAdapter;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.bean.CommunityMsgListBean;
import com.selnorel.motion.bean.UserInfoBean;
import com.selnorel.motion.chat.ChatActivity;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseActivity;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.utils.StaggeredRecyclerViewScrollListener;
import com.selnorel.motion.utils.TimeUtils;
import com.selnorel.motion.utils.UiUtils;
import com.selnorel.motion.view.PayView;
import com.selnorel.motion.view.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomepageActivity extends BaseActivity<ActivityHomepageBinding>{
    private HomePageImgAdapter homePageImgAdapter;
    private String userId;
    private SquareAdapter homePageAdapter;
    private StaggeredGridLayoutManager gridLayoutManager;
    private Gson gson = new Gson();
    /**
     * True while a page request is in flight, and also left true once the server returns a short,
     * empty or unparsable page, which stops any further paging.
     */
    private boolean isLoading;
    /**
     * Index of the profile image last tapped in the thumbnail strip; starts at 0 and is passed to
     * ImageActivity so the viewer opens on that image.
     */
    private int mPosition;
    /**
     * Profile image URLs parsed in setData; null until the profile response arrives.
     */
    private List<String> imageUrls;
    /**
     * Copied from the profile in setData and forwarded unchanged to UserManagementActivity, like
     * followerStatus below.
     */
    private int blockerStatus;
    private int followerStatus;
    /**
     * Every post loaded so far across all pages; item-click positions index into this list.
     */
    private List<CommunityMsgListBean.ListBean> beanList = new ArrayList<>();
    @Override
    public ActivityHomepageBinding getViewBinding() {
        return ActivityHomepageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        binding.exitBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // homePageImgAdapter is created in initView, so initView must have run before this
        // listener is attached. Tapping a thumbnail loads that image into the large header and
        // remembers its index.
        homePageImgAdapter.setOnItemClick(new HomePageImgAdapter.onItemClick() {
            @Override
            public void onItemImageClick(int position) {
                 mPosition = position;
                 GlideUtils.loadImage(HomepageActivity.this,imageUrls.get(position),binding.headBackground);
            }
        });
        binding.headBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer gets the whole URL list plus the remembered index, so it can swipe
                // through every profile image.
                Intent intent = new Intent(HomepageActivity.this,ImageActivity.class);
                intent.putStringArrayListExtra("image", (ArrayList<String>) imageUrls);
                intent.putExtra("position",mPosition);
                startActivity(intent);
            }
        });
        binding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomepageActivity.this, UserManagementActivity.class);
                intent.putExtra("blockerStatus",blockerStatus);
                intent.putExtra("userId",userId);
                intent.putExtra("followerStatus",followerStatus);
                startActivity(intent);
            }
        });
        // gridLayoutManager is also created in initView. The listener supplies the page number,
        // and the isLoading check here and again inside getCommunity skips the call while a
        // request is running or after the last page.
        binding.recyclerSquare.addOnScrollListener(new StaggeredRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if(isLoading) {
                    return;
                }
                getCommunity(page);
            }
        });
        binding.guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
                // Sends relationType 2 with the viewed user's id. Only a boolean true in data
                // hides the follow button and shows a toast; false, non-boolean data or an error
                // just dismisses the progress dialog.
                OkHttpUtils.getInstance().postJson("/api/app/user/relationUser")
                        .addParam("relationType",2)
                        .addParam("relationId",userId)
                        .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            Object data = jsonObject.get("data");
                            if(data instanceof Boolean)  {
                                boolean bo = (boolean) data;
                                if(!bo) {
                                } else {
                                    binding.guanzhu.setVisibility(View.GONE);
                                    Toast.makeText(HomepageActivity.this,"已关注",Toast.LENGTH_SHORT).show();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String e) {
                        dismiss();
                    }
                });
            }
        });
        binding.sendChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the server whether chatting with this user is allowed; only a boolean data
                // value acts, and anything else, including an error, does nothing.
                OkHttpUtils.getInstance().get("/api/app/user/checkCanChat")
                        .addParam("relationId",userId)
                        .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            Object data = jsonObject.get("data");
                            if(data instanceof Boolean)  {
                                boolean bo = (boolean) data;
                                if(bo) {
                                    // The chat screen gets the displayed nickname and the viewed
                                    // user's id as receivedId.
                                    Intent intent = new Intent(HomepageActivity.this,ChatActivity.class);
                                    intent.putExtra("name",binding.name.getText().toString());
                                    intent.putExtra("receivedId",userId);
                                    startActivity(intent);
                                } else {
                                    // Chat refused: open the VIP payment popup anchored on the
                                    // chat button.
                                    showPopuwIndowVip();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String e) {

                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        // Both requests are sent before the adapters are built; their callbacks use the adapters,
        // which are assigned a few lines below.
        userId = getIntent().getStringExtra("userId");
        getUser_2();
        getCommunity(1);
        homePageAdapter = new SquareAdapter(this);
        homePageImgAdapter = new HomePageImgAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Two-column staggered grid for the posts; the horizontal LinearLayoutManager above serves
        // the thumbnail strip.
        gridLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        binding.recyclerImg.setLayoutManager(linearLayoutManager);
        binding.recyclerImg.setAdapter(homePageImgAdapter);
        binding.recyclerSquare.addItemDecoration(new VerticalSpaceItemDecoration(5, 8));
        // With no item animator, no animations run when pages of posts are added.
        binding.recyclerSquare.setItemAnimator(null);
        binding.recyclerSquare.setLayoutManager(gridLayoutManager);
        binding.recyclerSquare.setAdapter(homePageAdapter);

        homePageAdapter.setOnItemClickListener(new SquareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes beanList, which holds the same posts in the same order the
                // adapter was given.
                CommunityMsgListBean.ListBean listBean = beanList.get(position);
                Intent intent = null;
                // msgType 0 opens the post detail with its id, first head image and nickname.
                if(listBean.getMsgType() == 0) {
                    intent = new Intent(HomepageActivity.this,SquareActivity.class);
                    intent.putExtra("id",listBean.getId());
                    // A head field with no URL passes no head.
                    intent.putExtra("head",UiUtils.firstImageUrl(listBean.getHead()));
                    intent.putExtra("name",listBean.getNickname());
                } else {
                    intent = new Intent(HomepageActivity.this, Videoctivity.class);
                    // Other message types open the video screen keyed by the post author's userId,
                    // not by the post id.
                    intent.putExtra("id", listBean.getUserId());
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Fills the header from the fetched profile and saves the image list and relation flags that
     * the click handlers read later. Optional views are only ever made visible here, never hidden
     * again, so a re-fetch after payment can add the member badge but not remove it.
     */
    private void setData(UserInfoBean userInfoBean) {
        binding.name.setText(userInfoBean.getNickname());
        String dateString = TimeUtils.getCurrentDateString("yyyy-MM-dd HH:mm:ss");
        if(!TextUtils.isEmpty(userInfoBean.getVipExpireDate())) {
            // The expiry date is compared with the current time in the same format; a result of 1
            // or 0 shows the member badge, and any other result leaves it untouched.
            int flag = TimeUtils.compareTimeStringsTraditional(userInfoBean.getVipExpireDate(), dateString, "yyyy-MM-dd HH:mm:ss");
            if(flag == 1 || flag == 0) {
                binding.member.setVisibility(View.VISIBLE);
            }
        }
        // The logged-in user's id from local storage; when the viewed profile is one's own, the
        // userMy section is hidden.
        String readUserId = MMKVUtils.getBean("user_info", UserInfoBean.class).getId();
        if(userInfoBean.getId().equals(readUserId)) {
            binding.userMy.setVisibility(View.GONE);
        }

        // Sex 1 (male, as set at profile setup and filtered on 燃信) gets the male icon.
        if(userInfoBean.getSex() == 1) {
            binding.sexImg.setImageDrawable(getResources().getDrawable(R.drawable.sex_man));
        } else {
            binding.sexImg.setImageDrawable(getResources().getDrawable(R.drawable.sex_gril));
        }
        binding.age.setText(userInfoBean.getAge() + "岁");
        String height = userInfoBean.getHeight();
        String weight = userInfoBean.getWeight();
        if(!TextUtils.isEmpty(height)) {
            binding.height.setText("身高：" + height);
            binding.height.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(weight)) {
            binding.weight.setText("体重：" + userInfoBean.getWeight());
            binding.weight.setVisibility(View.VISIBLE);
        }
        String city = userInfoBean.getCity();
        if(!TextUtils.isEmpty(city)) {
            binding.labeled.setText(city);
        }
        binding.bodyStatus.setText(userInfoBean.getFansNum() + "粉丝·共收获" + userInfoBean.getEnergyBeanNum() + "能量豆");
        String introduction = userInfoBean.getIntroduction();
        if(!TextUtils.isEmpty(introduction)) {
            binding.briefView.setVisibility(View.VISIBLE);
            binding.brief.setText(introduction);
        }
       // The head field is parsed into a URL list; the first image fills the header and the full
       // list feeds the thumbnail strip, while an empty list changes neither.
       imageUrls = UiUtils.parseImageUrls(userInfoBean.getHead());
        if(imageUrls.size() > 0) {
            Glide.with(this).load(imageUrls.get(0)).into(binding.headBackground);
            homePageImgAdapter.setNotifyDataSetChanged(imageUrls);
        }
        followerStatus = userInfoBean.getFollowerStatus();
        // Status 1 hides the follow button; any other value leaves it as it is.
        if(followerStatus == 1) {
            binding.guanzhu.setVisibility(View.GONE);
        }
        blockerStatus = userInfoBean.getBlockerStatus();
    }

    /**
     * Loads one page of the viewed user's posts. isLoading is set before the request and cleared
     * only by a full page or an error, so the scroll listener cannot start overlapping requests.
     */
    private void getCommunity(int pageIndex) {
        if(isLoading) {
            return;
        }
        isLoading = true;
        OkHttpUtils.getInstance().postJson("/api/app/community/pageCommunityMsgList")
                .addParam("userId",userId)
                .addParam("pageSize", 10)
                .addParam("pageIndex", pageIndex)
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        isLoading = false;
                        BaseBean<CommunityMsgListBean> baseBean = gson.fromJson(t, new TypeToken<BaseBean<CommunityMsgListBean>>() {
                        }.getType());
                       // A null body, null data or null list leaves isLoading true, which ends
                       // paging for this screen.
                       if(baseBean == null) {
                           isLoading = true;
                           return;
                       }
                        CommunityMsgListBean data = baseBean.getData();
                        if(data == null) {
                            isLoading = true;
                            return;
                        }
                        List<CommunityMsgListBean.ListBean> list = data.getList();
                        if(list == null) {
                            isLoading = true;
                            return;
                        }
                        // With pageSize 10, a page of 7 items sets isLoading true and ends paging,
                        // while a full page of 10 leaves it false so the next scroll can load
                        // again. An empty page also ends paging and adds nothing.
                        if(list.size() < 10) {
                            isLoading = true;
                        }
                       if(list.size() <= 0) {
                            return;
                       }
                        beanList.addAll(list);
                        // The adapter is handed the whole accumulated list, not just this page.
                        homePageAdapter.addData(beanList);
                    }

                    @Override
                    public void onError(String e) {
                        // A failed request clears the flag so a later scroll can retry.
                        isLoading = false;
                    }
                });
    }



    /**
     * Fetches the viewed user's profile and passes it to setData; a null body or null data is
     * ignored, as are errors. Also called again from the VIP popup callback.
     */
    private void getUser_2() {
        OkHttpUtils.getInstance().postJson("/api/app/user/getAppUserInfo")
                .addParam("userId",userId)
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onSuccess(String t) {
                        BaseBean<UserInfoBean> userInfoBean = gson.fromJson(t, new TypeToken<BaseBean<UserInfoBean>>() {
                        }.getType());
                        if (userInfoBean == null) {
                           return;
                        }
                        UserInfoBean data = userInfoBean.getData();
                        if(data == null) {
                            return;
                        }
                        setData(data);
                    }

                    @Override
                    public void onError(String e) {
                    }
                });
    }

    private void showPopuwIndowVip() {
        // PayView is given this screen and the chat button; its vipStatus callback re-fetches the
        // profile so setData can refresh the member badge.
        PayView payView = new PayView(this,binding.sendChat,false);
        payView.setVipStatus(new PayView.onVipStatus() {
            @Override
            public void vipStatus() {
                getUser_2();
            }
        });
    }

}
