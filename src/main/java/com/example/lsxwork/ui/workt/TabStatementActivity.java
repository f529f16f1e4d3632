/*
 * Work report screen with three report lists and a button that opens the new-report form. Any
 * successful result returned to this activity refreshes each attached list, including results from
 * report details that the lists open.
 */
package com.example.lsxwork.ui.workt;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.ui.fragment.StatementFragment;
import com.example.lsxwork.ui.workt.statement.StatementAddActivity;

//工作汇报: 我发出的、抄送我的、我查看的; 右上角写汇报
public class TabStatementActivity extends BaseActivity {
    public static final int ADD = 9800;
    private final String[] titles = {"我发出的", "抄送我的", "我查看的"};
    StatementFragment[] fragments;

    @Override
    protected int getLayoutResId() {
        // Uses the approval screen's layout, which provides the tv_punchcard view used below as
        // the write button.
        return R.layout.activity_tabaudit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("工作汇报");
        TextView add = findViewById(R.id.tv_punchcard);
        add.setText("写汇报");
        add.setOnClickListener(v -> startActivityForResult(new Intent(this, StatementAddActivity.class), ADD));
        fragments = new StatementFragment[]{new StatementFragment(1), new StatementFragment(2), new StatementFragment(3)};
        // A limit of the length minus one keeps all three pages alive, so onActivityResult can
        // reach each of them.
        showTabs(fragments, titles).setOffscreenPageLimit(fragments.length - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so ADD and StatementFragment.DETAIL results both
        // trigger a refresh.
        if (resultCode == RESULT_OK) {
            for (StatementFragment fragment : fragments) {
                if (fragment.isAdded()) {
                    fragment.refresh();
                }
            }
        }
    }
}
