/*
 * Loads one notice by the id in the noticeid extra and fills the detail fields. When the notice
 * has status 1, receiverNotice posts a read receipt without a loading indicator and ignores its
 * result; the list refreshes on return and can show the new state.
 */
package com.example.lsxwork.ui.workt.notice;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.Notice;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

//公告详情, 未查看的公告打开后标记为已查看
public class NoticeDetailActivity extends BaseActivity {
    String noticeId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_noticedetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("公告详情");
        noticeId = getIntent().getStringExtra("noticeid");
    }

    @Override
    protected void loadData() {
        Map<String, String> param = new HashMap<>();
        param.put("id", noticeId);
        OkHttpApi.getInstance().post(this, "http://api.example/oa/notice/get", param, new BeanCallBack<String>(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed by hand from a JSON string; a body without an id is read as a
                // server result instead, and its msg is shown.
                Notice notice = response.body() == null ? null : JSON.parseObject(response.body(), Notice.class);
                if (notice == null || notice.getId() == null) {
                    showToast(response.body() == null ? "公告不存在" : JSON.parseObject(response.body(), Resultlxs.class).getMsg());
                    return;
                }
                setText(R.id.textview_notice_title, notice.getTitle());
                setText(R.id.textview_notice_user, "发布人: " + notice.getUserName());
                setText(R.id.textview_notice_time, HhUtil.longToDate(notice.getCreationTime(), null));
                setText(R.id.textview_notice_content, notice.getContent());
                // Status 1 is the same value that shows the unread marker in the list.
                if (notice.getStatus() == 1) {
                    receiverNotice();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Base handling runs first, then the exception is logged under the endpoint name
                // and a toast is shown.
                super.onError(response);
                Mylog.INSTANCE.e("oa/notice/get", String.valueOf(response.getException()));
                showToast("服务器异常");
            }
        });
    }

    void receiverNotice() {
        Map<String, String> param = new HashMap<>();
        param.put("id", noticeId);
        postAction("http://api.example/oa/notice/receiverNotice", param, false, () -> {});
    }
}
