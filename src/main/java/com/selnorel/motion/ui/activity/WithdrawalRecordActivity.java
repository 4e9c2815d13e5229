/*
 * Shows the user's transfer records, 20 per page, from a server list endpoint, with an optional
 * audit-status or transfer-status filter. initView builds the list and loads page 1.
 * Pull-to-refresh goes back to page 1, and load-more asks for the current pageIndex. A pick in the
 * filter popup sets the two status fields and reloads from page 1. Each answer is merged into
 * records by loadData, which moves pageIndex forward only after a full page.
 */
package com.selnorel.motion.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.motion.databinding.ActivityRecordWithdrawalBinding;
import com.google.gson.Gson;
import com.selnorel.motion.R;
import com.selnorel.motion.adapter.EnergyAdapter;
import com.selnorel.motion.adapter.WithDrawalAdapter;
import com.selnorel.motion.bean.EnergyInfo;
import com.selnorel.motion.bean.WithTransferBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.BaseActivity;
import com.selnorel.motion.utils.CustomPopupWindow;
import com.selnorel.motion.view.GridSpacingItemDecoration;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalRecordActivity extends BaseActivity<ActivityRecordWithdrawalBinding> {

    private WithDrawalAdapter adapter;
    /**
     * Next page to ask for. It starts at 1, goes back to 1 on refresh or a filter pick, and grows
     * only when a page returns 20 or more rows.
     */
    private int pageIndex = 1;
    private int auditStatus = -1;  //[-1全部，0未审核，1审核通过，2审核不通过]
    private int transferStatus = -1; //[-1全部，0未转账，1已转账]

    @Override
    public ActivityRecordWithdrawalBinding getViewBinding() {
        return ActivityRecordWithdrawalBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap, anchored to the filter button, so its items
                // and listener start over every time.
                CustomPopupWindow customPopupWindow = new CustomPopupWindow(WithdrawalRecordActivity.this,
                        R.layout.layout_energy_type, v, false);
                View contentView = customPopupWindow.getContentView();
                RecyclerView recycler = contentView.findViewById(R.id.recycler);
                contentView.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customPopupWindow.dismiss();
                    }
                });
                GridLayoutManager gridLayoutManager = new GridLayoutManager(WithdrawalRecordActivity.this, 3);
                EnergyAdapter energyAdapter = new EnergyAdapter(WithdrawalRecordActivity.this);
                List<EnergyInfo> items = new ArrayList<>();
                // The audit entries and the transfer entries reuse the type values 0 and 1. For
                // that reason onItemClick tells the two groups apart by name, not by type.
                items.add(new EnergyInfo("未审核", true, 0));
                items.add(new EnergyInfo("审核通过", false, 1));
                items.add(new EnergyInfo("审核不通过", false, 2));
                items.add(new EnergyInfo("未转账", false, 0));
                items.add(new EnergyInfo("已转账", false, 1));
                items.add(new EnergyInfo("全部", false, -1));

                recycler.setLayoutManager(gridLayoutManager);
                recycler.setAdapter(energyAdapter);
                int energy_dimen = getResources().getDimensionPixelSize(R.dimen.energy_dimen);
                // The span count of 3 matches the grid manager's 3 columns, so the spacing lines
                // up with the columns.
                recycler.addItemDecoration(new GridSpacingItemDecoration(3, energy_dimen, true));
                energyAdapter.setNotifyDataSetChanged(items);
                energyAdapter.setOnItemClick(new EnergyAdapter.onItemClick() {
                    @Override
                    public void onItemClick(int index) {
                        EnergyInfo energyInfo = items.get(index);
                        String name = energyInfo.getName();
                        // A transfer entry sets auditStatus back to -1, and an audit entry sets
                        // transferStatus back to -1. The all-entry sets both back to -1.
                        if(name.equals("未转账") || name.equals("已转账")){
                            transferStatus = energyInfo.getType();
                            auditStatus = -1;
                        }else if(name.equals("全部")){
                            auditStatus = -1;
                            transferStatus = -1;
                        }else{
                            transferStatus = -1;
                            auditStatus = energyInfo.getType();
                        }
                        customPopupWindow.dismiss();
                        // This resets the page counter and asks for page 1 in one step. A
                        // non-empty first page then clears records, so the rows from the old
                        // filter go away.
                        loadData(pageIndex = 1);
                    }
                });

                customPopupWindow.show();
            }
        });
    }

    @Override
    public void initView() {
        adapter = new WithDrawalAdapter(this);
        binding.recycler.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) ;
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recycler.setLayoutManager(linearLayoutManager);
        // First load of page 1. Both callbacks still call the refresh layout's finish methods,
        // which do nothing when no pull is in progress.
        loadData(pageIndex);


        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // If the last page was short, pageIndex did not move, so the same page is asked
                // for again. Example: page 2 gave 5 rows, so records holds 25 and pageIndex stays
                // 2. Asking for page 2 again clears rows 20 to 24 before the new rows are added.
                loadData(pageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadData(pageIndex);
            }
        });

    }

    /**
     * Holds the rows gathered across pages. It is cleared only when page 1 returns a non-empty
     * list; a later page asked for again replaces the rows it gave before.
     */
    private List<WithTransferBean.DataBean.ListBean> records = new ArrayList<>();

    /**
     * The page is passed in, not read from pageIndex, because the callback checks which page was
     * asked for and pageIndex may have changed by the time the answer arrives.
     */
    private void loadData(int page) {
        OkHttpUtils.RequestBuilder requestBuilder = OkHttpUtils.getInstance()
                .get("/api/app/bs/order/getTransferList")
                .addParam("pageIndex", page + "")
                .addParam("pageSize", "20");
        // A status of -1 is left out of the request, so it filters nothing.
        if(auditStatus!=-1){
            requestBuilder.addParam("auditStatus", auditStatus+"");
        }
        if(transferStatus!=-1){
            requestBuilder.addParam("transferStatus", transferStatus+"");
        }
        requestBuilder.execute(new OkHttpUtils.NetCallBack() {
            @Override
            public void onError(String message) {
                // Both are finished because the request may have come from either a refresh or a
                // load-more.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String response) {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                Gson gson = new Gson();
                WithTransferBean withTransferBean = gson.fromJson(response, WithTransferBean.class);
                // An error answer carries no data and leaves the screen as it was.
                if (withTransferBean.getData() == null) {
                    return;
                }
                List<WithTransferBean.DataBean.ListBean> list = withTransferBean.getData().getList();
                // An empty or missing first page shows the empty placeholder in place of the
                // list; an empty later page changes nothing. records is left as it was.
                if (list != null && list.size() > 0) {
                    // The start offset of page p is (p - 1) * 20. For page 3 that is index 40.
                    if (page == 1) {
                        records.clear();
                    } else if (records.size() > (page - 1) * 20) {
                        // Rows held from an earlier, shorter answer for this page are replaced.
                        records.subList((page - 1) * 20, records.size()).clear();
                    }
                    binding.dataReserve.setVisibility(View.GONE);
                    binding.refreshLayout.setVisibility(View.VISIBLE);
                    // Example: page 1 with 20 rows sets pageIndex to 2. Page 1 with 12 rows leaves
                    // it at 1, so the next load-more asks for page 1 again and replaces the list.
                    if (list.size() >= 20) {
                        pageIndex++;
                    }
                    records.addAll(list);
                    // The whole gathered list is handed over each time, not only the new page.
                    adapter.setNotifyDataSetChanged(records);
                }else if (page == 1){
                    binding.dataReserve.setVisibility(View.VISIBLE);
                    binding.refreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
