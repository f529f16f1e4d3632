/*
 * Wires LeaveAddXActivity's fields to the views in its layout, and sends clicks on six of those
 * views to the activity's onViewClicked method. unbind undoes both the fields and the click
 * listeners. The one-argument constructor searches the window's decor view, and the two-argument
 * one accepts any root view. Each clickable view is also kept in a field here, so its listener can
 * be removed even after the activity's own field is cleared. Binding must happen before the
 * activity reads any of these fields, and unbind may run only once.
 */
package com.example.lsxwork.ui.workt.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class LeaveAddXActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private LeaveAddXActivity target;

  /**
   * This field and the five below each hold one clickable view. unbind needs them to detach
   * listeners, because by then the activity's matching fields are already null.
   */
  private View textviewLeaveStarttimeView;

  private View textviewLeaveEndtimeView;

  private View textviewLeaveAnnexView;

  private View imgSaveAddSView;

  private View imgSaveAddCView;

  private View btnChangeView;

  @UiThread
  public LeaveAddXActivity_ViewBinding(LeaveAddXActivity target) {
    // Uses the decor view as the root so the whole window is searched. The views are found only if
    // the activity's layout is already in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveAddXActivity_ViewBinding(final LeaveAddXActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched once as a plain View, then cast into the
    // activity field and kept for listener removal, so one lookup serves both purposes.
    View view;
    // A required lookup throws if the id is missing from the layout or has another type, naming
    // the field in the message. A layout change therefore shows up here at bind time instead of as
    // a null field later.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", EditText.class);
    target.textviewLeaveType = Utils.findRequiredViewAsType(source, R.id.textview_leave_type, "field 'textviewLeaveType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime' and method 'onViewClicked'");
    target.textviewLeaveStarttime = Utils.castView(view, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime'", TextView.class);
    textviewLeaveStarttimeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once. All six listeners pass the clicked
    // view, so that method can branch on its id.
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
    target.textviewLeaveTime = Utils.findRequiredViewAsType(source, R.id.textview_leave_time, "field 'textviewLeaveTime'", EditText.class);
    target.relativelayoutTime = Utils.findRequiredViewAsType(source, R.id.relativelayout_time, "field 'relativelayoutTime'", RelativeLayout.class);
    target.textviewLeaveDay = Utils.findRequiredViewAsType(source, R.id.textview_leave_day, "field 'textviewLeaveDay'", EditText.class);
    target.textviewLeaveMatter = Utils.findRequiredViewAsType(source, R.id.textview_leave_matter, "field 'textviewLeaveMatter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textview_leave_annex, "field 'textviewLeaveAnnex' and method 'onViewClicked'");
    target.textviewLeaveAnnex = Utils.castView(view, R.id.textview_leave_annex, "field 'textviewLeaveAnnex'", TextView.class);
    textviewLeaveAnnexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llUserS and llUserC are bound as plain containers with no listeners. Of the views near them,
    // only imgSaveAddS and imgSaveAddC respond to clicks.
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_save_add_s, "field 'imgSaveAddS' and method 'onViewClicked'");
    target.imgSaveAddS = Utils.castView(view, R.id.img_save_add_s, "field 'imgSaveAddS'", ImageView.class);
    imgSaveAddSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveTitle9 = Utils.findRequiredViewAsType(source, R.id.textview_leave_title9, "field 'textviewLeaveTitle9'", TextView.class);
    target.llUserC = Utils.findRequiredViewAsType(source, R.id.ll_user_c, "field 'llUserC'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_save_add_c, "field 'imgSaveAddC' and method 'onViewClicked'");
    target.imgSaveAddC = Utils.castView(view, R.id.img_save_add_c, "field 'imgSaveAddC'", ImageView.class);
    imgSaveAddCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveUsername = Utils.findRequiredViewAsType(source, R.id.textview_leave_username, "field 'textviewLeaveUsername'", EditText.class);
    target.llAnnex = Utils.findRequiredViewAsType(source, R.id.ll_annex, "field 'llAnnex'", LinearLayout.class);
    target.relativelayoutDay = Utils.findRequiredViewAsType(source, R.id.relativelayout_day, "field 'relativelayoutDay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveAddXActivity target = this.target;
    // Clearing target first means a repeated unbind fails fast with IllegalStateException instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views, so the views can be
    // released even if the activity object lives on.
    target.textviewLeaveTitle = null;
    target.textviewLeaveType = null;
    target.textviewLeaveStarttime = null;
    target.textviewLeaveEndtime = null;
    target.textviewLeaveTime = null;
    target.relativelayoutTime = null;
    target.textviewLeaveDay = null;
    target.textviewLeaveMatter = null;
    target.textviewLeaveAnnex = null;
    target.llUserS = null;
    target.imgSaveAddS = null;
    target.textviewLeaveTitle9 = null;
    target.llUserC = null;
    target.imgSaveAddC = null;
    target.btnChange = null;
    target.textviewLeaveUsername = null;
    target.llAnnex = null;
    target.relativelayoutDay = null;

    // Each anonymous listener captured target, so removing the listeners cuts the link from the
    // views back to the activity. The clicked-view fields are then cleared as well.
    textviewLeaveStarttimeView.setOnClickListener(null);
    textviewLeaveStarttimeView = null;
    textviewLeaveEndtimeView.setOnClickListener(null);
    textviewLeaveEndtimeView = null;
    textviewLeaveAnnexView.setOnClickListener(null);
    textviewLeaveAnnexView = null;
    imgSaveAddSView.setOnClickListener(null);
    imgSaveAddSView = null;
    imgSaveAddCView.setOnClickListener(null);
    imgSaveAddCView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
