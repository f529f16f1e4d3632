/*
 * Builds the four-tab main screen. showTabs creates the pager from the fragments and the titles
 * array, whose indices match the fragment order. Every page stays loaded, and a page listener
 * keeps the title and the shared toolbar in step with the selected tab.
 */
package com.example.lsxwork.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.ui.fragment.ContactsFragment;
import com.example.lsxwork.ui.fragment.MeFragment;
import com.example.lsxwork.ui.fragment.NewsListFragment;
import com.example.lsxwork.ui.fragment.WorktFragment;

//主界面：消息、通讯录、工作台、我的
public class MainActivity extends BaseActivity {
    private final String[] titles = {"消息", "通讯录", "工作台", "我的"};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ViewPager viewPager = showTabs(new Fragment[]{new NewsListFragment(), new ContactsFragment(), new WorktFragment(), new MeFragment()}, titles);
        // A limit of length minus one, here 3, keeps every other page alive, so swiping does not
        // destroy any fragment.
        viewPager.setOffscreenPageLimit(titles.length - 1);
        setTitle(titles[0]);
        // Hidden at start because page 0 has its own bar. onPageSelected only runs on later page
        // changes.
        findViewById(R.id.toolbar).setVisibility(View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitle(titles[position]);
                //消息和通讯录有自己的标题栏
                findViewById(R.id.toolbar).setVisibility(position < 2 ? View.GONE : View.VISIBLE);
            }
        });
    }
}
