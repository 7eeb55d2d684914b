/*
 * Fragment whose only own behavior is returning a fixed string from title().
 */
package com.lanrolix.li.tz.fragment.main;

import com.lanrolix.li.tz.base.TitleFragment;

/**
 * 活动（本程序中只显示标题）
 */
public class MainActivityFragment extends TitleFragment {

    @Override
    protected String title() {
        return "活动";
    }
}
