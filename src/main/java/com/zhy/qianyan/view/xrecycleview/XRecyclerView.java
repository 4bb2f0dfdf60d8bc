/*
 * Wraps whatever adapter is set in WrapAdapter. WrapAdapter puts an empty placeholder row and the
 * added header views ahead of the screen's items, and shifts every position and change notice by
 * headerCount(). Pull-to-refresh is judged from the raw touch Y between down and up, and loading
 * more from the scroll coming to rest with the last row visible. The refreshing and loadingMore
 * flags block a second request until refreshComplete or loadMoreComplete clears them, and a
 * pending refresh also blocks loading more.
 */
package com.zhy.qianyan.view.xrecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with header views above its items, that refreshes when pulled down at its top and asks
 * for more when scrolled to its end; the screen says when each load is complete. The refresh
 * header (empty until pulled) is always the first row, so the screens' rows count from 1 plus the
 * headers they add.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Header rows get view types from this base up: 100000 for the placeholder and 100001 on for
     * added headers. The screen's own view types must stay below this base to be told apart.
     */
    private static final int HEADER_TYPE_BASE = 100000;

    private final List<View> headerViews = new ArrayList<>();
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    /**
     * Raw Y of the current touch-down; -1 when no press is tracked, so an up without a down is
     * ignored.
     */
    private float downY = -1;

    public XRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /** The look of the refresh indicator (a style number of the indicator set). */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // Headers show only after the wrapped adapter reports a full change; headers added before
        // setAdapter appear once it wraps the adapter.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** Redraws the screen's item at the position (below the headers). */
    public void notifyItemChanged(int position) {
        // E.g. with two added headers, item 0 is wrapped row 3.
        getAdapter().notifyItemChanged(position + headerCount());
    }

    /** The rows above the screen's items: the refresh header and the headers added. */
    private int headerCount() {
        return headerViews.size() + 1;
    }

    /** Starts a refresh as a pull would. */
    public void refresh() {
        // A second call while refreshing does nothing until refreshComplete; with no listener, or
        // with pull refresh disabled, no request starts.
        if (pullRefreshEnabled && !refreshing && loadingListener != null) {
            refreshing = true;
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(new WrapAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downY = e.getRawY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && downY >= 0) {
            // A release counts as a pull only when the list is at its top and the finger moved
            // down more than an eighth of the view's height, e.g. over 200 px on a 1600 px list.
            if (!canScrollVertically(-1) && e.getRawY() - downY > getHeight() / 8f) {
                refresh();
            }
            downY = -1;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The last row checked is the wrapped list's, headers included, and the layout manager
        // must be a LinearLayoutManager or a subclass of it.
        if (state == SCROLL_STATE_IDLE && loadingMoreEnabled && !loadingMore && !refreshing && loadingListener != null
                && getLayoutManager() instanceof LinearLayoutManager && getAdapter() != null
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() == getAdapter().getItemCount() - 1) {
            // Set before the call, so a listener that finishes at once can clear it through
            // loadMoreComplete.
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    /** The screen's adapter behind the header views. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> adapter;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter<?> adapter) {
            this.adapter = (Adapter<ViewHolder>) adapter;
            // Forwards the screen's change notices with their positions moved past the header
            // rows.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headerCount(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headerCount(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headerCount(), count);
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // E.g. with one added header, rows 0 and 1 get types 100000 and 100001, and row 2
            // takes the screen's type for its item 0.
            return position < headerCount() ? HEADER_TYPE_BASE + position : adapter.getItemViewType(position - headerCount());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType >= HEADER_TYPE_BASE && viewType < HEADER_TYPE_BASE + headerCount()) {
                // The holder wraps the header view itself; viewType minus the base minus one
                // indexes headerViews, so 100001 is headerViews[0].
                return new ViewHolder(viewType == HEADER_TYPE_BASE ? new View(getContext()) : headerViews.get(viewType - HEADER_TYPE_BASE - 1)) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header rows are not bound, because their holders already hold finished views.
            if (position >= headerCount()) {
                adapter.onBindViewHolder(holder, position - headerCount());
            }
        }

        @Override
        public int getItemCount() {
            return headerCount() + adapter.getItemCount();
        }
    }
}
