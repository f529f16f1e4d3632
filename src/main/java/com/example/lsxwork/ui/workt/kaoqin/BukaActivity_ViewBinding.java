/*
 * Binds the views of a BukaActivity layout to that activity's fields and sends clicks on three of
 * them to its onViewClicked method. unbind undoes this. Construction looks up each id under one
 * root view and fails at once if a view is missing or has the wrong type. unbind may run only
 * once, and afterwards the activity's bound fields are null.
 */
package com.example.lsxwork.ui.workt.kaoqin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class BukaActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private BukaActivity target;

  /**
   * Each clickable view is also kept here, apart from the activity field, so that unbind can still
   * remove its listener after the activity fields have been nulled.
   */
  private View imgSaveAddSView;

  private View imgSaveAddCView;

  private View btnChangeView;

  @UiThread
  public BukaActivity_ViewBinding(BukaActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BukaActivity_ViewBinding(final BukaActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // quoted field description appears in that error message.
    target.textviewBukaBanci = Utils.findRequiredViewAsType(source, R.id.textview_buka_banci, "field 'textviewBukaBanci'", TextView.class);
    target.textviewBukaBanciTime = Utils.findRequiredViewAsType(source, R.id.textview_buka_banci_time, "field 'textviewBukaBanciTime'", TextView.class);
    target.textviewBukaTime = Utils.findRequiredViewAsType(source, R.id.textview_buka_time, "field 'textviewBukaTime'", TextView.class);
    target.textviewBukaStatusTime = Utils.findRequiredViewAsType(source, R.id.textview_buka_status_time, "field 'textviewBukaStatusTime'", TextView.class);
    target.editBuka = Utils.findRequiredViewAsType(source, R.id.edit_buka, "field 'editBuka'", EditText.class);
    target.textviewLeaveTitle8 = Utils.findRequiredViewAsType(source, R.id.textview_leave_title8, "field 'textviewLeaveTitle8'", TextView.class);
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    // The lookup is split into findRequiredView and castView so that the untyped view can be
    // stored for listener removal as well as cast into the typed field.
    view = Utils.findRequiredView(source, R.id.img_save_add_s, "field 'imgSaveAddS' and method 'onViewClicked'");
    target.imgSaveAddS = Utils.castView(view, R.id.img_save_add_s, "field 'imgSaveAddS'", ImageView.class);
    imgSaveAddSView = view;
    // All three clickable views call the same onViewClicked, so the activity has to tell them
    // apart by the view it receives, such as its id. The debouncing listener ignores clicks on any
    // debounced view until the main thread has run its re-enable step.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BukaActivity target = this.target;
    // target is cleared by the first call, so a second call fails here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewBukaBanci = null;
    target.textviewBukaBanciTime = null;
    target.textviewBukaTime = null;
    target.textviewBukaStatusTime = null;
    target.editBuka = null;
    target.textviewLeaveTitle8 = null;
    target.llUserS = null;
    target.imgSaveAddS = null;
    target.textviewLeaveTitle9 = null;
    target.llUserC = null;
    target.imgSaveAddC = null;
    target.btnChange = null;

    // Removing the listeners drops their captured reference to the activity, which would otherwise
    // stay reachable through these views.
    imgSaveAddSView.setOnClickListener(null);
    imgSaveAddSView = null;
    imgSaveAddCView.setOnClickListener(null);
    imgSaveAddCView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
