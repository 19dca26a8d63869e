// Stand-in for SwipeToLoadLayout: a vertical layout of its XML children (header, target, footer); setRefreshing/setLoadingMore(true) fire the listeners.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SwipeToLoadLayout extends LinearLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private volatile boolean refreshing;
    private volatile boolean loadingMore;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    /**
     * Children are simply stacked and shown, header and footer included, and no drag gesture
     * starts a refresh or load; the library keeps the header and footer out of view until a pull.
     */
    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** 只有空闲时才开始刷新，false 只是结束 */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            this.refreshing = false;
        } else if (!this.refreshing && !loadingMore) {
            this.refreshing = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            });
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (!loadingMore) {
            this.loadingMore = false;
        } else if (!refreshing && !this.loadingMore) {
            this.loadingMore = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }
}
