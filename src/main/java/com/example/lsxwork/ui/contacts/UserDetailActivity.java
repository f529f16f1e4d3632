/*
 * Loads one user's profile from the server by the "userid" extra through UserDetailPresenter. It
 * fills the name, phone, mail, department and avatar views from the reply. loadData starts the
 * request, and Success or onFailure answers it.
 */
package com.example.lsxwork.ui.contacts;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.bean.User;
import com.example.lsxwork.interfaces.IUserDetail;
import com.example.lsxwork.presenter.UserDetailPresenter;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.ExampleUtil;

//One user's details as the server has them, by the "userid" extra.
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class UserDetailActivity extends BaseActivity<UserDetailPresenter> implements IUserDetail.View {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_userdetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("详细资料");
    }

    @Override
    protected void loadData() {
        mPresenter.userDetail(getIntent().getStringExtra("userid"));
    }

    @Override
    public UserDetailPresenter initPresenter() {
        return new UserDetailPresenter();
    }

    @Override
    public void Success(User user) {
        // A missing user, or one without an id, only shows the 用户不存在 toast and leaves the views as
        // they were.
        if (user == null || user.getId() == null) {
            showToast("用户不存在");
            return;
        }
        setText(R.id.textview_user_name, user.getUserName());
        setText(R.id.textview_user_phone, user.getPhone());
        // An empty address shows 未绑定 instead.
        setText(R.id.textview_user_email, ExampleUtil.isEmpty(user.getEMail()) ? "未绑定" : user.getEMail());
        setText(R.id.textview_user_dept, user.getDeptName());
        // Glide shows ic_launcher until the avatar has loaded.
        Glide.with(this).load(user.getAvatar()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                .into((ImageView) findViewById(R.id.iv_ava));
    }

    @Override
    public void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }
}
