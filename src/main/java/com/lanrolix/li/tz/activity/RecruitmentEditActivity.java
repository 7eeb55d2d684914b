package com.lanrolix.li.tz.activity;

import com.lanrolix.li.tz.base.TitleActivity;

/**
 * 编辑入驻信息（本程序中只显示标题）
 */
public class RecruitmentEditActivity extends TitleActivity {
}
