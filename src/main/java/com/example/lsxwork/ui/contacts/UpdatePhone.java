package com.example.lsxwork.ui.contacts;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.lsxwork.R;
import com.example.lsxwork.api.NewUserApi;

//Changes the signed-in user's phone: a code sent to the current number is checked first, then a code sent to the new number changes it. The stored user then has the new number.
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class UpdatePhone extends UserInfoActivity {
    EditText etPhoneNew;
    EditText etCode;
    Button btnNext;
    //Set once the current number's code passed; the screen then asks for the new number.
    boolean verified;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_updatephone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("修改手机号");
        user = (NewUserApi) getIntent().getSerializableExtra("user");
        etPhoneNew = findViewById(R.id.et_phone_new);
        etCode = findViewById(R.id.et_code);
        btnNext = findViewById(R.id.btn_next);
        findViewById(R.id.btn_send_code).setOnClickListener(v -> {
            if (!verified) {
                mPresenter.sendCode(user.getIdlxs(), user.getPhone());
            } else if (newPhone().equals("")) {
                showToast("请输入新手机号");
            } else {
                mPresenter.sendCodeNew(user.getIdlxs(), newPhone());
            }
        });
        btnNext.setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            if (code.equals("")) {
                showToast("请输入验证码");
            } else if (!verified) {
                mPresenter.updatePhone(user.getIdlxs(), user.getPhone(), code);
            } else {
                mPresenter.updatePhoneNew(user.getIdlxs(), newPhone(), code);
            }
        });
    }

    @Override
    protected void loadData() {
        setText(R.id.textview_user_phone, user.getPhone());
    }

    String newPhone() {
        return etPhoneNew.getText().toString().trim();
    }

    @Override
    public void updatePhoneMeSuccess() {
        verified = true;
        etCode.setText("");
        etPhoneNew.setVisibility(View.VISIBLE);
        btnNext.setText("确定");
    }

    @Override
    public void updatePhoneSuccess() {
        user.setPhone(newPhone());
        user.saveOrUpdate();
        showToast("手机号修改成功");
        finish();
    }
}
