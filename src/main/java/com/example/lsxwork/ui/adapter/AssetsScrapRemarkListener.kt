/*
 * Receives a remark string through HhUtil.StringListener and posts a scrap request for the host's
 * selected asset. The request carries the asset id, its admin employee id, the remark and today's
 * date. The outcome is shown in a toast, and success also posts EventMsg("guihuan", "2") on RxBus.
 * The host adapter's context must be a BaseActivity because of the cast made for BeanCallBack.
 */
package com.example.lsxwork.ui.adapter

import android.widget.Toast

import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivity
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.AssetsList
import com.example.lsxwork.event.EventMsg
import com.example.lsxwork.event.RxBus
import com.example.lsxwork.util.HhUtil
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response

import java.util.HashMap

import org.joda.time.LocalDate

internal class AssetsScrapRemarkListener(private val host: AssetsScrapClickListener) : HhUtil.StringListener {

    override fun onReturnString(s: String) {
        val params = HashMap<String, String>()

        // toString() on a nullable value gives the text "null" when the item or the value is
        // missing. So these two keys are always present in the request.
        params["propertyId"] = host.item?.getId().toString()
        params["operationEmpId"] = host.item?.getAdminEmpId().toString()
        params["remark"] = s
        // Joda's LocalDate() is today's date in the default time zone. Its toString() gives
        // yyyy-MM-dd with no time part.
        params["creationTime"] = LocalDate().toString()

        OkHttpApi.getInstance().post(host.adapter.mContexts, "https://webtest.app.example/" + "oa/corpProperty/propertyScrap", params, object : BeanCallBack<AssetsList>(host.adapter.mContexts as BaseActivity<*>) {
            override fun onSuccess(response: Response<AssetsList>) {
                super.onSuccess(response)
                // Success depends on systemCode 200. Other codes show a fixed message, not the
                // server's msg.
                if (response.body()!!.systemCode == 200) {
                    Toast.makeText(host.adapter.mContexts, "报废成功", Toast.LENGTH_LONG).show()
                    // Posts the same event value, "2", as the delete listener.
                    RxBus.getInstance().post(EventMsg("guihuan", "2"))
                } else {
                    Toast.makeText(host.adapter.mContexts, "服务器异常", Toast.LENGTH_LONG).show()
                }
            }

            override fun onError(response: Response<AssetsList>) {
                super.onError(response)
                Mylog.e("oa/corpProperty/propertyScrap", response.exception.toString())
                Toast.makeText(host.adapter.mContexts, "服务器异常", Toast.LENGTH_LONG).show()
            }

        })
    }
}
