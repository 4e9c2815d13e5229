/*
 * Abstract scroll listener for a StaggeredGridLayoutManager that calls onLoadMore with the next
 * page number when the last visible item nears the end of the list. A loading flag blocks further
 * calls until the item count grows, and a shrinking count or resetState restarts paging.
 */
package com.selnorel.motion.utils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 实现简单的瀑布流分页效果
 */

public abstract class StaggeredRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    private int visibleThreshold = 2;
    private int currentPage = 1;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    private int startingPageIndex = 0;
    private StaggeredGridLayoutManager mLayoutManager;

    public StaggeredRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        // The threshold scales with the column count, so 2 spans give 4 items of look-ahead.
        this.visibleThreshold = layoutManager.getSpanCount() * 2;
    }

    /**
     * Returns the largest of the per-span last positions, because each span ends at a different
     * item.
     */
    private int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = mLayoutManager.getItemCount();

        // 瀑布流布局的时候，因为是交错显示的，所有这里会产生多个结果。
        int[] lastVisibleItemPositions = mLayoutManager.findLastVisibleItemPositions(null);
        if (lastVisibleItemPositions == null || lastVisibleItemPositions.length == 0) {
            return;
        }
        int lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);

        // A smaller count means the data was replaced, so paging restarts; an empty list also
        // waits for the count to grow before loading again.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // With a total of 20 and a threshold of 4, a last visible position of 16 gives 20, which
        // is not above 20, so nothing happens; 17 gives 21 and triggers a load.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            // currentPage starts at 1, so the first load reports page 2; after a reset it restarts
            // from startingPageIndex, which is 0, so the next load reports page 1.
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }
}
