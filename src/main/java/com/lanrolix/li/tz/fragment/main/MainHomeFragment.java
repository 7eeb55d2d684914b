/*
 * Fragment whose whole body is a title() override returning a constant.
 */
package com.lanrolix.li.tz.fragment.main;

import com.lanrolix.li.tz.base.TitleFragment;

/**
 * 首页（本程序中只显示标题）
 */
public class MainHomeFragment extends TitleFragment {

    @Override
    protected String title() {
        return "首页";
    }
}
