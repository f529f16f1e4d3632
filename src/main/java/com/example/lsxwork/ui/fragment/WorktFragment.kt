/*
 * Shows the user's work modules as a three-column grid built from the app menu the server returns.
 * loadData creates the shared list and adapter, wires the click handler and then calls getMenu.
 * getMenu finds the OA → appWorks branch of the response, turns each recognised child into a Workt
 * with an id from 1 to 6, and hands the list to the adapter. Tapping a tile switches on that id to
 * open the matching activity.
 */
package com.example.lsxwork.ui.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import com.alibaba.fastjson.JSON
import com.example.lsxwork.R
import com.example.lsxwork.api.OkHttpApi
import com.example.lsxwork.base.BaseDFragmentK
import com.example.lsxwork.base.BeanCallBack
import com.example.lsxwork.bean.LxsMenu
import com.example.lsxwork.bean.Workt
import com.example.lsxwork.ui.adapter.WorktAdapter
import com.example.lsxwork.ui.workt.TabAssetsActivity
import com.example.lsxwork.ui.workt.TabAuditActivity
import com.example.lsxwork.ui.workt.TabStatementActivity
import com.example.lsxwork.ui.workt.kaoqin.KaoqinActivity
import com.example.lsxwork.ui.workt.notice.NoticeActivity
import com.example.lsxwork.ui.workt.schedule.ScheduleActivity
import com.example.lsxwork.util.Mylog
import com.lzy.okgo.model.Response
import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class WorktFragment : BaseDFragmentK() {
    /**
     * Created in loadData; getMenu's success callback dereferences it with !!, so loadData must
     * run first.
     */
    internal var mAdapter: WorktAdapter? = null
    /**
     * Shared by loadData, which creates it, and getMenu, which fills it; reading it before
     * loadData throws.
     */
    lateinit var list: MutableList<Workt>

    override fun getLayoutId(): Int {
        return R.layout.fragment_workt
    }

    override fun init(savedInstanceState: Bundle?) {

    }
    /**
     * The list and adapter must exist before getMenu, because its callback appends to the list and
     * calls setNewData.
     */
    override fun loadData() {
        list = ArrayList()
        mAdapter = WorktAdapter(context!!, list)
        recyclerView?.layoutManager = GridLayoutManager(activity,3)
        recyclerView?.isNestedScrollingEnabled = false
        recyclerView?.setHasFixedSize(true)
        recyclerView?.adapter = mAdapter
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            when ((adapter?.data as List<Workt>)[position].id) {
                1 -> {//考勤
                    val intent = Intent(activity, KaoqinActivity::class.java)
                    startActivity(intent)
                }
                2 -> {//公告
                    val intent = Intent(activity, NoticeActivity::class.java)
                    // Ids 2, 4, 5 and 6 pass the tile's server submenu under the "menu" extra; ids
                    // 1 and 3 start their activity with no extras.
                    intent.putExtra("menu", (adapter.data as List<Workt>)[position].menuList as Serializable)
                    startActivity(intent)
                }
                3 -> {//日程
                    val intent = Intent(activity, ScheduleActivity::class.java)
                    startActivity(intent)
                }
                4 -> {//资产管理
                    val intent = Intent(activity, TabAssetsActivity::class.java)
                    intent.putExtra("menu", (adapter.data as List<Workt>)[position].menuList as Serializable)
                    startActivity(intent)
                }
                5 -> {//审批
                    val intent = Intent(activity, TabAuditActivity::class.java)
                    intent.putExtra("menu", (adapter.data as List<Workt>)[position].menuList as Serializable)
                    startActivity(intent)
                }
                6 -> {//工作汇报
                    val intent = Intent(activity, TabStatementActivity::class.java)
                    intent.putExtra("menu", (adapter.data as List<Workt>)[position].menuList as Serializable)
                    startActivity(intent)
                }
            }
        }
      getMenu()
    }

    /**
     * Posts with an empty parameter map, and the adapter is updated only in the success callback.
     */
    fun getMenu() {
        val params = HashMap<String, String>()
        OkHttpApi.getInstance().post(activity, "http://api.example/sys/menu/queryUserAppMenu", params, object : BeanCallBack<String>(baseActivity) {
            override fun onSuccess(response: Response<String>) {
                super.onSuccess(response)
                Log.e("hhmenu", response.body().toString())
                if (response.body() != null) {
                    // The body is parsed as a JSON array of top-level LxsMenu nodes.
                    val menu = JSON.parseArray(response.body(), LxsMenu::class.java)
                    // Stays empty when no node named "OA" holds a non-empty "appWorks" child, and
                    // then no tiles are added.
                    var workMenu:MutableList<LxsMenu> =ArrayList()
                    for (oaMenu in 0 until menu.size){
                        if(menu[oaMenu].name=="OA"&&menu[oaMenu].children!=null&&menu[oaMenu].children.size>0){
                            var oaChildren=menu[oaMenu].children
                            for(appWorks in 0 until oaChildren.size){
                                // If several "appWorks" children match, each assignment overwrites
                                // the last, so the last matching node's children win.
                                if (oaChildren[appWorks].name=="appWorks"&&oaChildren[appWorks].children!=null&&oaChildren[appWorks].children.size>0){
                                    workMenu=oaChildren[appWorks].children
                                }
                            }
                        }
                    }
                    // Tiles follow the server's order. Names not listed below are skipped, and a
                    // repeated name adds a repeated tile, e.g. two "appNotice" entries give two
                    // id-2 tiles.
                    for (i in workMenu) {
                        when (i.name) {
                            "appAttence" -> {
                                list.add(Workt(1, "考勤", R.mipmap.icon_kaoqin,true,i.children))
                            }
                            "appNotice" -> {
                                list.add(Workt(2, "公告", R.mipmap.icon_gonggao,true,i.children))
                            }
                            "appSchedule" -> {
                                list.add(Workt(3, "日程", R.mipmap.icon_richeng,true,i.children))
                            }
                            "appAssets" -> {
                                list.add(Workt(4, "资产管理", R.mipmap.icon_zichanguanli,true,i.children))
                            }
                            "appApproval" -> {
                                list.add(Workt(5, "审批", R.mipmap.icon_shenpi,true,i.children))
                            }
                            "appStatement" -> {
                                list.add(Workt(6, "工作汇报", R.mipmap.icon_huibao,true,i.children))
                            }
                        }
                    }
                    // Items are appended to the existing list, which is never cleared, so a second
                    // successful getMenu call would show every tile twice.
                    mAdapter!!.setNewData(list)
                }
            }
            override fun onError(response: Response<String>) {
                super.onError(response)
                // Failures are only logged, so the grid stays empty.
                Mylog.e("sys/menu/queryUserAppMenu",response.exception.toString())
            }
        })
    }

    /**
     * Looked up from mView on every access, so it is null if the layout has no view with that id.
     */
    val recyclerView: RecyclerView?
        get() = mView.findViewById(R.id.recyclerView)
}
