/*
 * Binds the detail screen's views to fields of a BaoXiaoSpDetailActivity and routes clicks on the
 * agree and refuse buttons to its onViewClicked. The constructor looks up each view by id under
 * the source view and casts it to the field's type. It keeps the two clickable views so unbind can
 * detach their listeners. unbind clears every field the constructor set and may run once; a second
 * call throws IllegalStateException.
 */
package com.example.lsxwork.ui.workt.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class BaoXiaoSpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks that the bindings were cleared.
   */
  private BaoXiaoSpDetailActivity target;

  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  private View btnAgreeView;

  private View btnRefuseView;

  @UiThread
  public BaoXiaoSpDetailActivity_ViewBinding(BaoXiaoSpDetailActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoXiaoSpDetailActivity_ViewBinding(final BaoXiaoSpDetailActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws if the id is missing; the quoted text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    // DebouncingOnClickListener drops repeat clicks that come in a burst, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share this handler; the activity tells them apart by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    btnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserPrice = Utils.findRequiredViewAsType(source, R.id.ll_user_price, "field 'llUserPrice'", LinearLayout.class);
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.relativelayoutCopy = Utils.findRequiredViewAsType(source, R.id.relativelayout_copy, "field 'relativelayoutCopy'", RelativeLayout.class);
    target.textviewLeaveCopyName = Utils.findRequiredViewAsType(source, R.id.textview_leave_copy_name, "field 'textviewLeaveCopyName'", TextView.class);
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", TextView.class);
    target.textviewLeaveUsername = Utils.findRequiredViewAsType(source, R.id.textview_leave_username, "field 'textviewLeaveUsername'", TextView.class);
    target.textviewPriceTotal = Utils.findRequiredViewAsType(source, R.id.textview_price_total, "field 'textviewPriceTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoXiaoSpDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the views already set to null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAgree = null;
    target.btnRefuse = null;
    target.llUserPrice = null;
    target.llUserS = null;
    target.recyclerView = null;
    target.relativelayoutCopy = null;
    target.textviewLeaveCopyName = null;
    target.textviewLeaveTitle = null;
    target.textviewLeaveUsername = null;
    target.textviewPriceTotal = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
  }
}
