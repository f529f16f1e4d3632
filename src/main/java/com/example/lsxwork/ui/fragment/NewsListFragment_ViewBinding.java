/*
 * Binds the views in NewsListFragment's layout to its fields, and releases them again. The
 * constructor finds fourteen views under the given root by id, casts each one to its field's type
 * and assigns it. unbind clears the stored target, then sets the same fields back to null. The
 * constructor must run after the layout is inflated, and unbind may run only once for each
 * binding.
 */
package com.example.lsxwork.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.util.view.CircleImageView;

public class NewsListFragment_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind. Null afterwards, which is how a repeated unbind is
   * detected.
   */
  private NewsListFragment target;

  /**
   * There is no one-argument form here, so the caller must pass the fragment's inflated root view
   * as source.
   */
  @UiThread
  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is not under source or the
    // view is of another type. A layout change therefore shows up here, not as a null later.
    target.unreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'unreadMsgNumber'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.mentioned = Utils.findRequiredViewAsType(source, R.id.mentioned, "field 'mentioned'", TextView.class);
    target.msgState = Utils.findRequiredViewAsType(source, R.id.msg_state, "field 'msgState'", ImageView.class);
    target.statusRight = Utils.findRequiredViewAsType(source, R.id.status_right, "field 'statusRight'", TextView.class);
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", FrameLayout.class);
    target.listIteaseLayout = Utils.findRequiredViewAsType(source, R.id.list_itease_layout, "field 'listIteaseLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.avatarContainer = Utils.findRequiredViewAsType(source, R.id.avatar_container, "field 'avatarContainer'", RelativeLayout.class);
    target.textviewMeName = Utils.findRequiredViewAsType(source, R.id.textview_me_name, "field 'textviewMeName'", TextView.class);
    target.imgMeShearch = Utils.findRequiredViewAsType(source, R.id.img_me_shearch, "field 'imgMeShearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read and cleared before any field is touched, so a second call throws instead of
    // nulling the fields again.
    NewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment stop holding its views after they are released.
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
    target.recyclerView = null;
    target.avatarContainer = null;
    target.textviewMeName = null;
    target.imgMeShearch = null;
  }
}
