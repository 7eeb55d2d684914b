/*
 * Explanation dialog with a fixed title, caller-set text and one button that runs an optional
 * listener and then closes.
 */
package com.lanrolix.li.tz.view;

import android.view.View;

import com.lanrolix.li.tz.R;

/**
 * 权限说明弹框
 */
public class PermissionTipDialog extends BaseDialog {
    private String content;
    private View.OnClickListener confirmListener;

    /**
     * Setters return this so calls can chain before show(); both must run before the view is
     * created.
     */
    public PermissionTipDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public PermissionTipDialog setOnConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
        return this;
    }

    @Override
    protected void initView(View view) {
        setText(view, R.id.tv_dialog_title, "权限说明");
        setText(view, R.id.tv_dialog_content, content);
        setText(view, R.id.bt_dialog_confirm, "我知道了").setOnClickListener(v -> {
            // Without a listener the button only closes the dialog.
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
            dismiss();
        });
    }
}
