package com.lanrolix.li.tz.activity;

import com.lanrolix.li.tz.base.TitleActivity;

/**
 * 商品详情（本程序中只显示标题）
 */
public class GoodsDetailActivity extends TitleActivity {
}
