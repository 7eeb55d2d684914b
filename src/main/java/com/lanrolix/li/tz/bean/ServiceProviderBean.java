/*
 * Read-only service-provider list entry whose counts, distance and flags are all strings. goods
 * and caseX each hold ItemBeans, and each item's image sits one level down in a nested FilesBean.
 * No field has a setter, so every field stays null unless filled from outside the class.
 */
package com.lanrolix.li.tz.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 服务商列表项
 */
public class ServiceProviderBean {
    private String user_id;
    private String logo;
    private String name;
    /**
     * Counts are kept as strings, not numbers, so callers must parse them before doing arithmetic.
     */
    private String case_num;
    private String strategy_num;
    private String address;
    private String distance;
    private String is_stick;
    private String auth_status;
    private String tag;
    private List<ItemBean> goods;
    /**
     * Maps the json key "case", a Java keyword that cannot be a field name, onto caseX.
     */
    @SerializedName("case")
    private List<ItemBean> caseX;

    public String getUser_id() {
        return user_id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getCase_num() {
        return case_num;
    }

    public String getStrategy_num() {
        return strategy_num;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getIs_stick() {
        return is_stick;
    }

    public String getAuth_status() {
        return auth_status;
    }

    public String getTag() {
        return tag;
    }

    public List<ItemBean> getGoods() {
        return goods;
    }

    public List<ItemBean> getCaseX() {
        return caseX;
    }

    /**
     * 商品或案例
     */
    public static class ItemBean {
        private String id;
        /**
         * Reading an item's image takes getFiles().getImg(), and files may be null.
         */
        private FilesBean files;

        public String getId() {
            return id;
        }

        public FilesBean getFiles() {
            return files;
        }
    }

    public static class FilesBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
