/*
 * Notification screen with a back button and two tabs made from the same fragment class: 1 for the
 * unread page and 2 for the read page. Tab titles pair with the fragments by array position.
 */
package com.example.lsxwork.ui.tab;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.ui.fragment.NewsApplyFragment;

//消息通知: 未读、已读两页
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NewsTabActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_newstab;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("消息通知");
        showTabs(new Fragment[]{new NewsApplyFragment(1), new NewsApplyFragment(2)},
                new String[]{"未读", "已读"});
    }
}
