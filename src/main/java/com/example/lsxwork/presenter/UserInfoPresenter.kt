/*
 * Sends the account-change requests for the user info screen: a password change, SMS codes for a
 * new or the current phone number, the phone change itself, and the SMS check for the current
 * number. Each handler posts form parameters through OkHttpApi, receives the body as a raw string
 * and parses it as JSON. Every success handler follows one pattern: if the view is set, a
 * systemCode of 200 calls that method's own success callback, and anything else wraps the server's
 * msg in an ApiException with code 505. Every error handler logs the exception under the endpoint
 * path and reports a fixed message.
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.interfaces.IUserInfo
import com.example.lsxwork.ui.contacts.UserInfoActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response
import org.json.JSONObject

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class UserInfoPresenter : BaseActivityPresenter<IUserInfo.View, UserInfoActivity>(), IUserInfo.Presenter {

    /**
     * Left empty, since each method builds its request directly.
     */
    override fun initModel() {

    }

    //修改密码
    override fun updatePwd(userid: String, newPassword: String, password: String) {
        val params = HashMap<String, String>()
        params["id"] = userid
        params["newPassword"] = newPassword
        params["password"] = password
        // The callback is typed to String, so the JSON is parsed in onSuccess below rather than
        // mapped to a bean.
        OkHttpApi.getInstance().post(activity, "https://server.example/oa/enterpriseUser/revampPwd", params, object : BeanCallBack<String>(activity) {

            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/enterpriseUser/revampPwd", response.exception.toString())
                if (view != null) {
                    view.onFailure(ApiException(505, "服务器异常"))
                }
            }
            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null) {
                    // org.json throws if the body is not a JSON object or systemCode is missing,
                    // and getString throws if msg is missing on a failure response.
                    val json = JSONObject(response.body())
                    if (json.getInt("systemCode") == 200) {
                        view.updatePwdSuccess()
                    }else{
                        val msg = json.getString("msg")
                        // The server's own systemCode is dropped here, so every rejected request
                        // reaches the view as 505.
                        view.onFailure(ApiException(505, msg))
                    }
                }
            }
        })

    }

    //修改头像
    override fun updateIcon(userid: String) {

    }

    //修改手机号——发送验证码(新手机号)
    override fun sendCodeNew(userid: String, phone: String) {
        val params = HashMap<String, String>()
        params["id"] = userid
        // sendCodeNew and sendCode call the same sendSms endpoint; sending the number under
        // newPhone instead of phone is the only difference between the two requests.
        params["newPhone"] = phone
        OkHttpApi.getInstance().post(activity, "https://server.example/oa/enterpriseUser/sendSms", params, object : BeanCallBack<String>(activity,true) {

            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/enterpriseUser/sendSms", response.exception.toString())
                if (view != null) {
                    view.onFailure(ApiException(505, "服务器异常"))
                }
            }
            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null) {
                    val json = JSONObject(response.body())
                    if (json.getInt("systemCode") == 200) {
                        // sendCode uses the same sendCodeSuccess callback, so the view gets one
                        // signal for either number.
                        view.sendCodeSuccess()
                    }else{
                        val msg = json.getString("msg")
                        view.onFailure(ApiException(505, msg))
                    }
                }
            }
        })

    }

    //修改手机号——修改(新手机号)
    override fun updatePhoneNew(userid: String, newPhone: String, phoneCode: String) {
        val params = HashMap<String, String>()
        params["id"] = userid
        params["newPhone"] = newPhone
        // The new number and its SMS code go out together, so revampPhone receives both in a
        // single request.
        params["phoneCode"] = phoneCode
        OkHttpApi.getInstance().post(activity, "https://server.example/oa/enterpriseUser/revampPhone", params, object : BeanCallBack<String>(activity) {

            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/enterpriseUser/revampPhone", response.exception.toString())
                if (view != null) {
                    view.onFailure(ApiException(505, "服务器异常"))
                }
            }
            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null) {
                    val json = JSONObject(response.body())
                    if (json.getInt("systemCode") == 200) {
                        // This callback is separate from updatePhoneMeSuccess, which lets the view
                        // tell a completed number change apart from a passed check of the current
                        // number.
                        view.updatePhoneSuccess()
                    }else{
                        val msg = json.getString("msg")
                        view.onFailure(ApiException(505, msg))
                    }
                }
            }
        })
    }

    //修改手机号——发送验证码(自己手机号)
    override fun sendCode(userid: String, phone: String) {
        val params = HashMap<String, String>()
        params["id"] = userid
        params["phone"] = phone
        // Like sendCodeNew, this call passes true as the second BeanCallBack argument, while the
        // password and phone update calls pass only the activity.
        OkHttpApi.getInstance().post(activity, "https://server.example/oa/enterpriseUser/sendSms", params, object : BeanCallBack<String>(activity,true) {

            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/enterpriseUser/sendSms", response.exception.toString())
                if (view != null) {
                    view.onFailure(ApiException(505, "服务器异常"))
                }
            }
            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null) {
                    val json = JSONObject(response.body())
                    if (json.getInt("systemCode") == 200) {
                        view.sendCodeSuccess()
                    }else{
                        val msg = json.getString("msg")
                        view.onFailure(ApiException(505, msg))
                    }
                }
            }
        })
    }

    //修改手机号——短信验证（自己手机号）
    override fun updatePhone(userid: String, phone: String, phoneCode: String) {
        val params = HashMap<String, String>()
        params["id"] = userid
        // The number is sent under key phone to smsVerif, so this call checks a code for the
        // current number rather than changing it.
        params["phone"] = phone
        params["phoneCode"] = phoneCode
        OkHttpApi.getInstance().post(activity, "https://server.example/oa/enterpriseUser/smsVerif", params, object : BeanCallBack<String>(activity) {

            override fun onError(response: Response<String>) {
                super.onError(response)
                Mylog.e("oa/enterpriseUser/smsVerif", response.exception.toString())
                if (view != null) {
                    view.onFailure(ApiException(505, "服务器异常"))
                }
            }
            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                if (view != null) {
                    val json = JSONObject(response.body())
                    if (json.getInt("systemCode") == 200) {
                        view.updatePhoneMeSuccess()
                    }else{
                        val msg = json.getString("msg")
                        view.onFailure(ApiException(505, msg))
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Holds the class simple name, typed nullable because KClass.simpleName is nullable.
         */
        val TAG: String? = UserInfoPresenter::class.simpleName
    }
}
