/*
 * Binds thirteen views of EaseIMListActivity's layout to its fields, and releases them again. The
 * one-argument constructor binds against the window's decor view; the two-argument one accepts any
 * root. Each lookup finds a view by id, casts it and assigns the field. unbind clears the target,
 * nulls the same fields, and may run only once.
 */
package com.example.lsxwork.ui.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.hyphenate.easeui.widget.EaseImageView;

public class EaseIMListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between binding and unbind. A null here marks the binding as already cleared.
   */
  private EaseIMListActivity target;

  @UiThread
  public EaseIMListActivity_ViewBinding(EaseIMListActivity target) {
    // The decor view spans the whole window, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EaseIMListActivity_ViewBinding(EaseIMListActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with the quoted field description.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    target.unreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", EaseImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.mentioned = Utils.findRequiredViewAsType(source, R.id.mentioned, "field 'mentioned'", TextView.class);
    target.msgState = Utils.findRequiredViewAsType(source, R.id.msg_state, "field 'msgState'", ImageView.class);
    target.statusRight = Utils.findRequiredViewAsType(source, R.id.status_right, "field 'statusRight'", TextView.class);
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", FrameLayout.class);
    target.listIteaseLayout = Utils.findRequiredViewAsType(source, R.id.list_itease_layout, "field 'listIteaseLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is cleared before the fields, so a second unbind throws instead of repeating.
    EaseIMListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on its views.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.tvPunchcard = null;
    target.unreadMsgNumber = null;
    target.avatar = null;
    target.name = null;
    target.message = null;
    target.time = null;
    target.mentioned = null;
    target.msgState = null;
    target.statusRight = null;
    target.chatList = null;
    target.listIteaseLayout = null;
  }
}
