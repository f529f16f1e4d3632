/*
 * Loads one user's details by id and passes them to the detail screen's view. BeanCallBack is
 * typed to User, so the reply body arrives already as a User. That body is handed to view?.Success
 * with no further checks, while transport errors are logged and turned into a 505 ApiException.
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi

import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.User
import com.example.lsxwork.interfaces.IUserDetail
import com.example.lsxwork.ui.contacts.UserDetailActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class UserDetailPresenter : BaseActivityPresenter<IUserDetail.View, UserDetailActivity>(), IUserDetail.Presenter {
    override fun initModel() {

    }

    /**
     * The user id is sent under the key id, as in the password requests.
     */
    override fun userDetail(userid: String) {
        var params = HashMap<String, String>()
        params["id"] = userid
        OkHttpApi.getInstance().post(activity, "http://api.example/oa/enterpriseUser/get", params,
                object : BeanCallBack<User>(activity) {
                    override fun onError(response: Response<User>) {
                        super.onError(response)
                        Mylog.e("oa/enterpriseUser/get",response.exception.toString())
                        view?.onFailure(ApiException(505,"服务器异常"))
                    }

                    override fun onSuccess(response: Response<User>) {
                        view?.Success(response.body())
                    }
                })
    }

    companion object {
        val TAG: String? = UserDetailPresenter::class.simpleName
    }
}
