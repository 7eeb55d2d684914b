/*
 * Binds MapAddressActivity's views and search-button click through ButterKnife, and undoes the
 * binding on unbind. The constructor finds each required view in the source view and assigns it to
 * the activity's fields. unbind clears those fields again, along with the click listener.
 */
package com.lanrolix.li.tz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.lanrolix.li.tz.R;
import com.lanrolix.li.tz.base.BaseActivity_ViewBinding;

public class MapAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MapAddressActivity target;

  private View btSearchView;

  public MapAddressActivity_ViewBinding(MapAddressActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MapAddressActivity_ViewBinding(final MapAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.navTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'navTitleTv'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_map_view, "field 'mMapView'", MapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_address_list_view, "field 'recyclerView'", RecyclerView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'searchEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_search, "method 'onClickView'");
    btSearchView = view;
    // The debouncing listener forwards clicks to onClickView and drops repeat taps that arrive too
    // close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapAddressActivity target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleTv = null;
    target.mMapView = null;
    target.recyclerView = null;
    target.searchEt = null;

    // The listener is detached so the button no longer refers to the activity.
    btSearchView.setOnClickListener(null);
    btSearchView = null;

    super.unbind();
  }
}
