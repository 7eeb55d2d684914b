/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), only 2.x (another package) is served: the layout handed to refresh listeners. */
package com.scwang.smartrefresh.layout.api;

/**
 * Empty here, while SmartRefreshLayout's interface declares the layout's methods, such as
 * finishRefresh.
 */
public interface RefreshLayout {
}
