/*
 * Shows the signed-in user's profile from the "user" extra without asking the server, and changes
 * the password in one step through UserInfoPresenter. The button checks the three password fields,
 * then sends the id, new password and old password. updatePwdSuccess then clears the fields.
 * UpdatePhone extends this screen and reuses user, mPresenter and sendCodeSuccess. It also fills
 * in the two phone callbacks that are empty here.
 */
package com.example.lsxwork.ui.contacts;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lsxwork.R;
import com.example.lsxwork.api.NewUserApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.interfaces.IUserInfo;
import com.example.lsxwork.presenter.UserInfoPresenter;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.ExampleUtil;

//The signed-in user's data (the "user" extra), with a password change.
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements IUserInfo.View {
    /**
     * Set from the extra in init, and UpdatePhone sets it again in its own init.
     */
    NewUserApi user;
    EditText etPwdOld;
    EditText etPwdNew;
    EditText etPwdConfirm;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("个人资料");
        user = (NewUserApi) getIntent().getSerializableExtra("user");
        etPwdOld = findViewById(R.id.et_pwd_old);
        etPwdNew = findViewById(R.id.et_pwd_new);
        etPwdConfirm = findViewById(R.id.et_pwd_confirm);
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            String password = etPwdOld.getText().toString().trim();
            String newPassword = etPwdNew.getText().toString().trim();
            // Checks run in order and stop at the first failure: an empty old password, then a new
            // password under 6 characters after trimming, then a mismatch with the confirmation.
            if (password.equals("")) {
                showToast("请输入原密码");
            } else if (newPassword.length() < 6) {
                showToast("新密码不能少于6位");
            } else if (!newPassword.equals(etPwdConfirm.getText().toString().trim())) {
                showToast("两次输入的密码不一致");
            } else {
                mPresenter.updatePwd(user.getIdlxs(), newPassword, password);
            }
        });
    }

    @Override
    protected void loadData() {
        setText(R.id.textview_user_name, user.getUserName());
        setText(R.id.textview_user_phone, user.getPhone());
        setText(R.id.textview_user_email, ExampleUtil.isEmpty(user.getEMail()) ? "未绑定" : user.getEMail());
        setText(R.id.textview_user_dept, user.getDeptName());
        Glide.with(this).load(user.getAvatar()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                .into((ImageView) findViewById(R.id.iv_ava));
    }

    @Override
    public UserInfoPresenter initPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void updatePwdSuccess() {
        showToast("密码修改成功");
        etPwdOld.setText("");
        etPwdNew.setText("");
        etPwdConfirm.setText("");
    }

    @Override
    public void sendCodeSuccess() {
        showToast("验证码已发送");
    }

    /**
     * Empty here; UpdatePhone overrides both phone callbacks to move through its steps.
     */
    @Override
    public void updatePhoneSuccess() {
    }

    @Override
    public void updatePhoneMeSuccess() {
    }

    @Override
    public void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }
}
