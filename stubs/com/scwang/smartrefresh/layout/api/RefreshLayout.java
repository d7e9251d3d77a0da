// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served): the 1.x RefreshLayout interface, served by the 2.x kernel.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** The members of the 1.x refresh layout the app calls. */
public interface RefreshLayout {

    /** Starts a refresh as if pulled; the refresh listener is called. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout setDisableContentWhenRefresh(boolean disable);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);
}
