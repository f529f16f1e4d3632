/*
 * Binds the views of a KaoqinActivity layout to that activity's fields and sends clicks on five of
 * them to its onViewClicked method. unbind reverses this. The constructor must run after the
 * content view exists, because every lookup is required and fails at once if a view is missing or
 * has the wrong type. Each clicking view is also stored in a field here so that unbind can remove
 * its listener. unbind may run only once, and it clears the activity fields as well as these
 * stored views.
 */
package com.example.lsxwork.ui.workt.kaoqin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;

public class KaoqinActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null value is the only marker that bindings were
   * cleared.
   */
  private KaoqinActivity target;

  /**
   * The five view fields below mirror the clickable activity fields. They exist so listener
   * removal does not depend on the activity fields, which unbind nulls first.
   */
  private View imgDakaView;

  private View updateCallView;

  private View updateCallNView;

  private View textviewDakaShenqingView;

  private View textviewDakaShenqing1View;

  @UiThread
  public KaoqinActivity_ViewBinding(KaoqinActivity target) {
    // Defaults the search root to the decor view, which covers the whole window and not only the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaoqinActivity_ViewBinding(final KaoqinActivity target, View source) {
    this.target = target;

    View view;
    // If a lookup fails, the quoted field name is what identifies the failing binding in the
    // thrown error.
    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    target.textviewDakaName = Utils.findRequiredViewAsType(source, R.id.textview_daka_name, "field 'textviewDakaName'", TextView.class);
    target.textviewDakaTime = Utils.findRequiredViewAsType(source, R.id.textview_daka_time, "field 'textviewDakaTime'", TextView.class);
    target.textviewDakaKaoqin = Utils.findRequiredViewAsType(source, R.id.textview_daka_kaoqin, "field 'textviewDakaKaoqin'", TextView.class);
    target.textviewDakaBanci = Utils.findRequiredViewAsType(source, R.id.textview_daka_banci, "field 'textviewDakaBanci'", TextView.class);
    target.textviewDakaQiandao = Utils.findRequiredViewAsType(source, R.id.textview_daka_qiandao, "field 'textviewDakaQiandao'", TextView.class);
    // Checked as a TextClock, so changing this element in the layout to a plain TextView would
    // make construction throw.
    target.textviewDakaTimeHour = Utils.findRequiredViewAsType(source, R.id.textview_daka_time_hour, "field 'textviewDakaTimeHour'", TextClock.class);
    // Clickable views are first found untyped, then cast. The untyped reference is what gets
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.img_daka, "field 'imgDaka' and method 'onViewClicked'");
    target.imgDaka = Utils.castView(view, R.id.img_daka, "field 'imgDaka'", ImageView.class);
    imgDakaView = view;
    // The handler forwards the clicked view unchanged, so onViewClicked receives this exact view
    // and can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativelayout1 = Utils.findRequiredViewAsType(source, R.id.relativelayout_1, "field 'relativelayout1'", RelativeLayout.class);
    target.linearlayout2 = Utils.findRequiredViewAsType(source, R.id.linearlayout_2, "field 'linearlayout2'", LinearLayout.class);
    target.textviewDakaQiandaotime = Utils.findRequiredViewAsType(source, R.id.textview_daka_qiandaotime, "field 'textviewDakaQiandaotime'", TextView.class);
    target.imgDingwei = Utils.findRequiredViewAsType(source, R.id.img_dingwei, "field 'imgDingwei'", ImageView.class);
    target.textviewDakaDingwei = Utils.findRequiredViewAsType(source, R.id.textview_daka_dingwei, "field 'textviewDakaDingwei'", TextView.class);
    target.relativelayout5 = Utils.findRequiredViewAsType(source, R.id.relativelayout_5, "field 'relativelayout5'", RelativeLayout.class);
    target.linearlayout3 = Utils.findRequiredViewAsType(source, R.id.linearlayout_3, "field 'linearlayout3'", LinearLayout.class);
    target.textviewDakaWorktime = Utils.findRequiredViewAsType(source, R.id.textview_daka_worktime, "field 'textviewDakaWorktime'", TextView.class);
    target.textviewDakaWorktimeOff = Utils.findRequiredViewAsType(source, R.id.textview_daka_worktime_off, "field 'textviewDakaWorktimeOff'", TextView.class);
    target.textviewDakaLeftIcon = Utils.findRequiredViewAsType(source, R.id.textview_daka_left_icon, "field 'textviewDakaLeftIcon'", TextView.class);
    target.textviewDakaYichang = Utils.findRequiredViewAsType(source, R.id.textview_daka_yichang, "field 'textviewDakaYichang'", TextView.class);
    // update_call and update_call_n share the same handler as the other clickable views, so adding
    // another clickable view to this class means adding a matching listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.update_call, "field 'updateCall' and method 'onViewClicked'");
    target.updateCall = Utils.castView(view, R.id.update_call, "field 'updateCall'", TextView.class);
    updateCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_call_n, "field 'updateCallN' and method 'onViewClicked'");
    target.updateCallN = Utils.castView(view, R.id.update_call_n, "field 'updateCallN'", TextView.class);
    updateCallNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both shenqing text views are bound the same way but go to separate fields and separate
    // stored views.
    view = Utils.findRequiredView(source, R.id.textview_daka_shenqing, "field 'textviewDakaShenqing' and method 'onViewClicked'");
    target.textviewDakaShenqing = Utils.castView(view, R.id.textview_daka_shenqing, "field 'textviewDakaShenqing'", TextView.class);
    textviewDakaShenqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textviewDakaQiantuitime = Utils.findRequiredViewAsType(source, R.id.textview_daka_qiantuitime, "field 'textviewDakaQiantuitime'", TextView.class);
    target.imgDingweiQiantui = Utils.findRequiredViewAsType(source, R.id.img_dingwei_qiantui, "field 'imgDingweiQiantui'", ImageView.class);
    target.textviewDakaDingweiQiantui = Utils.findRequiredViewAsType(source, R.id.textview_daka_dingwei_qiantui, "field 'textviewDakaDingweiQiantui'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview_daka_shenqing_1, "field 'textviewDakaShenqing1' and method 'onViewClicked'");
    target.textviewDakaShenqing1 = Utils.castView(view, R.id.textview_daka_shenqing_1, "field 'textviewDakaShenqing1'", TextView.class);
    textviewDakaShenqing1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativelayout6 = Utils.findRequiredViewAsType(source, R.id.relativelayout_6, "field 'relativelayout6'", RelativeLayout.class);
    target.textviewDakaQiandaoStatus = Utils.findRequiredViewAsType(source, R.id.textview_daka_qiandao_status, "field 'textviewDakaQiandaoStatus'", TextView.class);
    target.textviewDakaQiantuiStatus = Utils.findRequiredViewAsType(source, R.id.textview_daka_qiantui_status, "field 'textviewDakaQiantuiStatus'", TextView.class);
    // Binding ends here. Any view the activity reads before this constructor returns is still
    // null.
    target.linearLayoutError = Utils.findRequiredViewAsType(source, R.id.linearLayout_error, "field 'linearLayoutError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaoqinActivity target = this.target;
    // A second unbind fails here, so callers must pair exactly one unbind with each binding
    // instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a failure part-way through still leaves this binder
    // marked as cleared.
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object lives on. Any
    // activity code that touches them after unbind sees null.
    target.tvPunchcard = null;
    target.textviewDakaName = null;
    target.textviewDakaTime = null;
    target.textviewDakaKaoqin = null;
    target.textviewDakaBanci = null;
    target.textviewDakaQiandao = null;
    target.textviewDakaTimeHour = null;
    target.imgDaka = null;
    target.relativelayout1 = null;
    target.linearlayout2 = null;
    target.textviewDakaQiandaotime = null;
    target.imgDingwei = null;
    target.textviewDakaDingwei = null;
    target.relativelayout5 = null;
    target.linearlayout3 = null;
    target.textviewDakaWorktime = null;
    target.textviewDakaWorktimeOff = null;
    target.textviewDakaLeftIcon = null;
    target.textviewDakaYichang = null;
    target.updateCall = null;
    target.updateCallN = null;
    target.textviewDakaShenqing = null;
    target.textviewDakaQiantuitime = null;
    target.imgDingweiQiantui = null;
    target.textviewDakaDingweiQiantui = null;
    target.textviewDakaShenqing1 = null;
    target.relativelayout6 = null;
    target.textviewDakaQiandaoStatus = null;
    target.textviewDakaQiantuiStatus = null;
    target.linearLayoutError = null;

    // Each stored clickable view has its listener removed and is then dropped. A listener left in
    // place would keep the activity reachable from these views.
    imgDakaView.setOnClickListener(null);
    imgDakaView = null;
    updateCallView.setOnClickListener(null);
    updateCallView = null;
    updateCallNView.setOnClickListener(null);
    updateCallNView = null;
    textviewDakaShenqingView.setOnClickListener(null);
    textviewDakaShenqingView = null;
    textviewDakaShenqing1View.setOnClickListener(null);
    textviewDakaShenqing1View = null;
  }
}
