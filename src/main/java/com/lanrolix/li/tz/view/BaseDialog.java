/*
 * DialogFragment base that inflates dialog_common and lets each subclass fill it in initView; all
 * subclasses share one callback set through setDialogCallback.
 */
package com.lanrolix.li.tz.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanrolix.li.tz.R;
import com.lanrolix.li.tz.callback.DialogActionCallback;

/**
 * 弹框基类：内容来自 dialog_common，子类在 initView 中只填写用到的部分
 */
public abstract class BaseDialog extends DialogFragment {
    /**
     * Subclasses call it from button handlers without a null check, so it must be set before a
     * button is tapped.
     */
    protected DialogActionCallback callback;

    public BaseDialog() {
        // Theme 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    public void show(FragmentManager manager) {
        // The simple class name becomes the fragment tag.
        show(manager, getClass().getSimpleName());
    }

    public void setDialogCallback(DialogActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common, container, false);
        initView(view);
        return view;
    }

    protected abstract void initView(View view);

    /**
     * 设置文字并显示该控件（按钮也是 TextView）
     */
    protected TextView setText(View root, int id, CharSequence text) {
        TextView textView = root.findViewById(id);
        textView.setText(text);
        // Visibility is forced on, so views not passed through here keep whatever visibility the
        // layout gives them.
        textView.setVisibility(View.VISIBLE);
        return textView;
    }
}
