package com.lanrolix.li.tz.activity;

import com.lanrolix.li.tz.base.BaseActivity;

/**
 * 带分页标签的页面的基类
 */
public class PagerBaseActivity extends BaseActivity {
}
