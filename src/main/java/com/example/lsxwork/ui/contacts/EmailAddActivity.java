/*
 * Manages the signed-in user's mail address, using the id of the "user" extra. With "type" 115 the
 * screen shows the bound address and a delete button. Otherwise it takes an address, sends a code
 * to it, then verifies the code and saves the address. Each server step goes through call. Each
 * successful change ends in done, which returns the resulting text as "email" and closes the
 * screen.
 */
package com.example.lsxwork.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.lsxwork.R;
import com.example.lsxwork.api.Api;
import com.example.lsxwork.api.NewUserApi;
import com.example.lsxwork.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

//Binds a mail address by a code sent to it, or with "type" 115 removes the bound one. Returns the address shown on the me tab as "email".
public class EmailAddActivity extends BaseActivity {
    NewUserApi user;
    EditText etEmail;
    EditText etCode;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_emailadd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        user = (NewUserApi) getIntent().getSerializableExtra("user");
        etEmail = findViewById(R.id.et_email);
        etCode = findViewById(R.id.et_code);
        if (getIntent().getIntExtra("type", 0) == 115) {
            setTitle("邮箱");
            findViewById(R.id.ll_bound).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_add).setVisibility(View.GONE);
            setText(R.id.textview_user_email, user.getEMail());
        } else {
            setTitle("绑定邮箱");
        }
        findViewById(R.id.btn_del).setOnClickListener(v -> {
            Map<String, String> params = new HashMap<>();
            params.put("id", user.getIdlxs());
            // After deletion the result is 未绑定, the same text the profile screens show when no
            // address is set.
            call(Api.DELEMAIL, params, () -> done("未绑定"));
        });
        findViewById(R.id.btn_send_code).setOnClickListener(v -> {
            if (email().equals("")) {
                showToast("请输入邮箱");
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("eMail", email());
            call(Api.SENDEMAIL, params, () -> showToast("验证码已发送"));
        });
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            final String email = email();
            // Both fields are trimmed first, so input made only of spaces counts as empty.
            if (email.equals("") || etCode.getText().toString().trim().equals("")) {
                showToast("请输入邮箱和验证码");
                return;
            }
            final Map<String, String> params = new HashMap<>();
            params.put("id", user.getIdlxs());
            params.put("eMail", email);
            params.put("code", etCode.getText().toString().trim());
            // Save is issued only from the verify call's callback, and it reuses the same map of
            // id, address and code.
            call(Api.VERIFEMAIL, params, () -> call(Api.SAVEEMAIL, params, () -> done(email)));
        });
    }

    String email() {
        return etEmail.getText().toString().trim();
    }

    void done(String email) {
        showToast("操作成功");
        Intent intent = new Intent();
        intent.putExtra("email", email);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Every request posts to Api.HOST plus the path, and onOk is handed to postAction as given.
     */
    void call(String path, Map<String, String> params, Runnable onOk) {
        postAction(Api.HOST + path, params, true, onOk);
    }
}
