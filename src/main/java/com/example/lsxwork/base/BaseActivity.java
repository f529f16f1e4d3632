/*
 * Base for screens: onCreate registers the activity with ActivityCollector, inflates
 * getLayoutResId, binds views with ButterKnife, adopts an optional R.id.toolbar as the action bar,
 * attaches the presenter from initPresenter, then calls init and loadData. Helpers cover the
 * toolbar, a tab pager, toasts, one lazily built loading dialog and postAction, whose BeanCallBack
 * can show and hide that dialog. onDestroy undoes the setup in order: dialog, presenter, view
 * binding, then the collector entry.
 */
package com.example.lsxwork.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity<P extends BaseActivityPresenter> extends AppCompatActivity {
    protected Context mContext;
    protected P mPresenter;
    private Toolbar toolbar;
    private Unbinder unbinder;
    /**
     * Built on the first ldShow and reused after that; ldDismiss copes with it still being null.
     */
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutResId();

    protected abstract void init(Bundle savedInstanceState);

    protected void loadData() {
    }

    public P initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registered before any subclass code runs, so ActivityCollector.finishAll can reach this
        // screen from the start.
        BaseApplication.ActivityCollector.addActivity(this);
        setContentView(getLayoutResId());
        // Must follow setContentView, because ButterKnife looks the views up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        // Layouts without R.id.toolbar are allowed; the action bar is then left alone and showBack
        // does nothing.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Attached before init, so init and loadData can already use the presenter.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this, this);
        }
        init(savedInstanceState);
        loadData();
    }

    public void showBack() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(v -> finish());
        }
    }

    /**
     * Overload taking a String; it writes to R.id.toolbar_title, which stands in for the hidden
     * action bar title, and does nothing if the layout lacks that view.
     */
    public void setTitle(String title) {
        TextView titleView = findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    //R.id.viewPager 放 fragments, R.id.tabLayout 显示 titles
    protected ViewPager showTabs(final Fragment[] fragments, final String[] titles) {
        ViewPager viewPager = findViewById(R.id.viewPager);
        // titles needs at least as many entries as fragments, because getCount uses
        // fragments.length and getPageTitle indexes titles by the same position.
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
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
        return viewPager;
    }

    public void setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }

    //操作类接口 (答复 Resultlxs): systemCode 为 200 时 onOk, 否则提示 msg
    public void postAction(final String url, Object params, boolean showLoading, final Runnable onOk) {
        OkHttpApi.getInstance().post(this, url, params, new BeanCallBack<Resultlxs>(this, showLoading) {
            @Override
            public void onSuccess(Response<Resultlxs> response) {
                // A null body fails with a fixed message; a body with systemCode 500 and msg "x"
                // shows "x".
                if (response.body() != null && response.body().getSystemCode() == 200) {
                    onOk.run();
                } else {
                    showToast(response.body() == null ? "服务器异常" : response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<Resultlxs> response) {
                // The parent handler runs first; the URL and exception are then logged before the
                // generic message.
                super.onError(response);
                Mylog.INSTANCE.e(url, String.valueOf(response.getException()));
                showToast("服务器异常");
            }
        });
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void ldShow() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void ldDismiss() {
        // Does nothing when the dialog was never built or is already hidden, which lets onDestroy
        // call it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //去掉框架重建到这些容器里的行 (详情页会重新取数据再画)
    protected void removeRebuiltRows(int... containerIds) {
        for (int id : containerIds) {
            // Uses the platform FragmentManager; each removal is executed at once, so the next
            // findFragmentById returns the next remaining fragment and the loop ends when it
            // returns null.
            for (android.app.Fragment row; (row = getFragmentManager().findFragmentById(id)) != null; ) {
                getFragmentManager().beginTransaction().remove(row).commit();
                getFragmentManager().executePendingTransactions();
            }
        }
    }

    @Override
    protected void onDestroy() {
        ldDismiss();
        // Detached so the presenter keeps no reference to this finished activity.
        if (mPresenter != null) {
            mPresenter.detach();
        }
        unbinder.unbind();
        BaseApplication.ActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
