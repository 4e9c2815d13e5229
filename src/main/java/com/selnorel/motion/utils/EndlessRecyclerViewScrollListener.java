package com.selnorel.motion.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 实现 RecyclerView 无限滚动（分页加载）的工具类，
 * 当用户滚动至列表末尾一定距离后，自动触发 onLoadMore 回调。
 * 支持 LinearLayoutManager。
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    /** 起始页码，默认为 0 */
    private int startingPageIndex = 0;
    /** 距离末尾多少条时触发加载，默认为 2 */
    private int visibleThreshold = 2;

    /** 当前已加载的页数 */
    private int currentPage = 1;
    /** 上一次数据集合大小 */
    private int previousTotalItemCount = 0;

    /** 是否正在加载 */
    private boolean loading = true;

    /** LayoutManager 实例，负责计算滚动位置 */
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * 构造方法，接收一个 LinearLayoutManager。
     * @param layoutManager 需与 RecyclerView 设置的 LayoutManager 一致
     */
    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.mLinearLayoutManager = layoutManager;
    }

    /**
     * 当滚动事件发生时调用，用于判断是否需要触发加载更多。
     * @param view 当前滚动的 RecyclerView
     * @param dx 水平滚动偏移量
     * @param dy 垂直滚动偏移量
     */
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // 获取当前集合总项数
        final int totalItemCount = mLinearLayoutManager.getItemCount();
        // 获取最后可见项的位置
        int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();

        // 如果集合项数变少，重置状态
        if (totalItemCount < previousTotalItemCount) {
            // A shrink means the data was refreshed. The next onLoadMore reports page 1, because
            // currentPage restarts at 0 and is incremented before the call.
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // 加载完成，更新 loading 状态
        if (loading && (totalItemCount > previousTotalItemCount)) {
            // Only a grown item count ends the pending load. Until it grows, no further load is
            // requested.
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // 当 loading 为 false 且最后可见项接近末尾时，调用 onLoadMore 并切换 loading 状态
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++; // 页码递增
            onLoadMore(currentPage, totalItemCount, view); // 触发加载更多
            loading = true; // 标记为正在加载
        }
    }

    /**
     * 必须由调用者重写，定义如何加载下一页数据。
     * @param page 当前加载的页码
     * @param totalItemsCount 当前数据集合大小
     * @param view 当前的 RecyclerView
     */
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    /**
     * 重置状态：当页面刷新或重新初始化时调用。
     */
    public void resetState() {
        // Restarts at page 0, so the next onLoadMore gets page 1. A new listener starts at 1 and
        // reports page 2 first.
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }
}
