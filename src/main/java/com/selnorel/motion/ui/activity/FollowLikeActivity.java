/*
 * Lists users tied to the current user by relationType: a follow list when it is 2 and a like list
 * otherwise. A tap removes that relation. getData pages through getOtherFansList ten rows at a
 * time and appends them to list for the adapter; the scroll listener supplies the page number.
 * isLoading blocks overlapping requests and stays true after a short or missing page, which ends
 * paging. Removal sends the row's id to removeRelation behind a loading dialog and drops the row
 * only when the reply's data is true.
 */
package com.selnorel.motion.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ActivityFollowBinding;
import com.google.gson.Gson;
import com.selnorel.motion.adapter.FollowAdapter;
import com.selnorel.motion.bean.OtherFansBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseActivity;
import com.selnorel.motion.utils.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowLikeActivity extends BaseActivity<ActivityFollowBinding> {
    /**
     * Read from the launching Intent in initView, defaulting to 0; it sets both the title and the
     * relationType parameter of every request.
     */
    private int relationType;
    private Gson gson = new Gson();
    private List<OtherFansBean.DataBean.ListBean> list = new ArrayList<>();
    private boolean isLoading = false;
    private FollowAdapter followAdapter;
    private LinearLayoutManager manager;
    @Override
    public ActivityFollowBinding getViewBinding() {
        return ActivityFollowBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        relationType = getIntent().getIntExtra("relationType", 0);
        // Only 2 gives the follow title; 0, 1 or any other value shows the like title.
        binding.title.setText(relationType == 2 ? "关注" : "喜欢");
        getData(1);
        // followAdapter and manager are created here because initData, which onCreate runs right
        // after, attaches the listeners to them.
        followAdapter = new FollowAdapter(this);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.setLayoutManager(manager);
        binding.recycler.setAdapter(followAdapter);
    }

    /**
     * page is the 1-based page index; pages hold 10 items here, not 20.
     */
    private void getData(int page) {
        if (isLoading)
            return;
        isLoading = true;
        OkHttpUtils.getInstance().get("/api/app/user/getOtherFansList")
                .addParam("pageIndex", page + "")
                .addParam("pageSize", "10")
                .addParam("relationType", relationType + "")
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onError(String errorMsg) {
                        // Clearing the flag lets the next scroll retry the page.
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(String data) {
                        isLoading = false;
                        OtherFansBean otherFansBean = gson.fromJson(data, OtherFansBean.class);
                        if (otherFansBean == null) {
                            isLoading = true;
                            return;
                        }
                        OtherFansBean.DataBean dataBean = otherFansBean.getData();
                        if (dataBean == null) {
                            isLoading = true;
                            return;
                        }
                        List<OtherFansBean.DataBean.ListBean> listBeanList = dataBean.getList();
                        if (listBeanList == null) {
                            isLoading = true;
                            return;
                        }
                        // Fewer than 10 rows marks the last page. Example: 4 rows are still
                        // appended, but isLoading stays true, so onLoadMore returns; 10 rows leave
                        // it false for the next page.
                        if (listBeanList.size() < 10)
                            isLoading = true;
                        // An empty page neither adds rows nor refreshes the adapter.
                        if (listBeanList.size() <= 0)
                            return;
                        list.addAll(listBeanList);
                        followAdapter.setNotifyDataSetChanged(list);
                    }
                });
    }

    @Override
    public void initData() {
        binding.recycler.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager) {

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (isLoading)
                    return;
                // Passes the listener's page number straight through; the guard above also skips
                // it while a request is pending or after paging has ended.
                getData(page);
            }
        });
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        followAdapter.setOnItemClick(new FollowAdapter.onItemClick() {
            @Override
            public void onItemClick(int where) {
                // The row's id is read at tap time from the tapped position.
                OtherFansBean.DataBean.ListBean listBean = list.get(where);
                showDialog();
                OkHttpUtils.getInstance().get("/api/app/user/removeRelation")
                        .addParam("id", listBean.getId())
                        .execute(new OkHttpUtils.NetCallBack() {
                            @Override
                            public void onError(String errorMsg) {
                                dismiss();
                            }

                            @Override
                            public void onSuccess(String data) {
                                dismiss();
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    // A missing data key throws JSONException, which is only
                                    // logged; a value that is not a Boolean, or is false, leaves
                                    // the row in place.
                                    Object dataValue = jsonObject.get("data");
                                    if (dataValue instanceof Boolean) {
                                        Boolean removed = (Boolean) dataValue;
                                        if (removed) {
                                            // Index removal shifts the later rows up, so the whole
                                            // list is redrawn rather than one item.
                                            list.remove(where);
                                            followAdapter.notifyDataSetChanged();
                                        }
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            }
        });
    }
}
