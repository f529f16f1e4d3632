/*
 * Hosts two notice list tabs, all notices and the ones the user received, each a NoticeFragment
 * given its own list endpoint.
 */
package com.example.lsxwork.ui.workt.notice;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.example.lsxwork.R;
import com.example.lsxwork.api.Api;
import com.example.lsxwork.base.BaseActivity;

//通知公告: 全部公告、我收到的两页
public class NoticeActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_newstab;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("公告");
        // Fragment order matches the tab titles.
        showTabs(new Fragment[]{NoticeFragment.newInstance(Api.NOTICLIST), NoticeFragment.newInstance(Api.MYNOTICLIST)},
                new String[]{"全部公告", "我收到的"});
    }
}
