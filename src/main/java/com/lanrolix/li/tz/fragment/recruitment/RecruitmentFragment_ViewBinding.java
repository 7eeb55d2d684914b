/*
 * Connects a RecruitmentFragment to its inflated layout. The constructor fills the fragment's view
 * fields from source by id and routes clicks on five of those views to onClickView, and unbind()
 * reverses both. Between the two calls the binder holds the fragment and the clicked views, and
 * unbind() may run only once.
 */
package com.lanrolix.li.tz.fragment.recruitment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.crazysunj.cardslideview.CardSlideView;
import com.lanrolix.li.tz.R;
import com.lanrolix.li.tz.view.TagTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RecruitmentFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value marks the bindings as cleared.
   */
  private RecruitmentFragment target;

  /**
   * Views that received a click listener, kept so unbind() detaches exactly those.
   */
  private View[] clickViews;

  public RecruitmentFragment_ViewBinding(final RecruitmentFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.serviceTypeView = Utils.findRequiredViewAsType(source, R.id.id_service_type, "field 'serviceTypeView'", TagFlowLayout.class);
    target.costSlideView = Utils.findRequiredViewAsType(source, R.id.cs_slide_view, "field 'costSlideView'", CardSlideView.class);
    target.storePermissionView = Utils.findRequiredViewAsType(source, R.id.rv_store_permission_view, "field 'storePermissionView'", RecyclerView.class);
    target.logoImgIv = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logoImgIv' and method 'onClickView'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);
    target.telEt = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'telEt'", EditText.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTv' and method 'onClickView'", TextView.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkEt'", EditText.class);
    target.agreementCb = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'agreementCb'", CheckBox.class);
    target.enterBtn = Utils.findRequiredViewAsType(source, R.id.bt_enter, "field 'enterBtn' and method 'onClickView'", Button.class);
    target.protocolBtn = Utils.findRequiredViewAsType(source, R.id.bt_check_protocol, "field 'protocolBtn' and method 'onClickView'", Button.class);
    target.goodFieldTv = Utils.findRequiredViewAsType(source, R.id.tv_good_field, "field 'goodFieldTv' and method 'onClickView'", TagTextView.class);
    target.reviewInLl = Utils.findRequiredViewAsType(source, R.id.ll_in_review, "field 'reviewInLl'", LinearLayout.class);
    // Protocol button, logo, enter button, address text and good-field text all share onClickView,
    // so that method must tell them apart by the view it receives.
    clickViews = new View[] {target.protocolBtn, target.logoImgIv, target.enterBtn, target.addressTv, target.goodFieldTv};
    for (View view : clickViews) {
      // The debouncing listener filters repeated clicks before it passes the clicked view on to
      // onClickView.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    RecruitmentFragment target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners means the views no longer reach this binder or the fragment through
    // the anonymous listener objects.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    // After this the fragment holds no references to the old views, so any use of these fields
    // after unbind throws a NullPointerException.
    target.serviceTypeView = null;
    target.costSlideView = null;
    target.storePermissionView = null;
    target.logoImgIv = null;
    target.nameEt = null;
    target.telEt = null;
    target.addressTv = null;
    target.remarkEt = null;
    target.agreementCb = null;
    target.enterBtn = null;
    target.protocolBtn = null;
    target.goodFieldTv = null;
    target.reviewInLl = null;
  }
}
