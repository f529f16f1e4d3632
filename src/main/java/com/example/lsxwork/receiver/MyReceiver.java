/*
 * Handles two JPush broadcast actions and ignores all others, including intents without extras. A
 * custom message is first forwarded as a local broadcast. It is then rebuilt as a JPush record
 * from its extras JSON, given its title, content and arrival time, saved, and posted on the bus as
 * JSON text. An opened notification only starts NewsTabActivity.
 */
package com.example.lsxwork.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.example.lsxwork.bean.JPush;
import com.example.lsxwork.event.EventMsg;
import com.example.lsxwork.event.RxBus;
import com.example.lsxwork.ui.im.EaseIMListActivity;
import com.example.lsxwork.ui.tab.NewsTabActivity;
import com.example.lsxwork.util.ExampleUtil;

import cn.jpush.android.api.JPushInterface;

//极光推送的接收: 自定义消息存入本地, 并交给消息列表 (本地广播) 和消息页 (RxBus "yyxiaoxi"); 点开通知打开消息通知
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

            Intent msgIntent = new Intent(EaseIMListActivity.MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra(EaseIMListActivity.KEY_TITLE, title);
            msgIntent.putExtra(EaseIMListActivity.KEY_CONTENT, content);
            msgIntent.putExtra(EaseIMListActivity.KEY_EXTRAS, extras);
            // The local broadcast reaches only receivers registered in this app's process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);

            JPush jPush = null;
            try {
                // Empty or malformed extras fall through to a fresh JPush below, so a bad payload
                // is still stored as a message.
                jPush = ExampleUtil.isEmpty(extras) ? null : JSON.parseObject(extras, JPush.class);
            } catch (JSONException e) {
            }
            if (jPush == null) {
                jPush = new JPush();
            }
            // A title inside the extras wins, and the notification title is used only when the
            // extras gave none.
            if (ExampleUtil.isEmpty(jPush.getTitle())) {
                jPush.setTitle(title);
            }
            // Content and time always come from this delivery and overwrite any values carried in
            // the extras.
            jPush.setContent(content);
            jPush.setTime(System.currentTimeMillis());
            jPush.save();
            // Subscribers match on the tag and receive the saved record back as JSON text.
            RxBus.getInstance().post(new EventMsg("yyxiaoxi", JSON.toJSONString(jPush)));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // A receiver context has no activity task, so NEW_TASK is required to start an
            // activity from it.
            context.startActivity(new Intent(context, NewsTabActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
