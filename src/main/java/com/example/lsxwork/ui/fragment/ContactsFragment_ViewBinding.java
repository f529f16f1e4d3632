/*
 * Connects ContactsFragment's view fields to the views inside source and routes clicks on the
 * search and add images to target.onViewClicked. The constructor fills every field and attaches
 * the two listeners. unbind reverses this, clearing the fields and detaching the listeners. unbind
 * may run only once per binding, because a second call finds target null and throws.
 */
package com.example.lsxwork.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.util.SideBar;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  /**
   * Kept so unbind can detach the two click listeners after the fragment's fields are cleared.
   */
  private View imgMeShearchView;
  private View imgMeAddView;

  @UiThread
  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    this.target = target;

    View view;
    target.textviewMeName = Utils.findRequiredViewAsType(source, R.id.textview_me_name, "field 'textviewMeName'", TextView.class);
    // The description string names the field and method in the error raised when the view is
    // absent from source.
    view = Utils.findRequiredView(source, R.id.img_me_shearch, "field 'imgMeShearch' and method 'onViewClicked'");
    target.imgMeShearch = Utils.castView(view, R.id.img_me_shearch, "field 'imgMeShearch'", ImageView.class);
    imgMeShearchView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so one tap leads
    // to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_me_add, "field 'imgMeAdd' and method 'onViewClicked'");
    target.imgMeAdd = Utils.castView(view, R.id.img_me_add, "field 'imgMeAdd'", ImageView.class);
    imgMeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewMeName = null;
    target.imgMeShearch = null;
    target.imgMeAdd = null;
    target.recyclerView = null;
    target.dialog = null;
    target.sideBar = null;

    // The listeners hold target, so removing them stops the views from referring to the fragment
    // after unbind.
    imgMeShearchView.setOnClickListener(null);
    imgMeShearchView = null;
    imgMeAddView.setOnClickListener(null);
    imgMeAddView = null;
  }
}
