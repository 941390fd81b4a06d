// Replacement for OkGo (not served): holds the OkHttpClient, starts POST requests, cancels them by tag.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private Application context;
    private OkHttpClient okHttpClient;
    /** Calls whose callbacks are not delivered yet; touched on the main thread only. */
    private final List<Call> calls = new ArrayList<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        if (context == null) throw new IllegalStateException("OkGo.init(Application) was not called");
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    public void addCall(Call call) {
        calls.add(call);
    }

    /** Returns false when the call was cancelled, so its callbacks must not run. */
    public boolean removeCall(Call call) {
        calls.remove(call);
        return !call.isCanceled();
    }

    public void cancelTag(Object tag) {
        for (Iterator<Call> it = calls.iterator(); it.hasNext(); ) {
            Call call = it.next();
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
                it.remove();
            }
        }
    }
}
