/*
 * Application singleton set up at process start: it records itself for getInstance, opens the
 * private "lsxwork" preferences, starts LitePal and gives OkGo a client whose interceptor points
 * every request at getServer(). A saved "token" preference becomes a common Authorization header
 * for later OkGo requests. It also keeps the user name and id in memory. ActivityCollector holds
 * the activities registered with it (BaseActivity adds itself) so finishAll can close them
 * together.
 */
package com.example.lsxwork.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.example.lsxwork.api.Api;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    private SharedPreferences preferences;
    private String userName;
    private String userid;

    public static BaseApplication getInstance() {
        return instance;
    }

    //服务端地址：系统属性 lsxwork.server，未设置时为 https://Api.SERVER_IP:SERVER_PORT
    public static String getServer() {
        return System.getProperty("lsxwork.server", "https://" + Api.SERVER_IP + ":" + Api.SERVER_PORT);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Opened first, because the token lookup below reads from it.
        preferences = getSharedPreferences("lsxwork", Context.MODE_PRIVATE);
        LitePal.initialize(this);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl server = HttpUrl.get(getServer());
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }).build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
        String token = getSharedPreferencesValue("token");
        if (token != null) {
            HttpHeaders headers = new HttpHeaders();
            headers.put("Authorization", token);
            OkGo.getInstance().addCommonHeaders(headers);
        }
    }

    public void setSharedPreferencesValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getSharedPreferencesValue(String key) {
        // Returns null when the key was never saved.
        return preferences.getString(key, null);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public static class ActivityCollector {
        private static List<Activity> activities = new ArrayList<>();

        public static void addActivity(Activity activity) {
            activities.add(activity);
        }

        public static void removeActivity(Activity activity) {
            activities.remove(activity);
        }

        public static void finishAll() {
            // Loops over a copy so the list may change while activities finish; ones already
            // finishing are skipped.
            for (Activity activity : new ArrayList<>(activities)) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            activities.clear();
        }
    }
}
