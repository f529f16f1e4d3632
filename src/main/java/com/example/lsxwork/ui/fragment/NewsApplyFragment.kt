/*
 * Shows a paged list of push notifications from the server, filtered by the status passed in as
 * type. The base list fragment calls loadDataByPage, which calls getList. The response string goes
 * to Success, which builds JPush items and hands them to setListData. Tapping a row opens a detail
 * screen chosen by the item's type or objType. When type is 1, the tapped row is also marked read
 * on the server through sendRead and removed from the list. Request errors and rejected read
 * updates end in onFailure, which shows a toast.
 */
package com.example.lsxwork.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.lsxwork.R
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseRefreshListFragment
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.HttpJpush
import com.example.lsxwork.bean.JPush
import com.example.lsxwork.bean.Resultlxs
import com.example.lsxwork.presenter.news.NewsPresenter
import com.example.lsxwork.ui.adapter.NewsApplyAdapter
import com.example.lsxwork.ui.workt.approval.BaoXiaoSpDetailActivity
import com.example.lsxwork.ui.workt.approval.BeComeSpDetailActivity
import com.example.lsxwork.ui.workt.approval.BukaSpDetailActivity
import com.example.lsxwork.ui.workt.approval.GoOutSpDetailActivity
import com.example.lsxwork.ui.workt.approval.LeaveSpDetailActivity
import com.example.lsxwork.ui.workt.approval.OverTimeSpDetailActivity
import com.example.lsxwork.ui.workt.approval.PaymentSpDetailActivity
import com.example.lsxwork.ui.workt.approval.RecruitSpDetailActivity
import com.example.lsxwork.ui.workt.approval.ReserveSpDetailActivity
import com.example.lsxwork.ui.workt.approval.TravelSpDetailActivity
import com.example.lsxwork.ui.workt.assets.AssetsDetailActivity
import com.example.lsxwork.ui.workt.notice.NoticeDetailActivity
import com.example.lsxwork.ui.workt.statement.StatementDetailActivity
import com.example.lsxwork.util.ApiException
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout

