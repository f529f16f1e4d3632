/*
 * Fetches paged lists of work statements from three server endpoints and hands the parsed result
 * to the fragment's view. Each query method builds the same seven-field form map from its
 * arguments, posts it through the shared OkHttpApi instance and waits on a BeanCallBack. On
 * success the raw string body is parsed with fastjson into MyStatement and routed to a callback
 * specific to that list. A null body or a transport error ends in view?.onFailure with an
 * ApiException. The view is reached through a safe call, so when it is null the result is dropped
 * without error.
 */
package com.example.lsxwork.presenter

import android.os.Build
import android.support.annotation.RequiresApi

import com.alibaba.fastjson.JSON
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseFragmentPresenter
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.MyStatement
import com.example.lsxwork.interfaces.IStatement
import com.example.lsxwork.ui.fragment.StatementFragment
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class StatementPresenter : BaseFragmentPresenter<IStatement.View, StatementFragment>(), IStatement.Presenter {
    override fun initModel() {

    }

    /**
     * pageOn and pageSize are turned into strings because the map holds only strings, so pageOn 2
     * and pageSize 10 are sent as "2" and "10". The other arguments are passed through unchanged,
     * so an empty title or time is sent as an empty field rather than left out.
     */
    override fun getMyList(status: String, pageOn: Int, pageSize: Int,title:String,type:String,startTime:String,endTime:String) {
        var params = HashMap<String, String>()
        params["pageSize"] = pageSize.toString()
        params["pageOn"] = pageOn.toString()
        params["type"] = type
        params["status"] = status
        params["title"] = title
        params["startTime"] = startTime
        params["endTime"] = endTime

        // fragment.activity is the request context while the callback gets fragment.baseActivity.
        // The call is asynchronous and returns at once, so results reach the view only through the
        // overrides below.
        OkHttpApi.getInstance().post(fragment.activity, "http://api.example/oa/workStatement/myStatementQueryPage", params,
                object : BeanCallBack<String>(fragment.baseActivity) {
                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        Mylog.e("oa/workStatement/myStatementQueryPage",response.exception.toString())
                        // A transport failure reaches the view as code 505 with a fixed message,
                        // and the underlying exception is only logged.
                        view?.onFailure(ApiException(505,"服务器异常"))
                    }
                    override fun onSuccess(response: Response<String>) {
                        super.onSuccess(response)
                        // A null body is reported with code 0 instead of being parsed, so
                        // parseObject never receives null.
                        if (response.body() != null) {
                            view?.MyListSuccess(JSON.parseObject(response.body(), MyStatement::class.java))
                        } else {
                            view?.onFailure(ApiException(0, "数据返回为空"))
                        }

                    }
                })

    }

    /**
     * The request has the same shape as in getMyList, and only the endpoint and the CcListSuccess
     * callback differ. Any change to the query fields has to be repeated in all three methods.
     */
    override fun getCcList(status: String, pageOn: Int, pageSize: Int,title:String,type:String,startTime:String,endTime:String) {
        var params = HashMap<String, String>()
        params["pageSize"] = pageSize.toString()
        params["pageOn"] = pageOn.toString()
        params["type"] = type
        params["status"] = status
        params["title"] = title
        params["startTime"] = startTime
        params["endTime"] = endTime

        OkHttpApi.getInstance().post(fragment.activity, "http://api.example/oa/workStatement/ccStatementQueryPage", params,
                object : BeanCallBack<String>(fragment.baseActivity) {
                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        Mylog.e("oa/workStatement/ccStatementQueryPage",response.exception.toString())
                        view?.onFailure(ApiException(505,"服务器异常"))
                    }
                    override fun onSuccess(response: Response<String>) {
                        super.onSuccess(response)
                        if (response.body() != null) {
                            view?.CcListSuccess(JSON.parseObject(response.body(), MyStatement::class.java))
                        } else {
                            view?.onFailure(ApiException(0, "数据返回为空"))
                        }

                    }
                })
    }

    /**
     * This is the third copy of the same query, differing only in its endpoint and in reporting
     * through MyViewListSuccess.
     */
    override fun getMyViewList(status: String, pageOn: Int, pageSize: Int,title:String,type:String,startTime:String,endTime:String) {
        var params = HashMap<String, String>()
        params["pageSize"] = pageSize.toString()
        params["pageOn"] = pageOn.toString()
        params["type"] = type
        params["status"] = status
        params["title"] = title
        params["startTime"] = startTime
        params["endTime"] = endTime

        OkHttpApi.getInstance().post(fragment.activity, "http://api.example/oa/workStatement/myViewStatementQueryPage", params,
                object : BeanCallBack<String>(fragment.baseActivity) {
                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        Mylog.e("oa/workStatement/myViewStatementQueryPage",response.exception.toString())
                        view?.onFailure(ApiException(505,"服务器异常"))
                    }
                    override fun onSuccess(response: Response<String>) {
                        super.onSuccess(response)
                        if (response.body() != null) {
                            view?.MyViewListSuccess(JSON.parseObject(response.body(), MyStatement::class.java))
                        } else {
                            view?.onFailure(ApiException(0, "数据返回为空"))
                        }

                    }
                })
    }

    companion object {
        /**
         * The name is nullable because KClass.simpleName is nullable.
         */
        val TAG: String? = StatementPresenter::class.simpleName
    }
}
