/*
 * Login screen that signs in with an account plus a password or code, or skips straight to the
 * main screen. Requests go through the presenter, which answers through the callbacks here. On
 * success, the returned user replaces any stored user in the local database. Its name and id are
 * set on the application object, the main screen opens, and this screen finishes. loadData takes
 * the same skip when a saved flag reads "login" and a stored user exists.
 */
package com.example.lsxwork.ui.login

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.example.lsxwork.R
import com.example.lsxwork.api.NewUserApi
import com.example.lsxwork.api.UserApi
import com.example.lsxwork.base.BaseActivity
import com.example.lsxwork.base.BaseApplication
import com.example.lsxwork.interfaces.login.ILogin
import com.example.lsxwork.presenter.Login.LoginPresenter
import com.example.lsxwork.ui.MainActivity
import com.example.lsxwork.util.ApiException
import org.litepal.LitePal

class LoginActivityK : BaseActivity<LoginPresenter>(), ILogin.View {
    private lateinit var etAccount: EditText
    private lateinit var etPassword: EditText

    override fun getLayoutResId() = R.layout.activity_login

    override fun initPresenter() = LoginPresenter()

    override fun init(savedInstanceState: Bundle?) {
        setTitle("登录")
        etAccount = findViewById(R.id.et_account)
        etPassword = findViewById(R.id.et_password)
        findViewById<Button>(R.id.btn_login).setOnClickListener {
            // Input is trimmed, so entries of only whitespace count as empty and are rejected
            // before any request is made.
            val account = etAccount.text.toString().trim()
            val password = etPassword.text.toString().trim()
            when {
                account.isEmpty() -> showToast("请输入账号")
                password.isEmpty() -> showToast("请输入密码或验证码")
                else -> mPresenter.login(account, password)
            }
        }
        findViewById<Button>(R.id.btn_code).setOnClickListener {
            val account = etAccount.text.toString().trim()
            if (account.isEmpty()) {
                showToast("请输入账号")
            } else {
                // Only the account is needed to request a code. The reply arrives in codeSuccess.
                mPresenter.code(account)
            }
        }
    }

    override fun loadData() {
        val users = LitePal.findAll(NewUserApi::class.java)
        // Both the saved flag and at least one stored user are needed. The first stored user is
        // the one used.
        if (BaseApplication.getInstance().getSharedPreferencesValue("account_data") == "login" && users.isNotEmpty()) {
            openMain(users[0])
        }
    }

    override fun codeSuccess() {
        showToast("验证码已发送")
    }

    override fun userSuccess(user: UserApi) {
        // Deleting before saving leaves a single stored user after each login, and that is the
        // user loadData later reads.
        LitePal.deleteAll(NewUserApi::class.java)
        val newUser = NewUserApi()
        newUser.idlxs = user.id
        newUser.userName = user.userName
        newUser.phone = user.phone
        newUser.eMail = user.eMail
        newUser.avatar = user.avatar
        newUser.deptName = user.deptName
        newUser.postName = user.postName
        newUser.save()
        openMain(newUser)
    }

    override fun onFailure(e: ApiException) {
        showToast(e.msg)
        ldDismiss()
    }

    private fun openMain(user: NewUserApi) {
        BaseApplication.getInstance().userName = user.userName
        BaseApplication.getInstance().userid = user.idlxs
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing takes the login screen off the back stack, so Back from the main screen does
        // not return here.
        finish()
    }
}
