/*
 * Asset management screen with three tabs from one fragment factory, given 1, 2 and 3 in the order
 * of the titles.
 */
package com.example.lsxwork.ui.workt;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.ui.workt.assets.AssetsFragment;

//资产管理: 资产、借用记录、已报废三页
public class TabAssetsActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tabassets;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("资产管理");
        // A limit of 2 keeps the two pages next to the current one alive, so with three tabs no
        // page is destroyed on a swipe.
        showTabs(new Fragment[]{AssetsFragment.newInstance(1), AssetsFragment.newInstance(2), AssetsFragment.newInstance(3)},
                new String[]{"资产", "借用记录", "已报废"}).setOffscreenPageLimit(2);
    }
}
