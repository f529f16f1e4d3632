/*
 * Wraps the OkGo HTTP library behind one shared instance with overloaded get and post helpers. GET
 * helpers URL-encode a map or a single key/value pair into the query string through
 * attachHttpGetParams, tag the request with the caller's Context, and in the callback versions use
 * the final URL as the cache key. POST helpers either turn parameters into a JSON body with Gson
 * or send them as form fields, optionally with a file part. The synchronous variants block the
 * calling thread and return the okhttp Response or body text, or null after an IOException.
 */
package com.example.lsxwork.api;

import android.content.Context;

import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.base.BeanCallBackK;
import com.example.lsxwork.util.Mylog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class OkHttpApi {

    /**
     * 默认的配置变量
     */
    private final static String CHARSET_NAME = "UTF-8";
    /**
     * Created when the class loads; getInstance hands out this same object, and it holds no
     * per-request fields.
     */
    private static OkHttpApi instance = new OkHttpApi();

    public static OkHttpApi getInstance() {
        return instance;
    }


    /**
     * 发送带参数的GET的HTTP请求
     *
     * @param context  当前页面的内容
     * @param url      请求的URL地址
     * @param params   请求的查询参数,可以为null
     * @param callback 返回结果的回调
     */
    public void get(Context context, String url, Map<String, String> params, BeanCallBack callback) {
        GetRequest request;
        // A null map becomes an empty one, so the URL still gets a separator with an empty query,
        // for example "a/b" becomes "a/b?".
        if (params == null) {
            request = OkGo.get(attachHttpGetParams(url, new HashMap<String, String>()));
        } else {
            request = OkGo.get(attachHttpGetParams(url, params));
        }
        // The cache key is read from the built request, so it includes the query string, and calls
        // with different parameters are cached under different keys.
        request
                .tag(context)//
                .cacheKey(request.getUrl())
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);

    }

    //使用与get发送带参数，参数不好封装进map
    public void get(Context context, String url, String key, String value, BeanCallBack callback) {
        GetRequest request;
        // Builds a one-pair query, for example url "x", key "id", value "7" gives "x?id=7".
        request = OkGo.get(attachHttpGetParam(url, key, value));

        request
                .tag(context)//
                .cacheKey(request.getUrl())
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);
    }


    /**
     * Runs the request on the calling thread and sets no cache key; the caller must not call it on
     * the main thread.
     */
    public Response get(Context context, String url, String key, String value) {
        Response response = null;
        GetRequest request;
        request = OkGo.get(attachHttpGetParam(url, key, value));
        try {
            response = request
                    .tag(context)//
                    .cacheMode(CacheMode.DEFAULT)
                    .execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null here means the request threw an IOException.
        return response;
    }

    //发送无参数的GET的HTTP请求
    public void get(Context context, String url, BeanCallBack callback) {
        // No parameters are appended, so the cache key is the URL exactly as passed in.
        OkGo.get(url)
                .tag(context)//
                .cacheKey(url)
                .cacheMode(CacheMode.DEFAULT)
                .execute(callback);

    }

    public String get(Context context, String url) {
        String json = null;
        try {
            Response res = OkGo.get(url)
                    .tag(context)//
                    .cacheMode(CacheMode.DEFAULT)
                    .execute();
            // string() reads the whole body into memory, and an OkHttp body can be consumed only
            // once.
            json = res.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * 发送带参数的POST的HTTP请求,参数以JSON形式提交
     *
     * @param context  当前页面的内容
     * @param url      请求的URL地址
     * @param params   请求的查询参数,可以为null
     * @param callback 返回结果的回调
     */
    public void post(Context context, String url, Map<String, String> params, BeanCallBack callback) {
        // A null map becomes an empty one, so the JSON body sent is "{}".
        if (params == null) {
            params = new HashMap();
        }
        String json = new Gson().toJson(params);
        // Only the key names are logged here, while the other JSON overloads log the full body
        // including values.
        Mylog.INSTANCE.e("请求参数", params.keySet().toString());
        OkGo.post(url)//
                .tag(context)   // 请求的 tag, 主要用于取消对应的请求
                .upJson(json)  //
                .execute(callback);
    }

    /**
     * 发送带参数的POST的HTTP请求,参数以JSON形式提交
     *
     * @param context  当前页面的内容
     * @param url      请求的URL地址
     * @param params   请求的查询参数,可以为null
     * @param callback 返回结果的回调
     */
    public void post(Context context, String url, Map<String, String> params, final BeanCallBackK callback) {
        if (params == null) {
            params = new HashMap();
        }
        String json = new Gson().toJson(params);
        // Logs the complete JSON, so parameter values appear in the log output.
        Mylog.INSTANCE.e("请求参数", json);
        OkGo.post(url)//
                .tag(context)   // 请求的 tag, 主要用于取消对应的请求
                .upJson(json)  //
                .execute(callback);
    }

    /**
     * 发送带参数的POST的HTTP请求,参数以JSON形式提交
     *
     * @param context  当前页面的内容
     * @param url      请求的URL地址
     * @param params   请求的查询参数,可以为null
     * @param callback 返回结果的回调
     */
    public void post(Context context, String url, Object params, BeanCallBack callback) {
        if (params == null) {
            params = new HashMap();
        }
        // A Map<String, String> argument resolves to the more specific map overload, so this one
        // receives other objects, each serialized by Gson into the body; null becomes "{}".
        String json = new Gson().toJson(params);
        Mylog.INSTANCE.e("请求参数", json);
        OkGo.post(url)//
                .tag(context)   // 请求的 tag, 主要用于取消对应的请求
                .upJson(json)  //
                .execute(callback);
    }


    /**
     * 发送带参数的POST的HTTP请求,参数以表单形式提交
     *
     * @param context  当前页面的内容
     * @param url      请求的URL地址
     * @param params   请求的查询参数,可以为null
     * @param callback 返回结果的回调
     */
    public void post(Context context, String url, Map<String, String> params, BeanCallBack callback, boolean islogin) {
        if (params == null) {
            params = new HashMap();
        }
        // Unlike the JSON overloads, the map goes out as form fields through params() rather than
        // as a body built by Gson.
        OkGo.post(url)
                .tag(context)//
                .params(params)
                .execute(callback);
    }


    /**
     * 上传文件
     *
     * @param context  当前页面的内容
     * @param url      请求的URL地址
     * @param params   请求的查询参数,可以为null
     * @param FileName 要上传的文件路径
     * @param callback 返回结果的回调
     */
    public void post(Context context, String url, Map<String, String> params, String FileName, BeanCallBack callback) {
        if (params == null) {
            params = new HashMap();
        }
        // Adding a File parameter makes the form carry a file part named "file" next to the map
        // fields; the path is not checked for existence here.
        OkGo.post(url)
                .tag(context)//
                .params(params)
                .params("file", new File(FileName))
                .execute(callback);
    }



    public Response post(Context context, String url, String name, String FileName) {
        Response response = null;
        try {
            // Synchronous upload whose form field name is chosen by the caller; returns null after
            // an IOException.
            response = OkGo.post(url)
                    .tag(context)//
                    .params(name, new File(FileName))
                    .execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }


    /**
     * The synchronized lock covers only building and queuing the request; the download itself runs
     * asynchronously and reports through FileCallback.
     */
    public synchronized void getDownloadFile(Context context,String url, Map<String, String> params, FileCallback callback){
            if (params == null) {
                params = new HashMap();
            }
        // On an OkGo GET, params() are added to the query string, so this method does not call
        // attachHttpGetParams.
        OkGo.get(url)
                .tag(context)//
                .params(params)
                .execute(callback);
    }


    /**
     * get传递参数使用
     */
    public static String formatParams(List<BasicNameValuePair> params) {
        // Joins the pairs with "&" and form-encodes names and values in UTF-8, for example [a=1,
        // b="x y"] gives "a=1&b=x+y"; an empty list gives "".
        return (URLEncodedUtils.format(params, CHARSET_NAME));
    }

    /**
     * 为HttpGet 的 url 方便的添加多个name value 参数。
     */
    public static String attachHttpGetParams(String url, Map<String, String> params) {
        List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Pairs follow the map's own iteration order, which a HashMap does not fix; a null
                // key or value makes toString throw NullPointerException.
                nameValuePairs.add(new BasicNameValuePair(entry.getKey().toString(), entry.getValue().toString()));
            }
        }
        // A URL that already holds "?" gets "&", for example "p?x=1" with {y=2} gives "p?x=1&y=2";
        // a "?" at index 0 is treated as absent, and an empty map still appends the separator.
        if (url.indexOf("?") > 0) {
            url +=
                    "&" + formatParams(nameValuePairs);
        } else {
            url +=
                    "?" + formatParams(nameValuePairs);
        }
        return url;
    }


    public static String attachHttpGetParam(String url, String name, String value) {
        // Wraps the pair in an immutable one-entry map, so a single parameter goes through the
        // same encoding as the map version.
        return attachHttpGetParams(url, Collections.singletonMap(name, value));
    }
}
