/*
 * Talks to the server for the password screen: one call checks a user's current password and the
 * other submits a new one. Both post a small form map through OkHttpApi with the activity as
 * context. Both decode the string reply as an org.json object, treat systemCode 200 as success and
 * report any other code as a failure carrying the server's msg text. Transport errors become a 505
 * ApiException.
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi

import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.interfaces.IPwd
import com.example.lsxwork.ui.contacts.UpdatePwdActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

import org.json.JSONObject

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class UpdatePwdPresenter : BaseActivityPresenter<IPwd.View, UpdatePwdActivity>(), IPwd.Presenter {
    override fun initModel() {

    }

    /**
     * Checks password against the account named by userid, and selectpwdSuccess fires only when
     * the reply's systemCode is 200.
     */
    override fun selectpwd(userid: String, password: String) {
        var params = HashMap<String, String>()
        params["id"] = userid
        params["password"] = password
        OkHttpApi.getInstance().post(activity, "https://api.example/oa/enterpriseUser/pwdVerify", params,
                object : BeanCallBack<String>(activity) {
                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        Mylog.e("oa/enterpriseUser/pwdVerify",response.exception.toString())
                        view?.onFailure(ApiException(505,"服务器异常"))
                    }
                    override fun onSuccess(response: Response<String>) {
                        super.onSuccess(response)
                        // The reply is parsed only inside view?.let, so when no view is set it is
                        // neither parsed nor reported.
                        view?.let {
                            val jsonObject = JSONObject(response.body())
                            if (jsonObject.getInt("systemCode") == 200) {
                                it.selectpwdSuccess()
                            } else {
                                // A server-side rejection also uses code 505, so the view can tell
                                // it from a transport error only by the message taken from msg.
                                view?.onFailure(ApiException(505, jsonObject.getString("msg")))
                            }

                        }
                    }
                })
    }

    /**
     * Sends the current password alongside newPassword, and the outcome is judged by the same
     * systemCode check as in selectpwd.
     */
    override fun updatePwd(userid: String, newPassword: String, password: String) {
        var params = HashMap<String, String>()
        params["id"] = userid
        params["newPassword"] = newPassword
        params["password"] = password
        OkHttpApi.getInstance().post(activity, "https://api.example/oa/enterpriseUser/revampPwd", params,
                object : BeanCallBack<String>(activity) {
                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        Mylog.e("oa/enterpriseUser/revampPwd",response.exception.toString())
                        view?.onFailure(ApiException(505,"服务器异常"))
                    }
                    override fun onSuccess(response: Response<String>) {
                        super.onSuccess(response)
                        view?.let {
                            val jsonObject = JSONObject(response.body())
                            if (jsonObject.getInt("systemCode") == 200) {
                                it.updatePwdSuccess()
                            } else {
                                view?.onFailure(ApiException(505, jsonObject.getString("msg")))
                            }

                        }

                    }
                })
    }

    companion object {
        val TAG: String? = UpdatePwdPresenter::class.simpleName
    }
}
