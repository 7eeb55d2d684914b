/*
 * Adds one CheckBox per item to the common dialog body, tracks the checked indexes in insertion
 * order, and returns a copy of them on confirm.
 */
package com.lanrolix.li.tz.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.lanrolix.li.tz.R;
import com.lanrolix.li.tz.bean.GeneralItemBean;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 多选弹框（擅长领域）：确定时回调按勾选顺序排列的索引 LinkedHashSet<Integer>
 */
public class MultipleTextDialog extends BaseDialog {
    private List<GeneralItemBean> itemBeans;
    /**
     * Insertion order follows check order: with defaults {2}, checking 0 gives [2, 0], and
     * unchecking then rechecking 2 moves it to the end.
     */
    private final Set<Integer> selectIndexs = new LinkedHashSet<>();

    public void setItemBeans(List<GeneralItemBean> itemBeans) {
        this.itemBeans = itemBeans;
    }

    /**
     * Call before the dialog is shown, because initView reads this set to pre-check the boxes.
     */
    public void setDefaultSelectIndex(Set<Integer> indexs) {
        selectIndexs.clear();
        selectIndexs.addAll(indexs);
    }

    @Override
    protected void initView(View view) {
        setText(view, R.id.tv_dialog_title, "选择擅长领域");
        LinearLayout body = view.findViewById(R.id.ll_dialog_body);
        // itemBeans must be set before the view is created.
        for (int i = 0; i < itemBeans.size(); i++) {
            // A per-iteration copy, since the lambda cannot capture the changing loop variable i.
            Integer index = i;
            CheckBox checkBox = new CheckBox(view.getContext());
            checkBox.setText(itemBeans.get(i).getTitle());
            checkBox.setChecked(selectIndexs.contains(index));
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectIndexs.add(index);
                } else {
                    selectIndexs.remove(index);
                }
            });
            body.addView(checkBox);
        }
        setText(view, R.id.bt_dialog_cancel, "取消").setOnClickListener(v -> {
            callback.onClickCancel();
            dismiss();
        });
        setText(view, R.id.bt_dialog_confirm, "确定").setOnClickListener(v -> {
            // A copy, so later toggles do not change the set the callback already received.
            callback.onClickConfirm(new LinkedHashSet<>(selectIndexs));
            dismiss();
        });
    }
}
