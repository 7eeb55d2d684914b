/*
 * One column of the table shown by StorePermissionAdapter. getItemType selects header rendering
 * (1) or package rendering (2), titles lists the column's cells from top to bottom, and costId is
 * what the adapter compares with the selected id.
 */
package com.lanrolix.li.tz.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 权限表格的一列：类型 1 为表头，类型 2 为一个套餐
 */
public class CustomServicePowerBean implements MultiItemEntity {
    private int itemType;
    /**
     * Must be non-null by the time the column is bound, since the adapter loops over it without a
     * check.
     */
    private List<String> titles;
    private String costId;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public String getCostId() {
        return costId;
    }

    public void setCostId(String costId) {
        this.costId = costId;
    }
}
