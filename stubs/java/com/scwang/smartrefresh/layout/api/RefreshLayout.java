// Stand-in for the SmartRefreshLayout library (not served): what a refresh listener is handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();

    void finishRefresh(boolean success);

    void finishLoadmore();

    void finishLoadmore(boolean success);

    boolean isRefreshing();
}
