/*
 * Builds one bottom-navigation tab from a layout that holds an icon and a title. It keeps the icon
 * resource ids and the text colours so that every change redraws through setChecked. Each setter
 * stores its value and then replays the current checked state. So initialize and the two colour
 * setters may be called in any order, and the latest values always show.
 */
package com.lanrolix.li.tz.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrolix.li.tz.R;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * 底部导航的一项：图标在上、标题在下，选中时换图标和文字颜色
 */
public class TabBarItem extends BaseTabItem {
    private final ImageView iconIv;
    private final TextView titleTv;
    private int drawable;
    private int checkedDrawable;
    private int defaultColor;
    private int checkedColor;
    private String title;
    private boolean checked;

    public TabBarItem(Context context) {
        this(context, R.layout.view_tab_item);
    }

    /**
     * Package-private so a subclass can inflate its own layout. That layout must contain views
     * with the iv_tab_icon and tv_tab_title ids, or the final view fields are null and the first
     * setter call fails.
     */
    TabBarItem(Context context, int layoutRes) {
        super(context);
        inflate(context, layoutRes, this);
        iconIv = findViewById(R.id.iv_tab_icon);
        titleTv = findViewById(R.id.tv_tab_title);
    }

    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        drawable = drawableRes;
        checkedDrawable = checkedDrawableRes;
        this.title = title;
        titleTv.setText(title);
        setChecked(checked);
    }

    public void setTextDefaultColor(int color) {
        defaultColor = color;
        setChecked(checked);
    }

    public void setTextCheckedColor(int color) {
        checkedColor = color;
        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        // The flag is kept so that initialize and the colour setters can reapply the same state
        // after changing a resource or colour.
        this.checked = checked;
        iconIv.setImageResource(checked ? checkedDrawable : drawable);
        titleTv.setTextColor(checked ? checkedColor : defaultColor);
    }

    @Override
    public String getTitle() {
        return title;
    }
}
