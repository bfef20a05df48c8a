/*
 * Keeps one extra header view that is not a child of the list: it is measured in onMeasure, laid
 * out in onLayout and drawn last in dispatchDraw, on top of the rows. The list registers itself as
 * its own scroll listener, so each scroll with items calls refreshHeader. refreshHeader moves the
 * header and asks the listener to rebind it to the first visible group. Because a list has one
 * scroll listener, setting another one from outside would stop this.
 */
package com.velteza.helpmehelpyou.ui.widget.expandable;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose first visible group's header stays pinned at the top while its
 * children scroll under it; the next group's header pushes it up. The header view and its text come
 * from the OnHeaderUpdateListener.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    /**
     * Supplied by the listener; while it is null, all header measuring, layout and drawing is
     * skipped.
     */
    private View mHeaderView;
    private int mHeaderWidth;
    private int mHeaderHeight;
    private OnHeaderUpdateListener mHeaderUpdateListener;

    public PinnedHeaderExpandableListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFadingEdgeLength(0);
        setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        // A listener may give no header (WithdrawalsRecordActivity): the list then pins nothing.
        mHeaderView = listener == null ? null : listener.getPinnedHeader();
        if (mHeaderView == null) {
            mHeaderWidth = mHeaderHeight = 0;
            return;
        }
        if (mHeaderView.getLayoutParams() == null) {
            // A header built without layout params gets match-parent width and wrap-content
            // height, which measureChild reads.
            mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
        // Binds the header to the current first group right away instead of waiting for the first
        // scroll; getPackedPositionGroup gives -1 for an empty list, which skips this.
        int firstVisibleGroupPos = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
        if (firstVisibleGroupPos >= 0) {
            listener.updatePinnedHeader(mHeaderView, firstVisibleGroupPos);
        }
        // Re-measures so the new header gets a size, and redraws it.
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView == null) {
            return;
        }
        // Measured with the list's own specs, so the header can be as wide as the list.
        measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
        mHeaderWidth = mHeaderView.getMeasuredWidth();
        mHeaderHeight = mHeaderView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView == null) {
            return;
        }
        // Keeps the header's current top, which refreshHeader may have moved up, so a relayout
        // does not snap it back to 0.
        int delta = mHeaderView.getTop();
        mHeaderView.layout(0, delta, mHeaderWidth, mHeaderHeight + delta);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the rows so it covers them; skipped while the list has no items.
        if (mHeaderView != null && getCount() > 0) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    /** Moves the pinned header: pushed up by the next group's header, and shows the first group. */
    protected void refreshHeader() {
        if (mHeaderView == null || mHeaderUpdateListener == null) {
            return;
        }
        int firstVisiblePos = getFirstVisiblePosition();
        // The row just after the first visible one shows whether the next group's header has
        // reached the top.
        int pos = firstVisiblePos + 1;
        int firstVisibleGroupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        int group = getPackedPositionGroup(getExpandableListPosition(pos));

        // When that row is the next group's header, its top sets how far to push: with a 60 px
        // header and the row's top at 45, delta = 15 and the header spans −15 to 45.
        if (group == firstVisibleGroupPos + 1) {
            // Child 1 is the second visible row, the same row as pos.
            View view = getChildAt(1);
            if (view == null) {
                return;
            }
            if (view.getTop() <= mHeaderHeight) {
                int delta = mHeaderHeight - view.getTop();
                mHeaderView.layout(0, -delta, mHeaderWidth, mHeaderHeight - delta);
            } else {
                // The next header is still below the pinned one's height, so the pinned header
                // rests at the top.
                mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
            }
        } else {
            // The next row belongs to the same group, so the header stays at the top.
            mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
        }
        if (firstVisibleGroupPos >= 0) {
            mHeaderUpdateListener.updatePinnedHeader(mHeaderView, firstVisibleGroupPos);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list has nothing to pin.
        if (totalItemCount > 0) {
            refreshHeader();
        }
    }

    public interface OnHeaderUpdateListener {
        /** 悬停的组标题视图 */
        View getPinnedHeader();

        /** 按第一个可见的组更新标题 */
        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }
}