//消息通知
@SuppressLint("ValidFragment")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class NewsApplyFragment(var type: Int) : BaseRefreshListFragment<NewsPresenter>() {
    internal var mToolbar: Toolbar? = null
    var view1: View? = null
    /**
     * Holds the position of the last tapped row, set on every click whether or not a detail screen
     * was opened.
     */
    var positionBean: Int? = 0
    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun initView(recyclerView: RecyclerView?, refreshLayout: SmartRefreshLayout?) {

    }

    /**
     * Called by the base fragment for each page. It stops the refresh animation and re-enables
     * load-more before the request is sent, so the result arrives later in Success or onFailure.
     */
    override fun loadDataByPage(adapter: BaseQuickAdapter<*, *>?, page: Int, pageSize: Int) {
        if (refreshLayout != null)
            refreshLayout.finishRefresh()
        adapter?.setEnableLoadMore(true)
        getList(page, pageSize)
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // The adapter gets the same type as the request status and starts empty; rows are only
        // added through setListData.
        return NewsApplyAdapter(type, ArrayList())
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initPresenter(): NewsPresenter {
        return NewsPresenter()
    }

    override fun loadData() {

    }

    /**
     * Always passes 10 to the base class, whatever size is given, so every page request asks for
     * 10 rows.
     */
    override fun setPageSize(pageSize: Int) {
        super.setPageSize(10)
    }

    /**
     * 链接数据
     */
    fun getList(pageOn: Int, pageSize: Int) {
        // The server gets the page number as pageOn and this fragment's type as status, all as
        // strings; for example page 2 of type 1 sends pageOn=2, pageSize=10, status=1.
        val map = HashMap<String, String>()
        map.put("pageSize", pageSize.toString())
        map.put("pageOn", pageOn.toString())
        map.put("status", type.toString())
        OkHttpApi.getInstance().post(activity, "http://api.example/sys/jiguangPush/getList", map,
                object : BeanCallBack<String>(baseActivity) {
                    override fun onSuccess(response: Response<String>) {
                        super.onSuccess(response)
                        if (response.body() != null) {
                            // A null body is ignored without a toast, so the list is left as it
                            // was.
                            Success(response.body()!!)
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        Mylog.e("sys/jiguangPush/getList", response.exception.toString())
                        // Every transport or server error is reported with code 505 and the same
                        // message, after the exception is logged under the endpoint path.
                        onFailure(ApiException(505, "服务器异常"))
                    }

                }
        )

    }

    //设置已读成功
    fun SuccessRead() {

    }

    /**
     * 消息设置已读
     */
    fun sendRead(id: String) {
        // Only the notification's own id is sent; the server changes its read state.
        val map = HashMap<String, String>()
        map.put("id", id)
        OkHttpApi.getInstance().post(activity, "http://api.example/sys/jiguangPush/revampStatusRead", map,
                object : BeanCallBack<Resultlxs>(baseActivity) {
                    override fun onSuccess(response: Response<Resultlxs>) {
                        super.onSuccess(response)
                        if (response.body() != null) {
                            // A body is treated as success only when systemCode is 200; any other
                            // code, or a missing body, shows the read-failure message.
                            if (response.body().systemCode == 200) {
                                SuccessRead()
                            } else {
                                onFailure(ApiException(505, "消息设置已读失败"))
                            }
                        } else
                            onFailure(ApiException(505, "消息设置已读失败"))
                    }

                    override fun onError(response: Response<Resultlxs>) {
                        super.onError(response)
                        Mylog.e("sys/jiguangPush/revampStatusRead", response.exception.toString())
                        onFailure(ApiException(505, "服务器异常"))
                    }

                }
        )

    }

    fun Success(data: String) {
        if (refreshLayout != null)
            refreshLayout.finishRefresh()
        adapter.setEnableLoadMore(true)

        // The outer JSON is a page wrapper; a null result or missing rows shows a toast instead of
        // updating the list.
        var listBean: HttpJpush? = JSON.parseObject(data, HttpJpush::class.java)
        if (listBean != null && listBean.rows != null) {
            var pushList: MutableList<JPush> = ArrayList<JPush>()
            for (row: HttpJpush.RowsBean in listBean.rows) {
                // Each row's parameter field is itself a JSON string, parsed into a JPush. The
                // row's creation time, id and read time are then copied onto it, so detailId is
                // the notification id, not the id of the object it points to.
                var jpush: JPush = JSON.parseObject(row.parameter, JPush::class.java)
                jpush.time = row.creationTime
                jpush.detailId = row.id
                jpush.readTime = row.readTime
                pushList.add(jpush)
            }
            // listBean.pages is passed with the data so the base class can tell whether more pages
            // exist.
            setListData(pushList, listBean.pages)
        } else
            showToast("返回数据为空")
    }

    /**
     * Shows the error text and calls ldDismiss; the list itself is not changed.
     */
    internal fun onFailure(e: ApiException) {
        showToast(e.msg)
        ldDismiss()
    }

    override fun OnRecyclerViewItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }


    override fun OnRecyclerViewItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun OnRecyclerViewItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Assumes the adapter holds JPush items, as Success is the only place that supplies them.
        val listdata = adapter?.data as List<JPush>
        // type is checked first for values 4, 3 and 2; only if none match is objType used. A row
        // whose type and objType match none of the values opens nothing, but the read handling
        // below still runs.
        if (listdata[position].type == "4") {//资产
            val intent = Intent(activity, AssetsDetailActivity::class.java)
            intent.putExtra("detailId", listdata[position].objId)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            // Every branch starts the screen for a result through the host activity with request
            // code 9800, passing objId as the key the detail screen reads.
            activity?.startActivityForResult(intent, 9800)
        } else if (listdata[position].type == "3") {//报表
            val intent = Intent(activity, StatementDetailActivity::class.java)
            intent.putExtra("detailId", listdata[position].objId)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent, 9800)
        } else if (listdata[position].type == "2") {//公告
            val intent = Intent(activity, NoticeDetailActivity::class.java)
            // The notice screen takes its id under the extra name noticeid, not detailId.
            intent.putExtra("noticeid", listdata[position].objId)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent, 9800)
        } else if (listdata[position].objType == "9") {//请假
            val intent = Intent(activity, LeaveSpDetailActivity::class.java)
            intent.putExtra("detailId", listdata[position].objId)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent, 9800)

        } else if (listdata[position].objType == "2") {//加班
            val intent = Intent(activity, OverTimeSpDetailActivity::class.java)
            intent.putExtra("detailId", listdata[position].objId)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent, 9800)

        } else if (listdata[position].objType == "5") {//外出
            val intent = Intent(activity, GoOutSpDetailActivity::class.java)
            intent.putExtra("detailId", listdata[position].objId)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent, 9800)

        } else if (listdata[position].objType == "6") {//出差
            val intent = Intent(activity, TravelSpDetailActivity::class.java)
            intent.putExtra("detailId", listdata[position].objId)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent, 9800)

        } else if (listdata[position].objType == "1") {
            // This branch, unlike the others, does not add FLAG_ACTIVITY_REORDER_TO_FRONT.
            val intent = Intent(activity, ReserveSpDetailActivity::class.java)
            intent.putExtra("detailId", listdata[position].objId)
            activity?.startActivityForResult(intent, 9800)

        } else if (listdata[position].objType == "3") {//请款
            val intent = Intent(activity, PaymentSpDetailActivity::class.java)
            intent.putExtra("detailId", listdata[position].objId)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent, 9800)

        } else if (listdata[position].objType == "4") {//报销
            val intent = Intent(activity, BaoXiaoSpDetailActivity::class.java)
            intent.putExtra("detailId", listdata[position].objId)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent, 9800)

        } else if (listdata[position].objType == "7") {//招聘
            val intent = Intent(activity, RecruitSpDetailActivity::class.java)
            intent.putExtra("detailId", listdata[position].objId)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent, 9800)

        } else if (listdata[position].objType == "8") {//转正
            val intent = Intent(activity, BeComeSpDetailActivity::class.java)
            intent.putExtra("detailId", listdata[position].objId)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent, 9800)

        } else if (listdata[position].objType == "10") {//补卡
            val intent = Intent(activity, BukaSpDetailActivity::class.java)
            intent.putExtra("detailId", listdata[position].objId)
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            activity?.startActivityForResult(intent, 9800)

        }
        positionBean = position
        // detailId is read before remove, because removing the row shifts later positions in the
        // adapter data.
        if (type == 1) {
            val detailId = listdata[position].detailId
            sendRead(detailId)
            // The row leaves the list at once, without waiting for the server to confirm the read
            // state.
            adapter.remove(position)
        }

    }


}
