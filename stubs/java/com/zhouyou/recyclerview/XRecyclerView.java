/*
 * Stand-in for the recycler view library's XRecyclerView (com.zhouyou.recyclerview, not served by a
 * registry), over androidx RecyclerView: header and footer views around the adapter's rows,
 * pull-to-refresh (drag down from the top past the refresh header's height and let go) and load-more
 * (the list comes to rest showing its last row), both reported through LoadingListener and ended
 * with refreshComplete / loadMoreComplete. The refresh header and the load-more footer are plain
 * text rows; the progress styles are kept but draw nothing else.
 */
package com.zhouyou.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = -1001;
    private static final int TYPE_LOAD_FOOTER = -1002;
    private static final int TYPE_HEADER = -2000;
    private static final int TYPE_FOOTER = -3000;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private final TextView refreshHeader;
    private final TextView loadFooter;
    private final int refreshHeight;
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private Adapter innerAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private int itemsBeforeLoadMore;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private String loadingText = "正在加载...";
    private String noMoreText = "没有更多了";
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        refreshHeader = textRow(context, "下拉刷新");
        refreshHeader.getLayoutParams().height = 0;
        loadFooter = textRow(context, loadingText);
        loadFooter.setVisibility(GONE);
    }

    private TextView textRow(Context context, String text) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.GRAY);
        row.setText(text);
        row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density)));
        return row;
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(wrapAdapter.observer);
        }
        innerAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(wrapAdapter.observer);
        }
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapAdapter.isRow(position) ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        wrapAdapter.notifyDataSetChanged();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
            loadFooter.setVisibility(GONE);
        }
        wrapAdapter.notifyDataSetChanged();
    }

    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    /** The footer's text while more is loading, and after a load that brought nothing. */
    public void setFootViewText(String loading, String noMore) {
        loadingText = loading;
        noMoreText = noMore;
        loadFooter.setText(loading);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        wrapAdapter.notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        wrapAdapter.notifyDataSetChanged();
    }

    /** Ends a refresh, and a load-more too when one is running. */
    public void refreshComplete() {
        refreshing = false;
        refreshHeader.setText("下拉刷新");
        setRefreshHeight(0);
        if (loadingMore) {
            loadMoreComplete();
        }
    }

    public void loadMoreComplete() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        boolean nothingNew = innerAdapter == null || innerAdapter.getItemCount() <= itemsBeforeLoadMore;
        loadFooter.setText(nothingNew ? noMoreText : loadingText);
        loadFooter.setVisibility(nothingNew ? VISIBLE : GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && loadingListener != null && atTop()
                        && (dy > 0 || refreshHeader.getHeight() > 0)) {
                    setRefreshHeight(Math.max(0, refreshHeader.getLayoutParams().height + (int) (dy / 2)));
                    refreshHeader.setText(refreshHeader.getLayoutParams().height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                    if (refreshHeader.getLayoutParams().height > 0) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && loadingListener != null) {
                    if (refreshHeader.getLayoutParams().height >= refreshHeight) {
                        refreshing = true;
                        refreshHeader.setText("正在刷新...");
                        setRefreshHeight(refreshHeight);
                        loadingListener.onRefresh();
                    } else {
                        setRefreshHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean atTop() {
        return refreshHeader.getParent() == this && refreshHeader.getTop() >= 0;
    }

    private void setRefreshHeight(int height) {
        refreshHeader.getLayoutParams().height = height;
        refreshHeader.requestLayout();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingMore || refreshing
                || innerAdapter == null || innerAdapter.getItemCount() == 0) {
            return;
        }
        LayoutManager layout = getLayoutManager();
        // Load-more starts only under a LinearLayoutManager, and so also under a
        // GridLayoutManager, which extends it. Under a StaggeredGridLayoutManager this stub never
        // calls onLoadMore, unlike the library, which also reads the last visible positions of a
        // staggered grid.
        if (layout instanceof LinearLayoutManager
                && ((LinearLayoutManager) layout).findLastVisibleItemPosition() >= wrapAdapter.getItemCount() - 1) {
            loadingMore = true;
            itemsBeforeLoadMore = innerAdapter.getItemCount();
            loadFooter.setText(loadingText);
            loadFooter.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    /** The rows: refresh header, header views, the adapter's rows, footer views, load-more footer. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + leading(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + leading(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        int leading() {
            return (pullRefreshEnabled ? 1 : 0) + headerViews.size();
        }

        int rows() {
            return innerAdapter == null ? 0 : innerAdapter.getItemCount();
        }

        boolean isRow(int position) {
            return position >= leading() && position < leading() + rows();
        }

        @Override
        public int getItemCount() {
            return leading() + rows() + footerViews.size() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (pullRefreshEnabled && position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            int header = position - (pullRefreshEnabled ? 1 : 0);
            if (header < headerViews.size()) {
                return TYPE_HEADER - header;
            }
            int row = position - leading();
            if (row < rows()) {
                return innerAdapter.getItemViewType(row);
            }
            int footer = row - rows();
            if (footer < footerViews.size()) {
                return TYPE_FOOTER - footer;
            }
            return TYPE_LOAD_FOOTER;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View fixed = null;
            if (viewType == TYPE_REFRESH_HEADER) {
                fixed = refreshHeader;
            } else if (viewType == TYPE_LOAD_FOOTER) {
                fixed = loadFooter;
            } else if (viewType <= TYPE_FOOTER && viewType > TYPE_FOOTER - 1000) {
                fixed = footerViews.get(TYPE_FOOTER - viewType);
            } else if (viewType <= TYPE_HEADER && viewType > TYPE_HEADER - 1000) {
                fixed = headerViews.get(TYPE_HEADER - viewType);
            }
            if (fixed == null) {
                return innerAdapter.onCreateViewHolder(parent, viewType);
            }
            if (fixed.getParent() instanceof ViewGroup) {
                ((ViewGroup) fixed.getParent()).removeView(fixed);
            }
            ViewHolder holder = new ViewHolder(fixed) {
            };
            holder.setIsRecyclable(false);
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (isRow(position)) {
                innerAdapter.onBindViewHolder(holder, position - leading());
            }
        }
    }
}
