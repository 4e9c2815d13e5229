/*
 * Lists the current user's fans page by page and lets a tap remove the relation with that user.
 * getData fetches 20 rows per page and appends them to list, which the adapter shows; the scroll
 * listener passes its own page number to getData. isLoading blocks overlapping requests and stays
 * true once a short or missing page arrives, so paging stops there. A tap sends removeRelation
 * with the row's id behind a loading dialog, and the row is dropped only when the reply's data
 * field is true.
 */
package com.selnorel.motion.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ActivityFansBinding;
import com.google.gson.Gson;
import com.selnorel.motion.adapter.FansAdapter;
import com.selnorel.motion.bean.OtherFansBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseActivity;
import com.selnorel.motion.utils.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FansActivity extends BaseActivity<ActivityFansBinding> {

    private Gson gson = new Gson();
    private FansAdapter fansAdapter;
    private List<OtherFansBean.DataBean.ListBean> list = new ArrayList<>();
    private LinearLayoutManager manager;
    /**
     * Set while a request is pending and left set after the last page; it is cleared by onError
     * and by a full page of 20.
     */
    private boolean isLoading = false;

    @Override
    public ActivityFansBinding getViewBinding() {
        return ActivityFansBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        getData(1);
        // The adapter must exist before initData, which registers the item click on it; onCreate
        // runs initView first.
        fansAdapter = new FansAdapter(this);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.setLayoutManager(manager);
        binding.recycler.setAdapter(fansAdapter);
    }

    private void getData(int page) {
        if (isLoading)
            return;
        isLoading = true;
        OkHttpUtils.getInstance().get("/api/app/user/getFansList")
                .addParam("pageIndex", page + "")
                .addParam("pageSize", "20")
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onError(String errorMsg) {
                        // Cleared so a later scroll can retry the same page.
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
                        // Example: 7 rows end paging with isLoading true, yet they are still
                        // appended below; an empty list ends paging without touching the adapter.
                        if (listBeanList.size() < 20)
                            isLoading = true;
                        if (listBeanList.size() <= 0)
                            return;
                        list.addAll(listBeanList);
                        fansAdapter.setNotifyDataSetChanged(list);
                    }
                });
    }

    @Override
    public void initData() {

        fansAdapter.setOnItemClick(new FansAdapter.onItemClick() {
            @Override
            public void onItemClick(int where) {
                // where is the tapped position; the row is read now, so its id is what the request
                // sends.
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
                                    // get throws JSONException when the key is missing, and the
                                    // catch below only logs it; a value that is not a Boolean,
                                    // such as a JSON null, leaves the list as is.
                                    Object dataValue = jsonObject.get("data");
                                    if (dataValue instanceof Boolean) {
                                        Boolean removed = (Boolean) dataValue;
                                        if (removed) {
                                            // Removing by index shifts the later rows up, so
                                            // notifyDataSetChanged redraws every row.
                                            list.remove(where);
                                            fansAdapter.notifyDataSetChanged();
                                        }
                                    }


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            }
        });
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.recycler.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager) {

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                if (isLoading)
                    return;
                // page is the scroll listener's own number, passed through unchanged.
                getData(page);

            }
        });

    }
}
