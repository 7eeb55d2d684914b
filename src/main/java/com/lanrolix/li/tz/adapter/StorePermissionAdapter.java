/*
 * Renders a permission table as vertical columns: each item's titles become stacked cells of fixed
 * height. Header columns show their text as is, while package columns keep row 0 and turn "1" into
 * a tick and any other value into a cross. The id given to setClickId marks one package column as
 * selected; the caller must refresh the list for the highlight to move.
 */
package com.lanrolix.li.tz.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrolix.li.tz.R;
import com.lanrolix.li.tz.bean.CustomServicePowerBean;

import java.util.List;

/**
 * 套餐权限表：每个 bean 是一列，类型 1 为表头列，类型 2 为一个套餐列（"1" 显示 √，其余 ×）
 */
public class StorePermissionAdapter extends BaseMultiItemQuickAdapter<CustomServicePowerBean, BaseViewHolder> {
    private String selectId;

    public StorePermissionAdapter(Context context, List<CustomServicePowerBean> data) {
        super(data);
        addItemType(1, R.layout.item_store_permission);
        // Both types share one layout; the type only changes how convert fills the cells.
        addItemType(2, R.layout.item_store_permission);
    }

    public void setClickId(String costId) {
        selectId = costId;
    }

    public String getSelectId() {
        return selectId;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomServicePowerBean item) {
        LinearLayout column = (LinearLayout) helper.itemView;
        // Cells are rebuilt on every bind because a recycled column may still hold cells from
        // another item of a different length.
        column.removeAllViews();
        boolean header = item.getItemType() == 1;
        // 36 dp converted to pixels; at density 3 this gives 108 px per cell.
        int cellHeight = (int) (36 * mContext.getResources().getDisplayMetrics().density);
        List<String> titles = item.getTitles();
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);
            TextView cell = new TextView(mContext);
            // Row 0 of a package column keeps its text, and later rows map "1" to √ and any other
            // value, null included, to ×.
            cell.setText(header || i == 0 ? title : "1".equals(title) ? "√" : "×");
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(12);
            cell.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_1));
            if (i == 0) {
                cell.setTypeface(Typeface.DEFAULT_BOLD);
            }
            column.addView(cell, LinearLayout.LayoutParams.MATCH_PARENT, cellHeight);
        }
        // Header columns never highlight; because TextUtils.equals treats two nulls as equal, a
        // null selectId matches a package column whose costId is also null.
        boolean selected = !header && TextUtils.equals(item.getCostId(), selectId);
        column.setSelected(selected);
        // Tinted background for the selected column; 0 is fully transparent for all others.
        column.setBackgroundColor(selected ? 0x1A0D61D0 : 0);
    }
}
