/*
 * Handles the server's reply to an attachment-address request for one list row and acts on the
 * address. A failed reply or a missing address hides the row's progress bar and shows the server
 * message. An image name opens ImageBigActivity with the address. Any other file is fetched with
 * OkHttpApi into the app's external Downloads folder under the chosen name, and the download
 * fraction drives the row's seek bar. host supplies both the row views (helper) and the row's
 * item, so each callback belongs to the row that was tapped.
 */
package com.example.lsxwork.ui.adapter

import android.content.Intent
import android.os.Environment
import android.view.View

import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseActivity
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.HttpResult
import com.example.lsxwork.ui.ImageBigActivity
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response

import java.io.File

//收到附件地址后: 图片打开 ImageBigActivity, 其他文件下载到应用的下载目录, 进度显示在该行的进度条
internal class DownloadUrlCallBack(private val host: DownloadClickListener, private val activity: BaseActivity<*>) : BeanCallBack<HttpResult<String>>(activity) {

    override fun onSuccess(response: Response<HttpResult<String>>) {
        super.onSuccess(response)
        val seekBar = host.helper.apk_seekBar
        val url = response.body()?.data
        // Only code 200 with non-null data goes on. A null body also stops here, and the toast
        // falls back to 获取附件失败 when msg is null.
        if (response.body()?.code != 200 || url == null) {
            seekBar?.visibility = View.GONE
            activity.showToast(response.body()?.msg ?: "获取附件失败")
            return
        }
        // With no item file name, the text after the last '=' is used, so "...?id=a.pdf" gives
        // "a.pdf". A url without '=' is used whole.
        val name = host.item?.fileName ?: url.substringAfterLast('=')
        // The extension check ignores case, so "Scan.JPG" gives "jpg" and opens the viewer.
        if (name.substringAfterLast('.').toLowerCase() in IMAGES) {
            seekBar?.visibility = View.GONE
            activity.startActivity(Intent(activity, ImageBigActivity::class.java).putExtra("url", url))
            return
        }
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
        OkHttpApi.getInstance().getDownloadFile(activity, url, null, object : FileCallback(dir, name) {
            override fun downloadProgress(progress: Progress) {
                // fraction runs from 0 to 1, so 0.427 sets the bar to 42.
                seekBar?.progress = (progress.fraction * 100).toInt()
            }

            override fun onSuccess(response: Response<File>) {
                activity.showToast("已下载到 " + response.body().absolutePath)
            }

            override fun onError(response: Response<File>) {
                seekBar?.visibility = View.GONE
                Mylog.e(url, response.exception.toString())
                activity.showToast("下载失败")
            }
        })
    }

    override fun onError(response: Response<HttpResult<String>>) {
        super.onError(response)
        host.helper.apk_seekBar?.visibility = View.GONE
        Mylog.e("sysCloudResource/getResourceUrlById", response.exception.toString())
        activity.showToast("服务器异常")
    }

    companion object {
        private val IMAGES = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp")
    }
}
