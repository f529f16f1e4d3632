/*
 * Wires StatementDetailActivity's views and its two button clicks from a root view, then breaks
 * those links again under ButterKnife's Unbinder contract. The constructor looks up each of the 19
 * views by resource id and stores it straight into the activity's field. Those fields are usable
 * only after binding and are null after unbind. Both buttons feed one handler, onViewClicked,
 * which has to tell them apart by the clicked view. unbind may run once: it clears the fields and
 * the click listeners.
 */
package com.example.lsxwork.ui.workt.statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class StatementDetailActivity_ViewBinding implements Unbinder {
  private StatementDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's btnAgree field is cleared
   * separately.
   */
  private View btnAgreeView;

  private View btnRefuseView;

  @UiThread
  public StatementDetailActivity_ViewBinding(StatementDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have its
    // content view set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatementDetailActivity_ViewBinding(final StatementDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is missing from source or
    // the view has another type, so the layout and these fields must stay in step.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", TextView.class);
    target.textviewStatementType = Utils.findRequiredViewAsType(source, R.id.textview_statement_type, "field 'textviewStatementType'", TextView.class);
    target.textviewType = Utils.findRequiredViewAsType(source, R.id.textview_type, "field 'textviewType'", TextView.class);
    target.textviewStatementPeople = Utils.findRequiredViewAsType(source, R.id.textview_statement_people, "field 'textviewStatementPeople'", TextView.class);
    target.textviewLeaveZongjie = Utils.findRequiredViewAsType(source, R.id.textview_leave_zongjie, "field 'textviewLeaveZongjie'", TextView.class);
    target.textviewLeaveJihua = Utils.findRequiredViewAsType(source, R.id.textview_leave_jihua, "field 'textviewLeaveJihua'", TextView.class);
    target.textviewStatementTime = Utils.findRequiredViewAsType(source, R.id.textview_statement_time, "field 'textviewStatementTime'", TextView.class);
    target.textviewLeaveSpName = Utils.findRequiredViewAsType(source, R.id.textview_leave_sp_name, "field 'textviewLeaveSpName'", TextView.class);
    target.relativelayoutSp = Utils.findRequiredViewAsType(source, R.id.relativelayout_sp, "field 'relativelayoutSp'", RelativeLayout.class);
    target.textviewLeaveCopyName = Utils.findRequiredViewAsType(source, R.id.textview_leave_copy_name, "field 'textviewLeaveCopyName'", TextView.class);
    target.relativelayoutCopy = Utils.findRequiredViewAsType(source, R.id.relativelayout_copy, "field 'relativelayoutCopy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
    // DebouncingOnClickListener ignores further clicks until the main loop has run after the last
    // one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Refuse shares onViewClicked with Agree; the handler receives the clicked view and has to
    // branch on its id.
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onViewClicked'");
    target.btnRefuse = Utils.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    btnRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.relativelayoutSpinner = Utils.findRequiredViewAsType(source, R.id.relativelayout_spinner, "field 'relativelayoutSpinner'", RelativeLayout.class);
    target.relativelayoutStatus = Utils.findRequiredViewAsType(source, R.id.relativelayout_status, "field 'relativelayoutStatus'", RelativeLayout.class);
    target.textviewStatementSytime = Utils.findRequiredViewAsType(source, R.id.textview_statement_sytime, "field 'textviewStatementSytime'", TextView.class);
    target.textviewLeaveStatusName = Utils.findRequiredViewAsType(source, R.id.textview_leave_status_name, "field 'textviewLeaveStatusName'", TextView.class);
    target.relativelayoutSytime = Utils.findRequiredViewAsType(source, R.id.relativelayout_sytime, "field 'relativelayoutSytime'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatementDetailActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewLeaveTitle = null;
    target.textviewStatementType = null;
    target.textviewType = null;
    target.textviewStatementPeople = null;
    target.textviewLeaveZongjie = null;
    target.textviewLeaveJihua = null;
    target.textviewStatementTime = null;
    target.textviewLeaveSpName = null;
    target.relativelayoutSp = null;
    target.textviewLeaveCopyName = null;
    target.relativelayoutCopy = null;
    target.btnAgree = null;
    target.btnRefuse = null;
    target.recyclerView = null;
    target.relativelayoutSpinner = null;
    target.relativelayoutStatus = null;
    target.textviewStatementSytime = null;
    target.textviewLeaveStatusName = null;
    target.relativelayoutSytime = null;

    // Removing the listeners drops the anonymous click handlers, each of which holds a reference
    // to target.
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
  }
}
