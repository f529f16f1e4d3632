/*
 * Binds the views of BaoXiaoAddActivity's layout into its fields and sends clicks on five of them
 * to its onViewClicked, then undoes both steps in unbind. The constructor looks up each id under
 * one root view and writes the result straight into the activity's fields. The five clickable
 * views are also held in this object's own fields, so unbind can still reach them after the
 * activity's fields are nulled. The target field is the state that marks the binding as live, and
 * unbind may run only once per instance.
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

public class BaoXiaoAddActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to spot a second call.
     */
    private BaoXiaoAddActivity target;
    /**
     * These five references exist only so unbind can detach the click listeners. Each one points
     * to the same view as the matching activity field.
     */
    private View linearlayoutPriceView;
    private View textviewLeaveAnnexView;
    private View imgSaveAddSView;
    private View imgSaveAddCView;
    private View btnChangeView;

    /**
     * Uses the window's decor view as the root, so any id in the whole window can be found. The
     * activity's content must already be set, or the required lookups below fail.
     */
    @UiThread
    public BaoXiaoAddActivity_ViewBinding(BaoXiaoAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaoXiaoAddActivity_ViewBinding(BaoXiaoAddActivity target, View source) {
        this.target = target;
        target.textviewLeaveTitle = Utils.findRequiredViewAsType(source, R.id.textview_leave_title, "field 'textviewLeaveTitle'", EditText.class);
        target.textviewReserve = Utils.findRequiredViewAsType(source, R.id.textview_reserve, "field 'textviewReserve'", TextView.class);
        target.textviewReservePrice = Utils.findRequiredViewAsType(source, R.id.textview_reserve_price, "field 'textviewReservePrice'", EditText.class);
        target.textviewReserveDetail = Utils.findRequiredViewAsType(source, R.id.textview_reserve_detail, "field 'textviewReserveDetail'", EditText.class);
        target.llUserPrice = Utils.findRequiredViewAsType(source, R.id.ll_user_price, "field 'llUserPrice'", LinearLayout.class);
        // The one local variable is reused for each clickable view. It is saved to its own field
        // before the next lookup replaces it.
        View view = Utils.findRequiredView(source, R.id.linearlayout_price, "field 'linearlayoutPrice' and method 'onViewClicked'");
        target.linearlayoutPrice = Utils.castView(view, R.id.linearlayout_price, "field 'linearlayoutPrice'", LinearLayout.class);
        linearlayoutPriceView = view;
        // ButterKnife's debouncing listener ignores a second click that lands before the first has
        // been handled. A quick double tap therefore calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views share this handler, so onViewClicked must tell them
                // apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_leave_annex, "field 'textviewLeaveAnnex' and method 'onViewClicked'");
        target.textviewLeaveAnnex = Utils.castView(view, R.id.textview_leave_annex, "field 'textviewLeaveAnnex'", TextView.class);
        textviewLeaveAnnexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain containers with no listener are only assigned. Unbind just nulls them and removes
        // nothing.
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
        // Same pattern as the views above: find, cast, keep a reference, attach the shared
        // handler.
        view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
        target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
        btnChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textviewPriceTotal = Utils.findRequiredViewAsType(source, R.id.textview_price_total, "field 'textviewPriceTotal'", TextView.class);
        target.textviewLeaveUsername = Utils.findRequiredViewAsType(source, R.id.textview_leave_username, "field 'textviewLeaveUsername'", EditText.class);
        target.llAnnex = Utils.findRequiredViewAsType(source, R.id.ll_annex, "field 'llAnnex'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled.
        BaoXiaoAddActivity target = this.target;
        if (target == null) {
            // A second unbind lands here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.textviewLeaveTitle = null;
            target.textviewReserve = null;
            target.textviewReservePrice = null;
            target.textviewReserveDetail = null;
            target.llUserPrice = null;
            target.linearlayoutPrice = null;
            target.textviewLeaveAnnex = null;
            target.llUserS = null;
            target.imgSaveAddS = null;
            target.llUserC = null;
            target.imgSaveAddC = null;
            target.btnChange = null;
            target.textviewPriceTotal = null;
            target.textviewLeaveUsername = null;
            target.llAnnex = null;
            // Detaching each listener drops the anonymous listeners, and they hold a reference to
            // the activity. After that the fields can be nulled.
            this.linearlayoutPriceView.setOnClickListener(null);
            this.linearlayoutPriceView = null;
            this.textviewLeaveAnnexView.setOnClickListener(null);
            this.textviewLeaveAnnexView = null;
            this.imgSaveAddSView.setOnClickListener(null);
            this.imgSaveAddSView = null;
            this.imgSaveAddCView.setOnClickListener(null);
            this.imgSaveAddCView = null;
            this.btnChangeView.setOnClickListener(null);
            this.btnChangeView = null;
        }
    }
}
