/*
 * Backs an INews view shown in a NewsFragment. code() posts the account to an SMS endpoint through
 * OkHttpApi and passes the result back to the view as codeSuccess() or onFailure(). initModel()
 * and login() have empty bodies. The request and its BeanCallBack both take their context from
 * getFragment(), so code() needs a fragment that has an activity.
 */
package com.example.lsxwork.presenter.news

import android.os.Build
import android.support.annotation.RequiresApi

import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseFragmentPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.HttpResult
import com.example.lsxwork.interfaces.news.INews
import com.example.lsxwork.ui.fragment.NewsFragment
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

import java.util.HashMap

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class NewsPresenter : BaseFragmentPresenter<INews.View, NewsFragment>(), INews.Presenter {


    companion object {
        /**
         * Typed String? because KClass.simpleName is nullable.
         */
        val TAG: String? = NewsPresenter::class.simpleName
    }

    override fun initModel() {

    }

    /**
     * Sends the account under the key "account" and, when the server answers code 200, tells the
     * view through codeSuccess().
     */
    override fun code(account: String) {
        val params = HashMap<String, String>()
        params["account"] = account

        OkHttpApi.getInstance().post(getFragment().activity, "https://webtest.app.example/oa/enterpriseUser/sendSmsNo", params, object : BeanCallBack<HttpResult<String>>(getFragment().baseActivity, true) {
            override fun onSuccess(response: Response<HttpResult<String>>) {
                super.onSuccess(response)
                // Any code other than 200, or a null body, becomes an ApiException. A null code
                // falls back to 505 and a null msg to a fixed server-error text, so a body with
                // code 401 and msg null gives ApiException(401, fallback text).
                if (response.body()?.code == 200) view.codeSuccess()
                else view?.onFailure(ApiException(response.body()?.code ?: 505, response.body()?.msg ?: "服务器异常"))
            }

            override fun onError(response: Response<HttpResult<String>>) {
                super.onError(response)
                // When the error response has no body, the view gets 505 and the fallback text.
                // The log line then reads the exception's message.
                view?.onFailure(ApiException(response.body()?.code ?: 505, response.body()?.msg ?: "服务器异常"))
                Mylog.e("LoginModel", "服务器异常" + response.exception!!.localizedMessage)
            }
        })
    }

    override fun login(phone: String, code: String) {

    }
}
