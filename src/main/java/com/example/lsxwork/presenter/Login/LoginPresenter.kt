/*
 * Requests an SMS code, logs in, and loads the signed-in user's details, reporting each outcome to
 * the view as a success callback or as an ApiException through onFailure. A successful login saves
 * the returned token, adds it as a common Authorization header on OkGo, and only then calls
 * getUser, so the user request already carries the token. All three calls post form parameters
 * through OkHttpApi, passing the activity and a BeanCallBack that turns the response into a typed
 * bean.
 */
package com.example.lsxwork.presenter.Login

import android.os.Build
import android.support.annotation.RequiresApi
import com.example.lsxwork.api.LoginApi
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.api.UserApi
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BaseApplication
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.HttpResult
import com.example.lsxwork.interfaces.login.ILogin
import com.example.lsxwork.ui.login.LoginActivityK
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class LoginPresenter : BaseActivityPresenter<ILogin.View, LoginActivityK>(), ILogin.Presenter {

    /**
     * Left empty, since requests go straight to OkHttpApi with no separate model object.
     */
    override fun initModel() {

    }

    //获取验证码
    override fun code(account: String) {
        val params = HashMap<String, String>()
        params["account"] = account
        OkHttpApi.getInstance().post(activity, "https://server.example/oa/enterpriseUser/sendSmsNo", params, object : BeanCallBack<HttpResult<String>>(activity, true) {
            override fun onSuccess(response: Response<HttpResult<String>>) {
                // Only a body code of 200 counts as success; otherwise the server's code and msg
                // are passed on, falling back to 505 and a fixed message when the body or a field
                // is null.
                if (response.body()?.code == 200) view.codeSuccess()
                else view.onFailure(ApiException(response.body()?.code ?: 505, response.body()?.msg ?: "服务器异常"))
            }

            override fun onError(response: Response<HttpResult<String>>) {
                // The base class handles the error first; after that, the view is told only if it
                // is still set.
                super.onError(response)
                if (view != null) {
                    view.onFailure(ApiException(response.body()?.code ?: 505, response.body()?.msg ?: "服务器异常"))
                }
                Mylog.e("LoginModel", "服务器异常" + response.exception.localizedMessage)
            }
        })

    }

    //登录
    override fun login(phone: String, code: String) {
        val params = HashMap<String, String>()
        params["loginName"] = phone
        // The code argument goes out under the key password.
        params["password"] = code
        OkHttpApi.getInstance().post(activity, "https://server.example/login", params, object : BeanCallBack<LoginApi>(activity, true) {

            override fun onError(response: Response<LoginApi>) {
                super.onError(response)
                Mylog.e("login", response.exception.toString())
                if (view != null) {
                    view.onFailure(ApiException(505, "服务器异常"))
                }
            }

            override fun onSuccess(response: Response<LoginApi>) {
                // Success is decided by matching the exact msg text rather than a status code, and
                // any other message reaches the view with code 0.
                if (response.body().msg == "登录成功") {
                    // The token is kept under the key token and added to OkGo's common headers so
                    // later requests send it; this has to happen before getUser runs.
                    BaseApplication.getInstance().setSharedPreferencesValue("token", response.body().token)
                    val headers = HttpHeaders()
                    headers.put("Authorization", response.body().token)
                    OkGo.getInstance().addCommonHeaders(headers)
                    getUser()
                } else if (view != null) {
                    view.onFailure(ApiException(0, response.body().msg))
                }
            }
        })
    }

    //获取用户程序信息,密码/账号登录再进行获取
    override fun getUser() {
        OkHttpApi.getInstance().post(activity, "https://server.example/oa/enterpriseUser/currentDetailed", HashMap(), object : BeanCallBack<UserApi>(activity,true) {
            override fun onSuccess(response: Response<UserApi>) {
                // The user counts as valid only if both the body and its id are non-null, and only
                // then is account_data set to login.
                if (response.body() != null && response.body().id != null) {
                    BaseApplication.getInstance().setSharedPreferencesValue("account_data", "login")
                    view.userSuccess(response.body())
                } else {
                    view.onFailure(ApiException(505, "用户信息异常"))
                }
            }

            override fun onError(response: Response<UserApi>) {
                super.onError(response)
                if (view != null) {
                    // Transport errors always report code 505 with a fixed message, whatever the
                    // server sent.
                    view?.onFailure(ApiException(505, "出现异常"))
                }
                Mylog.e("oa/enterpriseUser/currentDetailed", response.exception.toString())
            }
        })
    }

    companion object {
        /**
         * Holds the class simple name, typed nullable because KClass.simpleName is nullable.
         */
        val TAG: String? = LoginPresenter::class.simpleName
    }
}
