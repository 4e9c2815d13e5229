/*
 * Shows the user's energy-bean records as a paged list with a type filter. getData posts a page
 * request and, on success, appends the rows (or replaces them for page 1) in list and refreshes
 * the adapter. The scroll listener asks for the next page, and the filter popup sets type and
 * restarts from page 1. The isLoading flag is shared by all three: it blocks a second request
 * while one is pending and stays true once the server signals no more rows. Replies that come back
 * after the filter changed are ignored, using the type captured when the request was sent.
 */
package com.selnorel.motion.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ActivityEnergyBinding;
import com.google.gson.Gson;
import com.selnorel.motion.R;
import com.selnorel.motion.adapter.EnergyAdapter;
import com.selnorel.motion.adapter.EnergyListAdapter;
import com.selnorel.motion.bean.EnergyInfo;
import com.selnorel.motion.bean.EnergyListBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseActivity;
import com.selnorel.motion.utils.CustomPopupWindow;
import com.selnorel.motion.utils.EndlessRecyclerViewScrollListener;
import com.selnorel.motion.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class EnergyActivity extends BaseActivity<ActivityEnergyBinding> {

    private EnergyListAdapter adapter;
    private List<EnergyListBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Record type sent with every request; it is 0 until a filter is chosen, matching the popup's
     * default "全部" entry.
     */
    private int type;
    private LinearLayoutManager manager;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * True while a request is pending and also once the last page has arrived; getData does
     * nothing while it is set.
     */
    private boolean isLoading = false;

    @Override
    public ActivityEnergyBinding getViewBinding() {
        return ActivityEnergyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        getData(1);
        // manager must exist before initData, which builds the scroll listener around it; onCreate
        // calls initView first.
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new EnergyListAdapter(this);
        binding.recycler.setAdapter(adapter);
        binding.recycler.setLayoutManager(manager);

    }

    private void getData(int page) {
        if (isLoading)
            return;
        isLoading = true;
        // Captured so the callbacks can tell whether the filter changed while this request was in
        // flight.
        int sentType = type;
        OkHttpUtils.getInstance().postJson("/api/app/energyBean/pageGetEnergyBeanRecordList")
                .addParam("pageIndex", page)
                .addParam("pageSize", 20)
                .addParam("type", type)
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onError(String errorMsg) {
                        // An answer for a filter no longer chosen is dropped: the new filter's
                        // request owns the list and isLoading.
                        if (sentType != type) return;
                        // Clearing the flag lets the next scroll retry the same page.
                        isLoading = false;
                    }

                    @Override
                    public void onSuccess(String data) {
                        if (sentType != type) return;
                        isLoading = false;
                        EnergyListBean energyListBean = new Gson().fromJson(data, EnergyListBean.class);
                        if (energyListBean == null) {
                            // A null body, data or list marks the end of the list, so scrolling
                            // stops requesting.
                            isLoading = true;
                            return;
                        }
                        EnergyListBean.DataBean dataBean = energyListBean.getData();
                        if (dataBean == null || dataBean.getList() == null) {
                            isLoading = true;
                            return;
                        }
                        List<EnergyListBean.DataBean.ListBean> dataBeanList = dataBean.getList();
                        // A short page is the last one, so isLoading stays true and onLoadMore
                        // stops. Example: 13 rows on page 1 replace the list and end paging.
                        if (dataBeanList.size() < 20)
                            isLoading = true;
                        // Page 1 replaces the rows, which a filter change relies on to drop the
                        // previous type's records.
                        if (page == 1)
                            list.clear();
                        list.addAll(dataBeanList);
                        adapter.setNotifyDataSetChanged(list);

                    }
                });
    }

    @Override
    public void initData() {

        binding.filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomPopupWindow customPopupWindow = new CustomPopupWindow(EnergyActivity.this, R.layout.layout_energy_type, v, false);
                View contentView = customPopupWindow.getContentView();
                RecyclerView recycler = contentView.findViewById(R.id.recycler);
                View back = contentView.findViewById(R.id.back);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customPopupWindow.dismiss();
                    }
                });
                // The popup and its item list are rebuilt on each click, so each opening starts
                // with the "全部" entry marked, whatever type is active.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(EnergyActivity.this, 3);
                EnergyAdapter energyAdapter = new EnergyAdapter(EnergyActivity.this);
                List<EnergyInfo> items = new ArrayList<>();
                // Each entry's third argument is the type code sent to the server; the entries are
                // not in code order (2 comes before 1).
                items.add(new EnergyInfo("全部", true, 0));
                items.add(new EnergyInfo("提现记录", false, 2));
                items.add(new EnergyInfo("充值记录", false, 1));
                items.add(new EnergyInfo("投喂记录", false, 3));
                items.add(new EnergyInfo("被投喂记录", false, 4));
                recycler.setLayoutManager(gridLayoutManager);
                recycler.setAdapter(energyAdapter);

                int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.energy_dimen);
                recycler.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, true));
                energyAdapter.setNotifyDataSetChanged(items);
                energyAdapter.setOnItemClick(new EnergyAdapter.onItemClick() {
                    @Override
                    public void onItemClick(int where) {
                        EnergyInfo energyInfo = items.get(where);
                        type = energyInfo.getType();
                        customPopupWindow.dismiss();
                        // Clearing isLoading lets the page-1 request go out even if a request is
                        // pending or paging had ended; resetState restarts the scroll listener's
                        // own count.
                        isLoading = false;
                        scrollListener.resetState();
                        getData(1);
                    }
                });
                customPopupWindow.show();
            }
        });
        // The listener is kept in a field so the filter popup can reset it.
        binding.recycler.addOnScrollListener(scrollListener = new EndlessRecyclerViewScrollListener(manager) {

            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (isLoading)
                    return;
                // The next page follows the rows held: the listener's count restarts at 0 after a filter.
                getData(list.size() / 20 + 1);
            }
        });
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EnergyActivity.this, PlayActivity.class));
            }
        });

    }
}
