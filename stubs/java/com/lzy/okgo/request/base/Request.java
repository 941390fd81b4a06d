// Replacement for OkGo (not served): request builder; execute() runs the call on OkHttp's threads
// and delivers onStart, then onSuccess or onError, then onFinish on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();
    protected final Headers.Builder headers = new Headers.Builder();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The app always leaves isReplace empty: a key given twice keeps the last value. */
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return (R) this;
    }

    public R headers(String key, String value) {
        if (value != null) headers.set(key, value);
        return (R) this;
    }

    public HttpParams getParams() {
        return params;
    }

    protected abstract RequestBody generateRequestBody();

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Runnable start = () -> {
            callback.onStart(this);
            okhttp3.Request request = new okhttp3.Request.Builder().url(url).headers(headers.build())
                    .post(generateRequestBody()).tag(tag).build();
            final Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
            OkGo.getInstance().addCall(call);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    Response<T> response = new Response<>();
                    response.setException(e);
                    deliver(main, call, callback, response);
                }

                @Override
                public void onResponse(Call c, okhttp3.Response raw) {
                    Response<T> response = new Response<>();
                    try {
                        // Any code outside 200 to 299 is an error here, while OkGo errors only on
                        // 404 and 500 up and converts the rest.
                        if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " from " + url);
                        response.setBody(callback.convertResponse(raw));
                    } catch (Throwable t) {
                        response.setException(t);
                    } finally {
                        raw.close();
                    }
                    deliver(main, call, callback, response);
                }
            });
        };
        // On the main thread, onStart runs before execute returns here, while OkGo posts it even
        // then.
        if (Looper.myLooper() == Looper.getMainLooper()) start.run();
        else main.post(start);
    }

    private void deliver(Handler main, Call call, Callback<T> callback, Response<T> response) {
        main.post(() -> {
            if (!OkGo.getInstance().removeCall(call)) return;
            // onCacheSuccess is never called here, as these requests have no cache mode.
            if (response.getException() == null) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }
}
