package com.example.lsxwork.ui.workt.notice;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.example.lsxwork.R;
import com.example.lsxwork.api.Api;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;

/**
 * 通知公告: 全部公告、我收到的两页
 */
public class NoticeActivity extends BaseActivity {
    private final String[] titles = {"全部公告", "我收到的"};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_newstab;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        final Fragment[] fragments = {NoticeFragment.newInstance(Api.NOTICLIST), NoticeFragment.newInstance(Api.MYNOTICLIST)};
        ViewPager viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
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
        setTitle("公告");
        showBack();
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }
}
