/*
 * Shows community posts in a two-column staggered grid, loading 10 per request from a server
 * endpoint through pull-to-refresh and load-more. indexPage holds the next page to ask for.
 * Refresh resets it to 1, load-more uses it as it stands, and it grows only after a full page.
 * list gathers posts across pages and is handed whole to the adapter. A tap uses its position in
 * list to open either SquareActivity or Videoctivity.
 */
package com.selnorel.motion.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.motion.databinding.FragmentFindBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnorel.motion.adapter.SquareAdapter;
import com.selnorel.motion.bean.BaseBean;
import com.selnorel.motion.bean.CommunityMsgListBean;
import com.selnorel.motion.http.OkHttpUtils;
import com.selnorel.motion.ui.activity.SquareActivity;
import com.selnorel.motion.ui.activity.Videoctivity;
import com.selnorel.motion.utils.UiUtils;
import com.selnorel.motion.view.VerticalSpaceItemDecoration;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends Fragment implements SquareAdapter.OnItemClickListener {
    private FragmentFindBinding binding;

    private SquareAdapter squareAdapter;

    private List<CommunityMsgListBean.ListBean> list = new ArrayList<>();

    /**
     * Next page to request. It does not move when a page comes back short or empty.
     */
    private int indexPage = 1;

    public FindFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFindBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recycler.setLayoutManager(layoutManager);
        squareAdapter = new SquareAdapter(getContext());
        binding.recycler.addItemDecoration(new VerticalSpaceItemDecoration(5, 8));
        binding.recycler.setAdapter(squareAdapter);
        binding.recycler.setItemAnimator(null);
        squareAdapter.setOnItemClickListener(this);

        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                indexPage = 1;
                loadMoreData(indexPage);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData(indexPage);
            }
        });

        // Page 1 is asked for directly, matching the starting value of indexPage.
        loadMoreData(1);
    }

    /**
     * index is the page that was asked for. The callback uses it to decide whether to clear list,
     * separate from indexPage.
     */
    private void loadMoreData(int index) {
        OkHttpUtils.getInstance()
                .postJson("/api/app/community/pageCommunityMsgList")
                .addParam("pageIndex", index)
                .addParam("pageSize", 10)
                .execute(new OkHttpUtils.NetCallBack() {
                    @Override
                    public void onError(String message) {
                        // Both finish calls are needed because a failure can end either a refresh
                        // or a load-more.
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        // This happens before the body is parsed. So page 1 empties the list and
                        // the grid even when the response carries no data.
                        if (index == 1) {
                            binding.refreshLayout.resetNoMoreData();
                            list.clear();
                            squareAdapter.addData(list);
                        }
                        BaseBean<CommunityMsgListBean> baseBean = gson.fromJson(response, new TypeToken<BaseBean<CommunityMsgListBean>>() {
                        }.getType());
                        // Finished before the checks: an answer without posts ends the pull too.
                        binding.refreshLayout.finishRefresh();
                        binding.refreshLayout.finishLoadMore();
                        if (baseBean == null) {
                            return;
                        }
                        CommunityMsgListBean typeListBean = baseBean.getData();
                        if (typeListBean == null) {
                            return;
                        }
                        List<CommunityMsgListBean.ListBean> listBeans = typeListBean.getList();
                        if (listBeans != null && listBeans.size() > 0) {
                            // The adapter is given the whole gathered list, so it holds the same
                            // items, in the same order, that onItemClick reads.
                            list.addAll(listBeans);
                            squareAdapter.addData(list);

                            // Example: a page with 7 of 10 posts marks the end, and load-more
                            // stays off until a successful page-1 answer calls resetNoMoreData. A
                            // page with exactly 10 moves indexPage on.
                            if (listBeans.size() >= 10) {
                                indexPage++;
                            } else {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData();
                                binding.refreshLayout.finishRefreshWithNoMoreData();
                            }
                        }

                    }
                });

    }

    @Override
    public void onItemClick(int position) {
        // position comes from the adapter. It matches list because the adapter was last given this
        // same list.
        CommunityMsgListBean.ListBean listBean = list.get(position);
        int msgType = listBean.getMsgType();
        Intent intent;
        String key = "id";
        String value;
        // msgType 0 opens SquareActivity with id, head, and the nickname under "name". Any other
        // value opens Videoctivity with only the userId, under the default key "id".
        if(msgType == 0){
            intent = new Intent(getContext(), SquareActivity.class);
            intent.putExtra("id", listBean.getId());
            // Only the first URL parsed from the head field is passed, or none.
            intent.putExtra("head", UiUtils.firstImageUrl(listBean.getHead()));
            value = listBean.getNickname();
            key = "name";
        }else{
            intent = new Intent(getContext(), Videoctivity.class);
            value = listBean.getUserId();
        }
        // key and value were chosen by the branch above, so this one call adds the extra that
        // differs between the two screens.
        intent.putExtra(key, value);
        startActivity(intent);
    }
}
