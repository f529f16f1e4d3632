package com.example.lsxwork.ui.workt;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.ui.workt.assets.AssetsFragment;

/**
 * 资产管理: 资产、借用记录、已报废三页
 */
public class TabAssetsActivity extends BaseActivity {
    private final String[] titles = {"资产", "借用记录", "已报废"};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tabassets;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        final Fragment[] fragments = {AssetsFragment.newInstance(1), AssetsFragment.newInstance(2), AssetsFragment.newInstance(3)};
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
        setTitle("资产管理");
        showBack();
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }
}
