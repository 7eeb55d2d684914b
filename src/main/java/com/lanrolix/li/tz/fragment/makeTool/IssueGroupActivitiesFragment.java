/*
 * Fragment that only supplies a constant string through its title() override.
 */
package com.lanrolix.li.tz.fragment.makeTool;

import com.lanrolix.li.tz.base.TitleFragment;

/**
 * 发起团装（本程序中只显示标题）
 */
public class IssueGroupActivitiesFragment extends TitleFragment {

    @Override
    protected String title() {
        return "发起团装";
    }
}
