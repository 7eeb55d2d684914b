/*
 * Shows the plain layout and puts getTitle into the navigation title view, so a subclass needs no
 * code beyond its label.
 */
package com.lanrolix.li.tz.base;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrolix.li.tz.R;

/**
 * 只显示标题（清单中的 label）的页面
 */
public class TitleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.tv_nav_title)).setText(getTitle());
    }
}
