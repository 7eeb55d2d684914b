/*
 * Binds MarketingToolActivity's title text, indicator and pager fields to their views under the
 * given root, which is the window decor view by default, and nulls them on unbind. Each lookup
 * fails at once if its view is missing or has another type, and all three must succeed before the
 * activity's initView dereferences them.
 */
package com.lanrolix.li.tz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanrolix.li.tz.R;
import com.lanrolix.li.tz.base.BaseActivity_ViewBinding;
import com.lanrolix.li.tz.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MarketingToolActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MarketingToolActivity target;

  public MarketingToolActivity_ViewBinding(MarketingToolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketingToolActivity_ViewBinding(MarketingToolActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_order, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MarketingToolActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.indicator = null;
    target.viewPager = null;

    super.unbind();
  }
}
