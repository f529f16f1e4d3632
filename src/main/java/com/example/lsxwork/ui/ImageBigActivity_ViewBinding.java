/*
 * Binds four views of ImageBigActivity to its fields through ButterKnife. The constructor looks up
 * each id under the given root and casts it to the field's type, and unbind sets the fields back
 * to null.
 */
package com.example.lsxwork.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.lsxwork.R;
import com.example.lsxwork.util.view.photoview.PhotoView;

public class ImageBigActivity_ViewBinding implements Unbinder {
  private ImageBigActivity target;

  @UiThread
  public ImageBigActivity_ViewBinding(ImageBigActivity target) {
    // The one-argument form uses the window's decor view as the root, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageBigActivity_ViewBinding(ImageBigActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.photoview = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoview'", PhotoView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvPunchcard = Utils.findRequiredViewAsType(source, R.id.tv_punchcard, "field 'tvPunchcard'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageBigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind call fail on the check
    // above.
    this.target = null;

    target.photoview = null;
    target.toolbarTitle = null;
    target.tvPunchcard = null;
    target.toolbar = null;
  }
}
