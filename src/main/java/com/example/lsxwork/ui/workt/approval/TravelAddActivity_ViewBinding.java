/*
 * Connects TravelAddActivity's annotated fields to the views of its layout and routes clicks to
 * its onViewClicked. The constructor looks up each id, casts it to the field's type and, for the
 * five clickable views, attaches a debouncing listener. It keeps those views so that unbind can
 * clear both the activity's fields and the listeners. unbind may run once, and a second call
 * throws.
 */
package com.example.lsxwork.ui.workt.approval;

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

public class TravelAddActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null means the bindings are already cleared.
   */
  private TravelAddActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewLeaveStarttime;

  private View viewLeaveEndtime;

  private View viewImgSaveAddS;

  private View viewImgSaveAddC;

  private View viewBtnChange;

  @UiThread
  public TravelAddActivity_ViewBinding(TravelAddActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelAddActivity_ViewBinding(final TravelAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", EditText.class);
    // Each clickable view is found once, cast for its field, stored for unbind, and then given its
    // listener.
    view = Utils.findRequiredView(source, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime' and method 'onViewClicked'");
    target.textviewLeaveStarttime = Utils.castView(view, R.id.textview_leave_starttime, "field 'textviewLeaveStarttime'", TextView.class);
    viewLeaveStarttime = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same onViewClicked, which branches on the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_leave_endtime, "field 'textviewLeaveEndtime' and method 'onViewClicked'");
    target.textviewLeaveEndtime = Utils.castView(view, R.id.textview_leave_endtime, "field 'textviewLeaveEndtime'", TextView.class);
    viewLeaveEndtime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveDay = Utils.findRequiredViewAsType(source, R.id.textview_leave_day, "field 'textviewLeaveDay'", EditText.class);
    target.textviewLeaveMatter = Utils.findRequiredViewAsType(source, R.id.textview_leave_matter, "field 'textviewLeaveMatter'", EditText.class);
    target.textviewStartCityTitle = Utils.findRequiredViewAsType(source, R.id.textview_start_city_title, "field 'textviewStartCityTitle'", TextView.class);
    target.textviewStartCity = Utils.findRequiredViewAsType(source, R.id.textview_start_city, "field 'textviewStartCity'", EditText.class);
    target.textviewEndCityTitle = Utils.findRequiredViewAsType(source, R.id.textview_end_city_title, "field 'textviewEndCityTitle'", TextView.class);
    target.textviewEndCity = Utils.findRequiredViewAsType(source, R.id.textview_end_city, "field 'textviewEndCity'", EditText.class);
    target.textviewLeaveAnnex = Utils.findRequiredViewAsType(source, R.id.textview_leave_annex, "field 'textviewLeaveAnnex'", TextView.class);
    target.llUserS = Utils.findRequiredViewAsType(source, R.id.ll_user_s, "field 'llUserS'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_save_add_s, "field 'imgSaveAddS' and method 'onViewClicked'");
    target.imgSaveAddS = Utils.castView(view, R.id.img_save_add_s, "field 'imgSaveAddS'", ImageView.class);
    viewImgSaveAddS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserC = Utils.findRequiredViewAsType(source, R.id.ll_user_c, "field 'llUserC'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_save_add_c, "field 'imgSaveAddC' and method 'onViewClicked'");
    target.imgSaveAddC = Utils.castView(view, R.id.img_save_add_c, "field 'imgSaveAddC'", ImageView.class);
    viewImgSaveAddC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    viewBtnChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewLeaveUsername = Utils.findRequiredViewAsType(source, R.id.textview_leave_username, "field 'textviewLeaveUsername'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelAddActivity target = this.target;
    // Checking target and clearing it first makes a repeated unbind fail instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code in TravelAddActivity that touches
    // them would fail.
    target.textviewLeaveTitle = null;
    target.textviewLeaveStarttime = null;
    target.textviewLeaveEndtime = null;
    target.textviewLeaveDay = null;
    target.textviewLeaveMatter = null;
    target.textviewStartCityTitle = null;
    target.textviewStartCity = null;
    target.textviewEndCityTitle = null;
    target.textviewEndCity = null;
    target.textviewLeaveAnnex = null;
    target.llUserS = null;
    target.imgSaveAddS = null;
    target.llUserC = null;
    target.imgSaveAddC = null;
    target.btnChange = null;
    target.textviewLeaveUsername = null;

    // Removing the listeners means the views no longer hold the anonymous listeners that reference
    // the activity.
    viewLeaveStarttime.setOnClickListener(null);
    viewLeaveStarttime = null;
    viewLeaveEndtime.setOnClickListener(null);
    viewLeaveEndtime = null;
    viewImgSaveAddS.setOnClickListener(null);
    viewImgSaveAddS = null;
    viewImgSaveAddC.setOnClickListener(null);
    viewImgSaveAddC = null;
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;
  }
}
