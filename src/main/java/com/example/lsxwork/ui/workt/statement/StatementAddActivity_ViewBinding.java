/*
 * Connects StatementAddActivity's layout to its fields and its single click handler. The
 * constructor looks up each required view by resource id, casts it to the field's widget type and
 * stores it on the target. Nine of those views also get a debouncing click listener that forwards
 * to target.onViewClicked, and they are remembered in this object's own fields. unbind clears the
 * target reference, nulls all 25 bound fields, then detaches and drops the nine listeners, so it
 * can run only once per binding.
 */
package com.example.lsxwork.ui.workt.statement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

/**
 * Implements Butter Knife's Unbinder, so the activity can keep this object and release every bound
 * view with one unbind call.
 */
public class StatementAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null in unbind, and that null is how a second
   * unbind is detected and rejected.
   */
  private StatementAddActivity target;

  /**
   * This and the eight View fields below keep the clickable views apart from the target's fields.
   * unbind nulls the target's fields first but still needs these references to remove each
   * listener.
   */
  private View textviewStatementTimeRiView;

  private View textviewLeaveStarttimeView;

  private View textviewLeaveEndtimeView;

  private View textviewStatementTimeYueView;

  private View textviewLeaveAnnexView;

  private View relativelayoutSpView;

  private View relativelayoutCopyView;

  private View btnAgreeView;

  private View btnRefuseView;

  @UiThread
  public StatementAddActivity_ViewBinding(StatementAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatementAddActivity_ViewBinding(final StatementAddActivity target, View source) {
    this.target = target;

    // view is reused for each clickable widget: found untyped first, then cast into the target
    // field, remembered here and given a listener.
    View view;
    // findRequiredViewAsType does lookup and cast in one step; the quoted text only labels the
    // error raised when the id is missing or the widget has another type.
    target.textviewType = Utils.findRequiredViewAsType(source, R.id.textview_type, "field 'textviewType'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.relativelayoutSpinner = Utils.findRequiredViewAsType(source, R.id.relativelayout_spinner, "field 'relativelayoutSpinner'", RelativeLayout.class);
    // The message names both the field and the method, because this view is needed for both and a
    // failure should point at either use.
    view = Utils.findRequiredView(source, R.id.textview_statement_time_ri, "field 'textviewStatementTimeRi' and method 'onViewClicked'");
    target.textviewStatementTimeRi = Utils.castView(view, R.id.textview_statement_time_ri, "field 'textviewStatementTimeRi'", TextView.class);
    textviewStatementTimeRiView = view;
    // The debouncing listener ignores further clicks until the current one has been posted
    // through, so a quick double tap reaches onViewClicked once. The clicked view is passed on, so
    // the shared handler can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativelayoutRi = Utils.findRequiredViewAsType(source, R.id.relativelayout_ri, "field 'relativelayoutRi'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime' and method 'onViewClicked'");
    target.textviewLeaveStarttime = Utils.castView(view, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime'", TextView.class);
    textviewLeaveStarttimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_leave_endtime, "field 'textviewLeaveEndtime' and method 'onViewClicked'");
    target.textviewLeaveEndtime = Utils.castView(view, R.id.textview_leave_endtime, "field 'textviewLeaveEndtime'", TextView.class);
    textviewLeaveEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativelayoutZhou = Utils.findRequiredViewAsType(source, R.id.relativelayout_zhou, "field 'relativelayoutZhou'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.textview_statement_time_yue, "field 'textviewStatementTimeYue' and method 'onViewClicked'");
    target.textviewStatementTimeYue = Utils.castView(view, R.id.textview_statement_time_yue, "field 'textviewStatementTimeYue'", TextView.class);
    textviewStatementTimeYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativelayoutYue = Utils.findRequiredViewAsType(source, R.id.relativelayout_yue, "field 'relativelayoutYue'", RelativeLayout.class);
    // These three widgets are EditText, so the activity's fields must be EditText or a supertype,
    // or the cast fails at bind time.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", EditText.class);
    target.textviewLeaveZongjie = Utils.findRequiredViewAsType(source, R.id.textview_leave_zongjie, "field 'textviewLeaveZongjie'", EditText.class);
    target.textviewLeaveJihua = Utils.findRequiredViewAsType(source, R.id.textview_leave_jihua, "field 'textviewLeaveJihua'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textview_leave_annex, "field 'textviewLeaveAnnex' and method 'onViewClicked'");
    target.textviewLeaveAnnex = Utils.castView(view, R.id.textview_leave_annex, "field 'textviewLeaveAnnex'", TextView.class);
    textviewLeaveAnnexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveSpName = Utils.findRequiredViewAsType(source, R.id.textview_leave_sp_name, "field 'textviewLeaveSpName'", TextView.class);
    // The click goes on the whole RelativeLayout row rather than on the name text bound just
    // above, so a tap anywhere in the row reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.relativelayout_sp, "field 'relativelayoutSp' and method 'onViewClicked'");
    target.relativelayoutSp = Utils.castView(view, R.id.relativelayout_sp, "field 'relativelayoutSp'", RelativeLayout.class);
    relativelayoutSpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveCopyName = Utils.findRequiredViewAsType(source, R.id.textview_leave_copy_name, "field 'textviewLeaveCopyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativelayout_copy, "field 'relativelayoutCopy' and method 'onViewClicked'");
    target.relativelayoutCopy = Utils.castView(view, R.id.relativelayout_copy, "field 'relativelayoutCopy'", RelativeLayout.class);
    relativelayoutCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveZongjieTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_zongjie_title, "field 'textviewLeaveZongjieTitle'", TextView.class);
    target.textviewLeaveJihuaTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_jihua_title, "field 'textviewLeaveJihuaTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'onViewClicked'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", Button.class);
    btnAgreeView = view;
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
    // These last three are bound without listeners, so no View reference is kept for them.
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.llAnnex = Utils.findRequiredViewAsType(source, R.id.ll_annex, "field 'llAnnex'", LinearLayout.class);
    target.relativelayoutAnnex = Utils.findRequiredViewAsType(source, R.id.relativelayout_annex, "field 'relativelayoutAnnex'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before clearing the field lets the nulling below still reach the
    // activity, while any later call sees null and throws.
    StatementAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each activity field stops the activity from holding views after unbind, so later
    // access shows up as null rather than as a detached view.
    target.textviewType = null;
    target.spinner = null;
    target.relativelayoutSpinner = null;
    target.textviewStatementTimeRi = null;
    target.relativelayoutRi = null;
    target.textviewLeaveStarttime = null;
    target.textviewLeaveEndtime = null;
    target.relativelayoutZhou = null;
    target.textviewStatementTimeYue = null;
    target.relativelayoutYue = null;
    target.textviewLeaveTitle = null;
    target.textviewLeaveZongjie = null;
    target.textviewLeaveJihua = null;
    target.textviewLeaveAnnex = null;
    target.textviewLeaveSpName = null;
    target.relativelayoutSp = null;
    target.textviewLeaveCopyName = null;
    target.relativelayoutCopy = null;
    target.textviewLeaveZongjieTitle = null;
    target.textviewLeaveJihuaTitle = null;
    target.btnAgree = null;
    target.btnRefuse = null;
    target.linearlayout = null;
    target.llAnnex = null;
    target.relativelayoutAnnex = null;

    // Each anonymous listener captured the activity, so removing it breaks the view's reference
    // back to the activity before the stored view is dropped.
    textviewStatementTimeRiView.setOnClickListener(null);
    textviewStatementTimeRiView = null;
    textviewLeaveStarttimeView.setOnClickListener(null);
    textviewLeaveStarttimeView = null;
    textviewLeaveEndtimeView.setOnClickListener(null);
    textviewLeaveEndtimeView = null;
    textviewStatementTimeYueView.setOnClickListener(null);
    textviewStatementTimeYueView = null;
    textviewLeaveAnnexView.setOnClickListener(null);
    textviewLeaveAnnexView = null;
    relativelayoutSpView.setOnClickListener(null);
    relativelayoutSpView = null;
    relativelayoutCopyView.setOnClickListener(null);
    relativelayoutCopyView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
    btnRefuseView.setOnClickListener(null);
    btnRefuseView = null;
  }
}
