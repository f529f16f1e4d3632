/*
 * Changes the signed-in user's password over two presses of one button. The first press sends the
 * old password to the presenter's check. selectpwdSuccess then keeps that password, locks its
 * field and shows the new-password fields. Later presses validate the new password and send it
 * with the kept old one. A failure only shows a toast, so the screen stays in whichever stage it
 * had reached.
 */
package com.example.lsxwork.ui.contacts;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.interfaces.IPwd;
import com.example.lsxwork.presenter.UpdatePwdPresenter;
import com.example.lsxwork.util.ApiException;

//Changes the signed-in user's password: the old one is checked first, then the new one is asked for twice.
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class UpdatePwdActivity extends BaseActivity<UpdatePwdPresenter> implements IPwd.View {
    EditText etPwdOld;
    EditText etPwdNew;
    EditText etPwdConfirm;
    Button btnNext;
    //The old password the server accepted; null until then.
    String password;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_updatepwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("修改密码");
        etPwdOld = findViewById(R.id.et_pwd_old);
        etPwdNew = findViewById(R.id.et_pwd_new);
        etPwdConfirm = findViewById(R.id.et_pwd_confirm);
        btnNext = findViewById(R.id.btn_next);
        btnNext.setOnClickListener(v -> {
            String userid = BaseApplication.getInstance().getUserid();
            // password stays null until the check passes, so each press before then repeats the
            // check.
            if (password == null) {
                String old = etPwdOld.getText().toString().trim();
                if (old.equals("")) {
                    showToast("请输入原密码");
                    return;
                }
                mPresenter.selectpwd(userid, old);
                return;
            }
            String newPassword = etPwdNew.getText().toString().trim();
            // Length is counted after trimming, so " abc12 " has 5 characters and is refused,
            // while "abc123" passes.
            if (newPassword.length() < 6) {
                showToast("新密码不能少于6位");
            } else if (!newPassword.equals(etPwdConfirm.getText().toString().trim())) {
                showToast("两次输入的密码不一致");
            } else {
                mPresenter.updatePwd(userid, newPassword, password);
            }
        });
    }

    @Override
    public UpdatePwdPresenter initPresenter() {
        return new UpdatePwdPresenter();
    }

    @Override
    public void selectpwdSuccess() {
        password = etPwdOld.getText().toString().trim();
        // The old-password field is locked so the kept password stays the one the server checked.
        etPwdOld.setEnabled(false);
        etPwdNew.setVisibility(View.VISIBLE);
        etPwdConfirm.setVisibility(View.VISIBLE);
        btnNext.setText("确定");
    }

    @Override
    public void updatePwdSuccess() {
        showToast("密码修改成功");
        finish();
    }

    @Override
    public void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }
}
