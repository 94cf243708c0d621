// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the states of the refresh layout.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * Fewer states than the library, which also has RefreshReleased and LoadReleased.
     */
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish,
    PullUpToLoad, ReleaseToLoad, Loading, LoadFinish
}
