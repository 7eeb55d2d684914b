/*
 * Fragment that only overrides title() to return a constant string.
 */
package com.lanrolix.li.tz.fragment.main;

import com.lanrolix.li.tz.base.TitleFragment;

/**
 * 案例（本程序中只显示标题）
 */
public class MainExampleFragment extends TitleFragment {

    @Override
    protected String title() {
        return "案例";
    }
}
