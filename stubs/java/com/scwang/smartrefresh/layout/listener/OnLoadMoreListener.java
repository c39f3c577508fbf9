package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.1's load-more listener: called when the list is pulled up at its end.
 */
public interface OnLoadMoreListener {

    /**
     * The RefreshLayout passed in declares no methods in this stub, unlike the library's, which
     * offers finishLoadMore(); cast it to SmartRefreshLayout to end the load.
     */
    void onLoadMore(RefreshLayout refreshLayout);
}
