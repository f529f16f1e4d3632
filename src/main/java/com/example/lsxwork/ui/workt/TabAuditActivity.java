/*
 * Approval screen with four list tabs and a button that opens one of four new-form screens. Each
 * tab is a list bound to one list endpoint, and only the waiting list is built with status 2. Any
 * successful result returned to this activity refreshes every attached tab. That covers results
 * from a new form and from a detail screen opened by a list.
 */
package com.example.lsxwork.ui.workt;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.example.lsxwork.R;
import com.example.lsxwork.api.Api;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.ui.fragment.SpListFragment;
import com.example.lsxwork.ui.workt.approval.BaoXiaoAddActivity;
import com.example.lsxwork.ui.workt.approval.LeaveAddActivity;
import com.example.lsxwork.ui.workt.approval.LeaveAddXActivity;
import com.example.lsxwork.ui.workt.approval.TravelAddActivity;

//审批: 待我审批、我已审批、我发起的、抄送我的; 右上角发起审批
public class TabAuditActivity extends BaseActivity {
    private static final int ADD = 9700;
    private final String[] titles = {"待我审批", "我已审批", "我发起的", "抄送我的"};
    private final String[] forms = {"请假", "外出", "出差", "报销"};
    /**
     * Parallel to forms: the index chosen in the dialog picks the class, so both arrays must keep
     * the same order and length.
     */
    private final Class[] formClasses = {LeaveAddActivity.class, LeaveAddXActivity.class, TravelAddActivity.class, BaoXiaoAddActivity.class};
    SpListFragment[] fragments;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tabaudit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("审批");
        TextView add = findViewById(R.id.tv_punchcard);
        add.setText("发起审批");
        add.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("发起审批")
                .setItems(forms, (dialog, which) -> startActivityForResult(new Intent(this, formClasses[which]), ADD))
                .show());
        // Only the list of items waiting for the user passes 2, which that list forwards to the
        // detail screens it opens.
        fragments = new SpListFragment[]{new SpListFragment(Api.GETWAITLIST, 2), new SpListFragment(Api.GETPROCESSEDLIST, 0),
                new SpListFragment(Api.GETSPONSORLIST, 0), new SpListFragment(Api.GETCARBONCOPYLIST, 0)};
        // A limit of the length minus one keeps all four pages alive together.
        showTabs(fragments, titles).setOffscreenPageLimit(fragments.length - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so results for ADD and for the lists' detail code both
        // trigger a refresh.
        if (resultCode == RESULT_OK) {
            for (SpListFragment fragment : fragments) {
                // Fragments not yet attached are skipped.
                if (fragment.isAdded()) {
                    fragment.refresh();
                }
            }
        }
    }
}
