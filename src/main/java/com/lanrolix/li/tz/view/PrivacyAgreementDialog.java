/*
 * Two-button privacy dialog whose title and text switch on update; agreeing reports
 * onClickConfirm(null) and disagreeing reports onClickCancel().
 */
package com.lanrolix.li.tz.view;

import android.view.View;

import com.lanrolix.li.tz.R;

/**
 * 隐私政策弹框（返回键和点击外部不能关闭）
 */
public class PrivacyAgreementDialog extends BaseDialog {
    private boolean update;

    public PrivacyAgreementDialog() {
        // Set in the constructor, so it applies however the dialog is shown later.
        setCancelable(false);
    }

    /**
     * Must be set before the view is created, because initView reads it once.
     */
    public void setUpdate(boolean update) {
        this.update = update;
    }

    @Override
    protected void initView(View view) {
        setText(view, R.id.tv_dialog_title, update ? "隐私政策更新" : "隐私政策");
        setText(view, R.id.tv_dialog_content, update
                ? "我们更新了《隐私政策》，请您仔细阅读并同意更新后的内容后继续使用。"
                : "请您仔细阅读《隐私政策》，同意后开始使用本应用。");
        setText(view, R.id.bt_dialog_cancel, "不同意").setOnClickListener(v -> {
            callback.onClickCancel();
            dismiss();
        });
        setText(view, R.id.bt_dialog_confirm, "同意").setOnClickListener(v -> {
            callback.onClickConfirm(null);
            dismiss();
        });
    }
}
