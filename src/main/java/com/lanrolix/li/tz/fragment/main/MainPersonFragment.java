/*
 * Fragment that contributes nothing beyond a constant string from title().
 */
package com.lanrolix.li.tz.fragment.main;

import com.lanrolix.li.tz.base.TitleFragment;

/**
 * 我的（本程序中只显示标题）
 */
public class MainPersonFragment extends TitleFragment {

    @Override
    protected String title() {
        return "我的";
    }
}
