/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), only 2.x (another package) is
 * served: the pull and the spinner are androidx SwipeRefreshLayout's.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Named in full: the bare name would be SwipeRefreshLayout's own nested OnRefreshListener.
    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        super.setOnRefreshListener(() -> listener.onRefresh(this));
    }

    public RefreshState getState() {
        return isRefreshing() ? RefreshState.Refreshing : RefreshState.None;
    }

    /**
     * success is ignored and nothing is returned, whereas SmartRefreshLayout picks the header's
     * success or failure look from it and returns the layout.
     */
    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }
}
