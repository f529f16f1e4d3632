/*
 * Base for support fragments hosted by a BaseActivity: onAttach keeps the host, and onCreateView
 * inflates getLayoutId, binds views and attaches an optional presenter. It then runs init and
 * loadData before returning the view. Teardown is split: onDestroyView disposes mDisposable and
 * unbinds views, while onDestroy detaches the presenter. The loading dialog belongs to the host,
 * and ldDismiss only forwards to it.
 */
package com.example.lsxwork.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.lsxwork.api.NewUserApi;

import org.litepal.LitePal;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.Disposable;

public abstract class BaseDFragment<P extends BaseFragmentPresenter> extends Fragment {
    protected View mView;
    protected P mPresenter;
    protected Disposable mDisposable;
    protected BaseActivity baseActivity;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    public void loadData() {
    }

    public P initPresenter() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every host must be a BaseActivity; any other host fails this cast.
        baseActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this, this);
        }
        init(savedInstanceState);
        // Runs before the view is returned, so getView() is still null here; init and loadData
        // must reach views through mView or the bindings.
        loadData();
        return mView;
    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void ldDismiss() {
        if (baseActivity != null) {
            baseActivity.ldDismiss();
        }
    }

    public NewUserApi checkLoginState(Context context) {
        // Logged in means the account_data preference equals "login"; the user is then the first
        // stored NewUserApi row, or null if there is none.
        if (!"login".equals(BaseApplication.getInstance().getSharedPreferencesValue("account_data"))) {
            return null;
        }
        List<NewUserApi> users = LitePal.findAll(NewUserApi.class);
        return users.isEmpty() ? null : users.get(0);
    }

    @Override
    public void onDestroyView() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }
}
