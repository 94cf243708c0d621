// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a footer shown while pulling up and loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
