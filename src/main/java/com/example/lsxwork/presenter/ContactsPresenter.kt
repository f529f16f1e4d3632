/*
 * Fetches one page of enterprise users for the contacts fragment and passes the rows to its view.
 * getUserList sends pageOn and pageSize as form strings and gets the reply as raw text. fastjson
 * parses that text into SortModel. A model with rows goes to Success, and anything else goes to
 * onFailure.
 */
package com.example.lsxwork.presenter

import com.alibaba.fastjson.JSON
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseFragmentPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.SortModel
import com.example.lsxwork.interfaces.IContacts
import com.example.lsxwork.ui.fragment.ContactsFragment
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

class ContactsPresenter : BaseFragmentPresenter<IContacts.View, ContactsFragment>(), IContacts.Presenter {
    override fun getUserList(pageOn: Int, pageSize: Int) {
        val params = HashMap<String, String>()
        params["pageOn"] = pageOn.toString()
        params["pageSize"] = pageSize.toString()
        // The request context comes from the fragment's activity, so call this only while the
        // fragment is attached to one.
        OkHttpApi.getInstance().post(fragment.activity, "http://api.example/oa/enterpriseUser/pageList", params,
                object : BeanCallBack<String>(fragment.baseActivity) {
                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        Mylog.e("oa/enterpriseUser/pageList", response.exception.toString())
                        // Transport failures always report code 505, whatever the actual HTTP
                        // status was.
                        view?.onFailure(ApiException(505, "服务器异常"))
                    }

                    override fun onSuccess(response: Response<String>) {
                        super.onSuccess(response)
                        val model = JSON.parseObject(response.body(), SortModel::class.java)
                        // An empty rows list still counts as success. Only a null model, for
                        // example from a null body, or null rows reaches the failure branch, with
                        // code 0.
                        if (model?.rows != null) {
                            view?.Success(model.rows)
                        } else {
                            view?.onFailure(ApiException(0, "数据返回为空"))
                        }
                    }
                })
    }
}
