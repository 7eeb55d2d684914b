/*
 * Wires DecorateMerchantActivity's view fields to views found by id and sends taps on the
 * recruitment button to onClickView through a debouncing listener. The constructor must run after
 * the layout is inflated, because every lookup is required and fails on a missing id. unbind
 * clears each field, removes the click listener and then lets the base binding clear its own
 * target; calling it a second time throws.
 */
package com.lanrolix.li.tz.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanrolix.li.tz.R;
import com.lanrolix.li.tz.base.BaseActivity_ViewBinding;
import com.lanrolix.li.tz.view.BannerView.BannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DecorateMerchantActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DecorateMerchantActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the click listener after that
   * field has been nulled.
   */
  private View btRecruitmentView;

  public DecorateMerchantActivity_ViewBinding(DecorateMerchantActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public DecorateMerchantActivity_ViewBinding(final DecorateMerchantActivity target, View source) {
    // The base binding runs first and records the same target for its own unbind check.
    super(target, source);

    this.target = target;

    View view;
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bv_banner, "field 'bannerView'", BannerView.class);
    target.menuIndicator = Utils.findRequiredViewAsType(source, R.id.mi_menu_category, "field 'menuIndicator'", MagicIndicator.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_listView, "field 'recyclerView'", RecyclerView.class);
    target.categoryIndicator = Utils.findRequiredViewAsType(source, R.id.mi_category, "field 'categoryIndicator'", MagicIndicator.class);
    target.tagIndicator = Utils.findRequiredViewAsType(source, R.id.mi_tag_category, "field 'tagIndicator'", MagicIndicator.class);
    // Fetched untyped first because the one view serves both the field and the click binding;
    // castView then checks it is a FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.bt_recruitment, "field 'recruitmentBtn' and method 'onClickView'");
    target.recruitmentBtn = Utils.castView(view, R.id.bt_recruitment, "field 'recruitmentBtn'", FloatingActionButton.class);
    btRecruitmentView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat taps, so a double tap does not
    // call onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DecorateMerchantActivity target = this.target;
    // Refuses a second unbind; the local copy lets this.target be cleared before the fields are
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.menuIndicator = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.categoryIndicator = null;
    target.tagIndicator = null;
    target.recruitmentBtn = null;
    target.navTitleTv = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btRecruitmentView.setOnClickListener(null);
    btRecruitmentView = null;

    // Called last, so the base class runs its own target check only after this class has finished.
    super.unbind();
  }
}
