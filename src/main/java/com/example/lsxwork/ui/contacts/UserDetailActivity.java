package com.example.lsxwork.ui.contacts;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.bean.User;
import com.example.lsxwork.interfaces.IUserDetail;
import com.example.lsxwork.presenter.UserDetailPresenter;
import com.example.lsxwork.util.ApiException;

/**
 * One user's details as the server has them, by the "userid" extra.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class UserDetailActivity extends BaseActivity<UserDetailPresenter> implements IUserDetail.View {
    ImageView ivAva;
    TextView textviewUserName;
    TextView textviewUserPhone;
    TextView textviewUserEmail;
    TextView textviewUserDept;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_userdetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("详细资料");
        ivAva = findViewById(R.id.iv_ava);
        textviewUserName = findViewById(R.id.textview_user_name);
        textviewUserPhone = findViewById(R.id.textview_user_phone);
        textviewUserEmail = findViewById(R.id.textview_user_email);
        textviewUserDept = findViewById(R.id.textview_user_dept);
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
        if (user == null || user.getId() == null) {
            showToast("用户不存在");
            return;
        }
        textviewUserName.setText(user.getUserName());
        textviewUserPhone.setText(user.getPhone());
        textviewUserEmail.setText(user.getEMail() == null || user.getEMail().equals("") ? "未绑定" : user.getEMail());
        textviewUserDept.setText(user.getDeptName());
        Glide.with(this).load(user.getAvatar()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(ivAva);
    }

    @Override
    public void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }
}
