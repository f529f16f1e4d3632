/*
 * OkGo callback tied to a BaseActivity. With showLoading set, onStart shows the activity's loading
 * dialog unless the activity is finishing, and onFinish dismisses it. convertResponse takes its
 * target type from the first type argument of the nearest parameterized superclass, so callers
 * subclass with a concrete type argument.
 */
package com.example.lsxwork.base;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

//网络请求回调：把返回体转成 T（String 原样返回，其余按 T 的类型解析 JSON）
public abstract class BeanCallBack<T> extends AbsCallback<T> {
    private BaseActivity activity;
    private boolean showLoading;

    public BeanCallBack(BaseActivity activity) {
        this(activity, false);
    }

    public BeanCallBack(BaseActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart(com.lzy.okgo.request.base.Request<T, ? extends com.lzy.okgo.request.base.Request> request) {
        if (showLoading && activity != null && !activity.isFinishing()) {
            activity.ldShow();
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        String body = response.body() == null ? null : response.body().string();
        Type type = dataType();
        if (body == null || type == String.class) {
            return (T) body;
        }
        return new Gson().fromJson(body, type);
    }

    private Type dataType() {
        Class<?> c = getClass();
        // For new BeanCallBack<Resultlxs>(a) {} the anonymous class's superclass is
        // BeanCallBack<Resultlxs>, so the loop stops at once and the type is Resultlxs.
        while (!(c.getGenericSuperclass() instanceof ParameterizedType)) {
            c = c.getSuperclass();
        }
        return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public void onFinish() {
        if (showLoading && activity != null) {
            activity.ldDismiss();
        }
    }
}
