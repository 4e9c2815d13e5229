/*
 * Shows a paged list of chat messages for one receiver id taken from the launching intent, asking
 * for ten items per request and appending each page as the user scrolls. initView sets up the
 * RecyclerView and requests page 1, and the endless-scroll listener requests the pages after it.
 * Both paths share the isLoading flag. It blocks overlapping requests, and once a reply has fewer
 * than ten items or a null body, data or list, it stays true so no later page is requested while
 * the screen is open.
 */
package com.selnorel.motion.ui.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ActiivitySystemBinding;
import com.example.mylibrary.BaseActivity;
import com.google.gson.Gson;
import com.selnorel.motion.adapter.SystemAdapter;
import com.selnorel.motion.bean.MessageUserBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.utils.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SystemMessageActivity extends BaseActivity<ActiivitySystemBinding> {
    private String receiveId;
    private SystemAdapter adapter;
    /**
     * Holds every page received so far, in display order. The adapter is given this whole list
     * after each page.
     */
    private List<MessageUserBean.DataBean.ListBean> dataList=new ArrayList<>();
    @Override
    public ActiivitySystemBinding getViewBinding() {
        return ActiivitySystemBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // A missing or empty extra falls back to "0", so the request always carries a receivedId
        // value.
        receiveId = getIntent().getStringExtra("receiveId");
        if (TextUtils.isEmpty(receiveId)) {
            receiveId = "0";
        }
        adapter = new SystemAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recycler.setAdapter(adapter);
        binding.recycler.setLayoutManager(layoutManager);
        // Page 1 is requested directly because the scroll listener only calls onLoadMore as the
        // user nears the end of the list.
        getData(1);
        binding.recycler.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (isLoading) {
                    return;
                }
                getData(page);
            }
        });
    }

    /**
     * Set before a request goes out and cleared in both callbacks. onSuccess sets it back to true
     * when paging should stop, which is why an error allows a retry but a short page does not.
     */
    private boolean isLoading;

    private void getData(int page) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        OkHttpUtils.getInstance().get("/api/app/user/getChatMsgList")
                .addParam("pageIndex", page + "")
                .addParam("pageSize", "10")
                .addParam("receivedId", receiveId)
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onError(String error) {
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Cleared first so that a full, well-formed page leaves the next request
                        // open.
                        isLoading = false;
                        MessageUserBean messageUserBean = new Gson().fromJson(data, MessageUserBean.class);
                        if (messageUserBean == null) {
                            isLoading = true;
                            return;
                        }
                        MessageUserBean.DataBean dataBean = messageUserBean.getData();
                        if (dataBean == null) {
                            isLoading = true;
                            return;
                        }
                        dataBean.getOtherInfo();
                        List<MessageUserBean.DataBean.ListBean> list = dataBean.getList();
                        if (list == null) {
                            isLoading = true;
                            return;
                        } else {
                            // a short page means there is nothing more to load
                            if (list.size() < 10) {
                                isLoading = true;
                            }
                        }
                        // Each page is reversed on its own before it is appended. Pages [a, b, c]
                        // and then [d, e, f] end up as [c, b, a, f, e, d].
                        Collections.reverse(list);
                        dataList.addAll(list);
                        adapter.setNotifyDataSetChanged(dataList);

                    }
                });
    }
}
