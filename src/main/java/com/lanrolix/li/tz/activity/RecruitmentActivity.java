/*
 * Sets the shared container layout, writes the page title, and shows RecruitmentFragment in the
 * container with no arguments.
 */
package com.lanrolix.li.tz.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrolix.li.tz.R;
import com.lanrolix.li.tz.base.BaseActivity;
import com.lanrolix.li.tz.fragment.recruitment.RecruitmentFragment;

/**
 * 商家入驻
 */
public class RecruitmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        ((TextView) findViewById(R.id.tv_nav_title)).setText("商家入驻");
        // Goes through addFragment, which finds an existing fragment by its class-name tag, so a
        // recreated activity shows the restored fragment instead of adding a second one.
        addFragment(getSupportFragmentManager(), RecruitmentFragment.class, R.id.container, null);
    }
}
