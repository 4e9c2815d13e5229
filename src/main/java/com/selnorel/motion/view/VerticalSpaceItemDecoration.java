/*
 * Adds fixed pixel gaps around each RecyclerView item: a bottom gap and equal left and right
 * insets, with no top offset.
 */
package com.selnorel.motion.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int verticalSpace;
    private int horizontalSpace;

    /**
     * Spaces in pixels: verticalSpace below every item, horizontalSpace on each side.
     */
    public VerticalSpaceItemDecoration(int verticalSpace, int horizontalSpace) {
        this.verticalSpace = verticalSpace;
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // With no top offset the first item touches the list's top, and a verticalSpace of 16 puts
        // 16 px between rows and after the last one.
        outRect.bottom = verticalSpace;
        outRect.left = horizontalSpace;
        outRect.right = horizontalSpace;
    }
}
