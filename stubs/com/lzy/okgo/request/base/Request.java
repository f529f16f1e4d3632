// Stand-in for OkGo's request builder base: headers, params, sync and async execution on OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** Nothing cancels by tag here. */
    public R tag(Object tag) {
        return (R) this;
    }

    /** OkHttp's own cache rules stand for the cache settings. */
    public R cacheKey(String cacheKey) {
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    public R params(Map<String, String> map) {
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (e.getValue() != null) params.put(e.getKey(), e.getValue());
        }
        return (R) this;
    }

    /** The request with this builder's URL, method and body; the common headers are added after. */
    protected abstract okhttp3.Request.Builder generateRequest();

    private Call newCall() {
        okhttp3.Request.Builder builder = generateRequest();
        for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return OkGo.getInstance().getOkHttpClient().newCall(builder.build());
    }

    public okhttp3.Response execute() throws IOException {
        return newCall().execute();
    }

    /** The callback's type need not be T: a chain such as OkGo.get(url)...execute(fileCallback) infers T as Object. */
    public <C> void execute(final AbsCallback<C> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Request<C, ? extends Request> self = (Request<C, ? extends Request>) this;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart(self);
        } else {
            main.post(() -> callback.onStart(self));
        }
        newCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure goes straight to onError with no retry. OkGo itself retries a call
                // that timed out, three times unless its retry count is changed.
                deliver(new Response<C>(null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    // Any status outside 200–299 fails here before convertResponse runs. OkGo
                    // itself fails only on 404 or a 5xx status, and passes other codes such as 401
                    // to convertResponse.
                    if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    deliver(new Response<>(callback.convertResponse(raw), null));
                } catch (Throwable t) {
                    deliver(new Response<C>(null, t));
                } finally {
                    raw.close();
                }
            }

            private void deliver(Response<C> result) {
                main.post(() -> {
                    if (result.getException() == null) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result);
                    }
                    callback.onFinish();
                });
            }
        });
    }
}
