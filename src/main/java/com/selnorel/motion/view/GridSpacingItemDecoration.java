/*
 * Spaces the cells of a grid RecyclerView from its adapter position alone. The column is the
 * position modulo spanCount, and each cell's left and right insets are fractions of spacing chosen
 * so that the gap between any two neighbouring columns adds up to exactly spacing. includeEdge
 * picks whether the outer edges and the first row's top get spacing too, or the gaps exist only
 * between cells.
 */
package com.selnorel.motion.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // With 3 columns and spacing 30: column 0 gets left 30 and right 10, column 1 gets 20
            // and 20, column 2 gets 10 and 30, so each inner gap is 10 plus 20, which is 30, and
            // both edges are 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Same example without edges: insets 0/20, 10/10 and 20/0 give inner gaps of 30 and no
            // outer space; rows after the first get spacing above.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
