/*
 * Binding root for BaseActivity that binds no views and only records the target, so unbind can
 * detect a second call and throw. DecorateMerchantActivity_ViewBinding calls its constructor first
 * and its unbind last.
 */
package com.lanrolix.li.tz.base;

import android.view.View;

import butterknife.Unbinder;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
