/*
 * Reuses the tab item's checked-state handling with the round layout. After the parent constructor
 * has inflated that layout, it gives the icon view an oval background filled with the color_text_3
 * colour.
 */
package com.lanrolix.li.tz.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.lanrolix.li.tz.R;

/**
 * 底部导航中间的圆形大图标项
 */
public class TabBarRoundItem extends TabBarItem {

    public TabBarRoundItem(Context context) {
        super(context, R.layout.view_tab_round_item);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(ContextCompat.getColor(context, R.color.color_text_3));
        findViewById(R.id.iv_tab_icon).setBackground(background);
    }
}
