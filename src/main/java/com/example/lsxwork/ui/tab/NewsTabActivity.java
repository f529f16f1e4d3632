package com.example.lsxwork.ui.tab;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.ui.fragment.NewsApplyFragment;

/**
 * 消息通知: 未读、已读两页
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NewsTabActivity extends BaseActivity {
    private final String[] titles = {"未读", "已读"};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_newstab;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        final Fragment[] fragments = {new NewsApplyFragment(1), new NewsApplyFragment(2)};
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
        setTitle("消息通知");
        showBack();
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }
}
