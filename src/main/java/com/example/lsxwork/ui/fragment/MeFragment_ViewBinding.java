/*
 * Binds MeFragment's view fields to the views in a layout, and clears them again later. The
 * constructor looks up each id in source and assigns the result, cast to the expected type,
 * straight into the fragment's package-visible fields. unbind sets those same fields to null. One
 * binding serves one fragment and can be unbound only once.
 */
package com.example.lsxwork.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.util.view.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // the quoted field name goes into that error message.
    target.textviewMeName = Utils.findRequiredViewAsType(source, R.id.textview_me_name, "field 'textviewMeName'", TextView.class);
    target.textviewMePhone = Utils.findRequiredViewAsType(source, R.id.textview_me_phone, "field 'textviewMePhone'", TextView.class);
    target.ivAva = Utils.findRequiredViewAsType(source, R.id.iv_ava, "field 'ivAva'", CircleImageView.class);
    target.imgMeMima = Utils.findRequiredViewAsType(source, R.id.img_me_mima, "field 'imgMeMima'", ImageView.class);
    target.relativelayoutMePwd = Utils.findRequiredViewAsType(source, R.id.relativelayout_me_pwd, "field 'relativelayoutMePwd'", RelativeLayout.class);
    target.imgMePhone = Utils.findRequiredViewAsType(source, R.id.img_me_phone, "field 'imgMePhone'", ImageView.class);
    target.relativelayoutMePhone = Utils.findRequiredViewAsType(source, R.id.relativelayout_me_phone, "field 'relativelayoutMePhone'", RelativeLayout.class);
    target.imgMeMail = Utils.findRequiredViewAsType(source, R.id.img_me_mail, "field 'imgMeMail'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    target.relativelayoutMeMail = Utils.findRequiredViewAsType(source, R.id.relativelayout_me_mail, "field 'relativelayoutMeMail'", RelativeLayout.class);
    target.textviewMeEmil = Utils.findRequiredViewAsType(source, R.id.textview_me_emil, "field 'textviewMeEmil'", TextView.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is set to null here, so the fragment holds no reference
    // to the old views.
    target.textviewMeName = null;
    target.textviewMePhone = null;
    target.ivAva = null;
    target.imgMeMima = null;
    target.relativelayoutMePwd = null;
    target.imgMePhone = null;
    target.relativelayoutMePhone = null;
    target.imgMeMail = null;
    target.right = null;
    target.imgEdit = null;
    target.relativelayoutMeMail = null;
    target.textviewMeEmil = null;
    target.btnExit = null;
  }
}
