/*
 * Runs when the asset-restore dialog is confirmed. It posts the selected item's scrap id to the
 * propertyScrapReturn endpoint and shows a toast with the outcome. On success it posts
 * EventMsg("guihuan", "1") on RxBus. The adapter's context is used for the request and the toasts,
 * and it must be a BaseActivity because of the cast passed to BeanCallBack.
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

internal class AssetsReturnDialogListener(private val host: AssetsReturnClickListener) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val params = HashMap<String, String>()

        // Sends the scrap id, not the item id, under the key "id". It is left out when null or
        // empty, and the request then goes without parameters.
        if (host.item?.getScrapId() != null && host.item.getScrapId() != "") {
            params["id"] = host.item.getScrapId()
        }

        OkHttpApi.getInstance().post(host.adapter.mContexts, "https://webtest.app.example/" + "oa/corpProperty/propertyScrapReturn", params, object : BeanCallBack<AssetsList>(host.adapter.mContexts as BaseActivity<*>) {
            override fun onSuccess(response: Response<AssetsList>) {
                super.onSuccess(response)
                if (response.body()!!.systemCode == 200) {
                    Toast.makeText(host.adapter.mContexts, "还原成功", Toast.LENGTH_LONG).show()
                    // The event value is "1" here, while the delete and scrap listeners post "2".
                    RxBus.getInstance().post(EventMsg("guihuan", "1"))
                } else {
                    // Any systemCode other than 200 shows the same fixed message. Unlike the
                    // delete listener, the server's msg is not shown.
                    Toast.makeText(host.adapter.mContexts, "服务器异常", Toast.LENGTH_LONG).show()
                }
            }

            override fun onError(response: Response<AssetsList>) {
                super.onError(response)
                // Logged under the endpoint path as the tag.
                Mylog.e("oa/corpProperty/propertyScrapReturn", response.exception.toString())
                Toast.makeText(host.adapter.mContexts, "服务器异常", Toast.LENGTH_LONG).show()
            }

        })
    }
}
