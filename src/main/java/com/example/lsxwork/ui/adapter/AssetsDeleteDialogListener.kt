/*
 * Runs when the asset-delete dialog is confirmed. It reads the selected item from the
 * AssetsDeleteClickListener host, posts its id to the corpProperty delete endpoint and reports the
 * outcome in a toast. On success it also posts EventMsg("guihuan", "2") on RxBus for subscribers.
 * host.adapter.mContexts serves as the request context, the toast context and, cast to
 * BaseActivity, the callback owner.
 */
package com.example.lsxwork.ui.adapter

import android.content.DialogInterface
import android.widget.Toast

import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivity
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.AssetsList
import com.example.lsxwork.event.EventMsg
import com.example.lsxwork.event.RxBus
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

import java.util.HashMap

internal class AssetsDeleteDialogListener(private val host: AssetsDeleteClickListener) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val params = HashMap<String, String>()

        // The id is added only when the item exists and its id is non-empty. Otherwise the request
        // is sent with no parameters.
        if (host.item?.getId() != null && host.item.getId() != "") {
            params["id"] = host.item.getId()
        }

        // The cast throws ClassCastException if the adapter's context is not a BaseActivity.
        OkHttpApi.getInstance().post(host.adapter.mContexts, "https://webtest.app.example/" + "oa/corpProperty/delete", params, object : BeanCallBack<AssetsList>(host.adapter.mContexts as BaseActivity<*>) {
            override fun onSuccess(response: Response<AssetsList>) {
                super.onSuccess(response)
                // Success depends on systemCode 200 in the body. Any other code shows the server's
                // own msg in the toast.
                if (response.body()!!.systemCode == 200) {
                    Toast.makeText(host.adapter.mContexts, "删除成功", Toast.LENGTH_LONG).show()
                    RxBus.getInstance().post(EventMsg("guihuan", "2"))
                } else {
                    Toast.makeText(host.adapter.mContexts, response.body()!!.msg, Toast.LENGTH_LONG).show()
                }
            }

            override fun onError(response: Response<AssetsList>) {
                super.onError(response)
                // Logged under the endpoint path as the tag.
                Mylog.e("oa/corpProperty/delete", response.exception.toString())
                Toast.makeText(host.adapter.mContexts, "服务器异常", Toast.LENGTH_LONG).show()
            }

        })
    }
}
