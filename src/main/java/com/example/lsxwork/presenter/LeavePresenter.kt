/*
 * Submits a leave application for the hosting activity's view. leave posts the AddSP object itself
 * and reads the reply as a Resultlxs. systemCode 200 means success. Any other code calls onFailure
 * with the server's msg, or with a fixed text when msg is missing.
 */
package com.example.lsxwork.presenter

import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivity
import com.example.lsxwork.base.BaseActivityPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.AddSP
import com.example.lsxwork.bean.Resultlxs
import com.example.lsxwork.interfaces.ILeave
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

class LeavePresenter : BaseActivityPresenter<ILeave.View, BaseActivity<*>>(), ILeave.Presenter {
    override fun leave(addSP: AddSP) {
        OkHttpApi.getInstance().post(activity, "http://api.example/oa/application/save", addSP,
                object : BeanCallBack<Resultlxs>(activity, true) {
                    override fun onError(response: Response<Resultlxs>) {
                        super.onError(response)
                        Mylog.e("oa/application/save", response.exception.toString())
                        // Transport errors map to code 505, and server-side rejections below use
                        // code 0.
                        view?.onFailure(ApiException(505, "服务器异常"))
                    }

                    override fun onSuccess(response: Response<Resultlxs>) {
                        super.onSuccess(response)
                        // A null body fails this check, so it ends in onFailure with the fallback
                        // text.
                        if (response.body()?.systemCode == 200) {
                            view?.Success()
                        } else {
                            view?.onFailure(ApiException(0, response.body()?.msg ?: "提交失败"))
                        }
                    }
                })
    }
}
