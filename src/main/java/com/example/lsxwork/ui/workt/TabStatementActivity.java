package com.example.lsxwork.ui.workt;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.ui.fragment.StatementFragment;
import com.example.lsxwork.ui.workt.statement.StatementAddActivity;

/**
 * 工作汇报: 我发出的、抄送我的、我查看的; 右上角写汇报
 */
public class TabStatementActivity extends BaseActivity {
    public static final int ADD = 9800;
    private final String[] titles = {"我发出的", "抄送我的", "我查看的"};
    StatementFragment[] fragments;

    @Override
    protected int getLayoutResId() {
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
        ViewPager viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            for (StatementFragment fragment : fragments) {
                if (fragment.isAdded()) {
                    fragment.refresh();
                }
            }
        }
    }
}
