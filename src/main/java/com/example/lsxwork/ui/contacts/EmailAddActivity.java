package com.example.lsxwork.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.lsxwork.R;
import com.example.lsxwork.api.Api;
import com.example.lsxwork.api.NewUserApi;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds a mail address by a code sent to it, or with "type" 115 removes the bound one. Returns the
 * address shown on the me tab as "email".
 */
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
            ((TextView) findViewById(R.id.textview_user_email)).setText(user.getEMail());
        } else {
            setTitle("绑定邮箱");
        }
        findViewById(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("id", user.getIdlxs());
                call(Api.DELEMAIL, params, new Runnable() {
                    @Override
                    public void run() {
                        done("未绑定");
                    }
                });
            }
        });
        findViewById(R.id.btn_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (email().equals("")) {
                    showToast("请输入邮箱");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("eMail", email());
                call(Api.SENDEMAIL, params, new Runnable() {
                    @Override
                    public void run() {
                        showToast("验证码已发送");
                    }
                });
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String email = email();
                if (email.equals("") || etCode.getText().toString().trim().equals("")) {
                    showToast("请输入邮箱和验证码");
                    return;
                }
                final Map<String, String> params = new HashMap<>();
                params.put("id", user.getIdlxs());
                params.put("eMail", email);
                params.put("code", etCode.getText().toString().trim());
                call(Api.VERIFEMAIL, params, new Runnable() {
                    @Override
                    public void run() {
                        call(Api.SAVEEMAIL, params, new Runnable() {
                            @Override
                            public void run() {
                                done(email);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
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
     * Posts to the path and runs onOk when the server answers systemCode 200, else shows its msg.
     */
    void call(final String path, Map<String, String> params, final Runnable onOk) {
        OkHttpApi.getInstance().post(this, Api.HOST + path, params, new BeanCallBack<String>(this, true) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Mylog.INSTANCE.e(path, String.valueOf(response.getException()));
                showToast("服务器异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    if (json.getInt("systemCode") == 200) {
                        onOk.run();
                    } else {
                        showToast(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    showToast("服务器异常");
                }
            }
        });
    }
}
