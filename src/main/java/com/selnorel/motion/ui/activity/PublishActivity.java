/*
 * Lists one user's community posts in a two-column staggered grid, loading ten per page as the
 * list scrolls. It also offers an edit mode that deletes posts one at a time. The user id comes
 * from the launching intent and scopes every page request. getCommunity guards itself with
 * isLoading, which also acts as an end-of-data flag: it stays true once a page comes back short or
 * unreadable, so later scroll requests are dropped. Deletion goes through a confirm dialog and
 * removes the item locally only after the server answers with code 200.
 */
package com.selnorel.motion.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.motion.databinding.ActivityPublishBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnorel.motion.R;
import com.selnorel.motion.adapter.SquareAdapter;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.bean.CommunityMsgListBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseActivity;
import com.example.mylibrary.utils.CenterDialog;
import com.selnorel.motion.utils.MMKVUtils;
import com.selnorel.motion.utils.StaggeredRecyclerViewScrollListener;
import com.selnorel.motion.utils.UiUtils;
import com.selnorel.motion.view.VerticalSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PublishActivity extends BaseActivity<ActivityPublishBinding> {

    private SquareAdapter homePageAdapter;
    /**
     * Every loaded post in load order; adapter positions index into it for both delete and open.
     */
    private List<CommunityMsgListBean.ListBean> dataList = new ArrayList<>();
    private StaggeredGridLayoutManager manager;
    private String userId;
    /**
     * True while a page request is in flight, and kept true for good once the last page has
     * arrived, so no further pages load in this activity instance.
     */
    private boolean isLoading;
    /**
     * Flipped by the edit button and passed to the adapter through setPublishDelete each time it
     * changes.
     */
    private boolean isEdit;

    @Override
    public ActivityPublishBinding getViewBinding() {
        return ActivityPublishBinding.inflate(getLayoutInflater());
    }


    /**
     * position is the adapter position at the moment of the tap. It is read again when confirm is
     * pressed and used for removal once the server answers.
     */
    private void showDeleteDialog(int position) {
        CenterDialog centerDialog = new CenterDialog(this, R.layout.delete_title_dialog);
        // Not cancelable, so it closes only through the cancel or confirm button.
        centerDialog.setCancelable(false);
        View view = centerDialog.getContentView();
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                centerDialog.dismiss();
            }
        });
        view.findViewById(R.id.confim).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
                // The endpoint takes a JSON array of ids; here the array always holds exactly one
                // id.
                String id = dataList.get(position).getId();
                ArrayList<String> list = new ArrayList<>();
                list.add(id);
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(list.get(0));
                // The token comes from MMKV and falls back to an empty string when none is stored.
                OkHttpUtils.getInstance().postArray("/api/app/community/batchDelCommunityMsg")
                        .addArray(jsonArray)
                        .addHeader("Authorization", MMKVUtils.getString("token", ""))
                        .execute(new OkHttpUtils.NetCallBack() {
                            @Override
                            public void onError(String errMsg) {
                                dismiss();
                            }

                            @Override
                            public void onSuccess(String json) {
                                dismiss();
                                BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                                int code = baseBean.getCode();
                                // Only code 200 removes the post locally; any other code leaves
                                // the list as it was.
                                if (code == 200) {
                                    dataList.remove(position);
                                    homePageAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                // The confirm dialog closes at once without waiting for the reply; the progress
                // dialog opened above covers the wait.
                centerDialog.dismiss();
            }
        });
        centerDialog.show();
    }

    @Override
    public void initView() {
        // The user whose posts are listed; this id is sent with every page request.
        userId = getIntent().getStringExtra("userId");
        // Page numbers start at 1.
        getCommunity(1);
        homePageAdapter = new SquareAdapter(this);
        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recycler.addItemDecoration(new VerticalSpaceItemDecoration(5, 8));
        binding.recycler.setItemAnimator(null);
        binding.recycler.setAdapter(homePageAdapter);
        binding.recycler.setLayoutManager(manager);

    }

    @Override
    public void initData() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.recycler.addOnScrollListener(new StaggeredRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemCount, RecyclerView view) {
                // Early exit on the same flag that getCommunity checks again itself.
                if (isLoading) return;
                getCommunity(page);
            }
        });


        binding.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the mode, and the button text and colour show which mode comes
                // next: "完成" in red while editing, "编辑" in black otherwise.
                if (!isEdit) {
                    isEdit = true;
                    binding.edit.setText("完成");
                    binding.edit.setTextColor(Color.RED);
                    homePageAdapter.setPublishDelete(isEdit);
                } else {
                    isEdit = false;
                    binding.edit.setText("编辑");
                    binding.edit.setTextColor(Color.BLACK);
                    homePageAdapter.setPublishDelete(isEdit);
                }
            }
        });

        homePageAdapter.setItemClickDelete(new SquareAdapter.OnItemClickDelete() {
            @Override
            public void onItemDelete(int position) {
                showDeleteDialog(position);

            }
        });

        homePageAdapter.setOnItemClickListener(new SquareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position must match dataList, which holds exactly what was handed to the
                // adapter.
                CommunityMsgListBean.ListBean listBean = dataList.get(position);

                // msgType 0 opens the post by its id, with the first image URL of head if any.
                // Every other type opens Videoctivity with the author's user id.
                if (listBean.getMsgType() == 0) {
                    Intent intent = new Intent(PublishActivity.this, SquareActivity.class);
                    intent.putExtra("id", listBean.getId());
                    intent.putExtra("head", UiUtils.firstImageUrl(listBean.getHead()));
                    intent.putExtra("name", listBean.getNickname());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PublishActivity.this, Videoctivity.class);
                    intent.putExtra("id", listBean.getUserId());
                    startActivity(intent);
                }
            }
        });

    }

    private void getCommunity(int pageIndex) {
        // Drops the call while another page is loading or after the end has been reached.
        if (isLoading) return;
        isLoading = true;

        OkHttpUtils.getInstance().postJson("/api/app/community/pageCommunityMsgList")
                .addParam("userId", userId)
                .addParam("pageSize", 10)
                .addParam("pageIndex", pageIndex)
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onError(String errMsg) {
                        // On error the flag clears, so a later scroll event can request again.
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(String json) {
                        isLoading = false;
                        BaseBean<CommunityMsgListBean> baseBean = new Gson().fromJson(json, new TypeToken<BaseBean<CommunityMsgListBean>>() {
                        }.getType());
                        // A missing body, data or list counts as the end: the flag is set back to
                        // true and never cleared, which stops further loads.
                        if (baseBean == null) {
                            isLoading = true;
                            return;
                        }
                        CommunityMsgListBean communityMsgListBean = baseBean.getData();
                        if (communityMsgListBean == null) {
                            isLoading = true;
                            return;
                        }
                        List<CommunityMsgListBean.ListBean> list = communityMsgListBean.getList();
                        if (list == null) {
                            isLoading = true;
                            return;
                        }
                        // A short page marks the end. For example, 7 posts with pageSize 10 sets
                        // the flag and keeps it; exactly 10 leaves it false so the next scroll can
                        // load again.
                        if (list.size() < 10) {
                            isLoading = true;
                        }
                        // An empty page adds nothing, and by the check above it has already ended
                        // loading.
                        if (list.size() <= 0) return;

                        // New posts are appended to dataList, and then the whole list is handed to
                        // the adapter.
                        dataList.addAll(list);
                        homePageAdapter.addData(dataList);
                    }
                });
    }
}
