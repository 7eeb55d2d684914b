/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), only 2.x (another package) is served. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * SmartRefreshLayout's enum has many more states than these two.
     */
    None, Refreshing
}
