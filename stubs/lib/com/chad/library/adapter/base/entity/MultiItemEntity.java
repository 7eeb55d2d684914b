/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not usable here: a row's item type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
