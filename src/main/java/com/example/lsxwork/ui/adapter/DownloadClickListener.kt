package com.example.lsxwork.ui.adapter

import android.view.View

import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivity
import com.example.lsxwork.bean.SpDetail

import java.util.HashMap

internal class DownloadClickListener(private val adapter: DownloadAdapter, val item: SpDetail.EnclosureBean?, val helper: DownloadAdapter.ViewHolder) : View.OnClickListener {

    /**
     * The seek bar is shown before the request, and DownloadUrlCallBack handles the reply. A
     * null item sends the id "null".
     */
    override fun onClick(it: View) {
        val params = HashMap<String, String>()
        params["id"] = item?.getId().toString()
        helper.apk_seekBar?.setVisibility(View.VISIBLE)
        OkHttpApi.getInstance().post(adapter.mContext, "https://webtest.app.example/" + "sysCloudResource/getResourceUrlById", params, DownloadUrlCallBack(this, adapter.mContext as BaseActivity<*>))
    }
}
