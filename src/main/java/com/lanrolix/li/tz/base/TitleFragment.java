/*
 * Inflates the plain layout and writes the subclass's title() into it; no data is loaded, so
 * initData stays empty.
 */
package com.lanrolix.li.tz.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrolix.li.tz.R;

/**
 * 只显示标题的页面
 */
public abstract class TitleFragment extends BaseFragment {

    /**
     * Called once per view creation, from initView.
     */
    protected abstract String title();

    @Override
    protected int initLayout() {
        return R.layout.fragment_plain;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(title());
    }

    @Override
    protected void initData(Context context) {
    }
}
