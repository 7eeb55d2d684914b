package com.lanrolix.li.tz.activity;

import com.lanrolix.li.tz.base.TitleActivity;

/**
 * 消息中心（本程序中只显示标题）
 */
public class MessageActivity extends TitleActivity {
}
