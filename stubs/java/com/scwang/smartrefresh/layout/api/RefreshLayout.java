package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.1's RefreshLayout: the layout as its listeners receive it.
 */
public interface RefreshLayout {
}
