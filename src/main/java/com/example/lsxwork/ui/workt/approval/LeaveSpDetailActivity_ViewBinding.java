/*
 * Binds LeaveSpDetailActivity's sixteen view fields to views found under a root view, and sends
 * clicks on the agree and refuse buttons to the activity's onViewClicked. unbind reverses both.
 * Only these two buttons get listeners, and each is also kept in a field here so its listener can
 * be removed later. Binding must happen before the activity's request callbacks touch these
 * fields, and unbind may run only once.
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

public class LeaveSpDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which makes a second unbind call detectable.
   */
  private LeaveSpDetailActivity target;

  /**
   * The agree and refuse buttons are kept here so their listeners can be detached after the
   * activity's own fields are nulled.
   */
  private View btnAgreeView;

  private View btnRefuseView;

  @UiThread
  public LeaveSpDetailActivity_ViewBinding(LeaveSpDetailActivity target) {
    // Searches the whole window through the decor view, which finds the views only once the
    // activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveSpDetailActivity_ViewBinding(final LeaveSpDetailActivity target, View source) {
    this.target = target;

    // Holds each clickable view after the plain lookup, so it can be cast into the activity field
    // and kept for listener removal.
    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a mismatch
    // with the layout surfaces at bind time.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", TextView.class);
    target.textviewLeaveType = Utils.findRequiredViewAsType(source, R.id.textview_leave_type, "field 'textviewLeaveType'", TextView.class);
    target.textviewLeaveStarttime = Utils.findRequiredViewAsType(source, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime'", TextView.class);
    target.textviewLeaveEndtime = Utils.findRequiredViewAsType(source, R.id.textview_leave_endtime, "field 'textviewLeaveEndtime'", TextView.class);
    target.textviewLeaveTime = Utils.findRequiredViewAsType(source, R.id.textview_leave_time, "field 'textviewLeaveTime'", TextView.class);
    target.relativelayoutCopy = Utils.findRequiredViewAsType(source, R.id.relativelayout_copy, "field 'relativelayoutCopy'", RelativeLayout.class);
    target.relativelayoutTime = Utils.findRequiredViewAsType(source, R.id.relativelayout_time, "field 'relativelayoutTime'", RelativeLayout.class);
    target.textviewLeaveDay = Utils.findRequiredViewAsType(source, R.id.textview_leave_day, "field 'textviewLeaveDay'", TextView.class);
    target.textviewLeaveMatter = Utils.findRequiredViewAsType(source, R.id.textview_leave_matter, "field 'textviewLeaveMatter'", TextView.class);
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    target.textviewLeaveCopyName = Utils.findRequiredViewAsType(source, R.id.textview_leave_copy_name, "field 'textviewLeaveCopyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    // DebouncingOnClickListener ignores a click arriving before the previous one has been handled,
    // so a double tap opens the remarks dialog once. Both buttons pass the clicked view, and
    // onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.textviewLeaveUsername = Utils.findRequiredViewAsType(source, R.id.textview_leave_username, "field 'textviewLeaveUsername'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.relativelayoutDay = Utils.findRequiredViewAsType(source, R.id.relativelayout_day, "field 'relativelayoutDay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveSpDetailActivity target = this.target;
    // Clearing target first makes any repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.textviewLeaveTitle = null;
    target.textviewLeaveType = null;
    target.textviewLeaveStarttime = null;
    target.textviewLeaveEndtime = null;
    target.textviewLeaveTime = null;
    target.relativelayoutCopy = null;
    target.relativelayoutTime = null;
    target.textviewLeaveDay = null;
    target.textviewLeaveMatter = null;
    target.llUserS = null;
    target.textviewLeaveCopyName = null;
    target.btnAgree = null;
    target.btnRefuse = null;
    target.textviewLeaveUsername = null;
    target.recyclerView = null;
    target.relativelayoutDay = null;

    // The listeners captured the activity, so detaching them cuts the path from the buttons back
    // to it.
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
  }
}
