/*
 * Fills the common dialog with a title and a single button.
 */
package com.lanrolix.li.tz.view;

import android.view.View;

import com.lanrolix.li.tz.R;

/**
 * 发布入口弹框（本程序中没有可发布的页面，只有标题和关闭按钮）
 */
public class IssueEntranceDialog extends BaseDialog {

    @Override
    protected void initView(View view) {
        setText(view, R.id.tv_dialog_title, "发布");
        setText(view, R.id.bt_dialog_confirm, "关闭").setOnClickListener(v -> {
            // The only button reports cancel, not confirm, before it closes the dialog.
            callback.onClickCancel();
            dismiss();
        });
    }
}
