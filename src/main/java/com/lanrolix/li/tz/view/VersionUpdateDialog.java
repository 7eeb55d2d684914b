/*
 * Shows a new version's title and notes and passes both button taps to the base dialog's callback.
 * Confirming does not dismiss, so the dialog stays up while a caller feeds download progress
 * through updateDownState. setVersion and setContent must be called before the view is built,
 * because initView reads them only once.
 */
package com.lanrolix.li.tz.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrolix.li.tz.R;

/**
 * 版本更新弹框：点“立即更新”后留在屏幕上显示下载进度
 */
public class VersionUpdateDialog extends BaseDialog {
    /**
     * Download states are compared by order in updateDownState: any value at or above
     * DOWN_STATE_DONE counts as finished.
     */
    public static final int DOWN_STATE_START = 0;
    public static final int DOWN_STATE_DOING = 1;
    public static final int DOWN_STATE_DONE = 2;
    public static final int DOWN_STATE_FAIL = 3;

    private String content;
    private String version;
    private ProgressBar progressBar;
    private TextView stateTv;
    private TextView updateBtn;

    public void setContent(String content) {
        this.content = content;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    protected void initView(View view) {
        setText(view, R.id.tv_dialog_title, "发现新版本 V" + version);
        setText(view, R.id.tv_dialog_content, content);
        progressBar = view.findViewById(R.id.pb_dialog_progress);
        stateTv = view.findViewById(R.id.tv_dialog_state);
        setText(view, R.id.bt_dialog_cancel, "稍后再说").setOnClickListener(v -> {
            callback.onClickCancel();
            dismiss();
        });
        updateBtn = setText(view, R.id.bt_dialog_confirm, "立即更新");
        // The confirm tap passes null and leaves dismissal to the handler, which is what keeps the
        // dialog open for progress.
        updateBtn.setOnClickListener(v -> callback.onClickConfirm(null));
    }

    /**
     * 在主线程调用；下载中按钮不可点，完成或失败后可再点
     */
    public void updateDownState(int percent, int state) {
        // progressBar, stateTv and updateBtn are assigned in initView, so this must only run after
        // the view has been created.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(percent);
        stateTv.setVisibility(View.VISIBLE);
        // Any state other than the first three, including an unknown value, shows the failure
        // text.
        stateTv.setText(state == DOWN_STATE_START ? "开始下载"
                : state == DOWN_STATE_DOING ? "下载中 " + percent + "%"
                : state == DOWN_STATE_DONE ? "下载完成" : "下载失败");
        // With state >= 2, DONE and FAIL enable the button again, while START and DOING keep it
        // disabled.
        updateBtn.setEnabled(state >= DOWN_STATE_DONE);
    }
}
