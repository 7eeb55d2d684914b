package com.lanrolix.li.tz.activity;

import com.lanrolix.li.tz.base.TitleActivity;

/**
 * 店铺协议（本程序中只显示标题）
 */
public class ProtocolActivity extends TitleActivity {
}
