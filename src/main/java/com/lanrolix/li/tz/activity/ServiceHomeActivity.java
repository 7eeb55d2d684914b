package com.lanrolix.li.tz.activity;

import com.lanrolix.li.tz.base.TitleActivity;

/**
 * 服务商主页（本程序中只显示标题）
 */
public class ServiceHomeActivity extends TitleActivity {
}
