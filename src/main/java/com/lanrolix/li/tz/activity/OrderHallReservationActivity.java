package com.lanrolix.li.tz.activity;

import com.lanrolix.li.tz.base.TitleActivity;

/**
 * 订单大厅（本程序中只显示标题）
 */
public class OrderHallReservationActivity extends TitleActivity {
}
