package com.cyrorel.exclusive.http;

import android.app.Application;

import com.lzy.okgo.OkGo;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sets up OkGo. When the system property qchsqs.server names a base URL, every request goes to
 * its scheme, host and port; otherwise URLs go out as written.
 */
public class HttpManager {

    public static void init(Application app) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String server = System.getProperty("qchsqs.server");
                    if (server != null && !server.isEmpty()) {
                        HttpUrl base = HttpUrl.get(server);
                        request = request.newBuilder().url(request.url().newBuilder()
                                .scheme(base.scheme()).host(base.host()).port(base.port()).build()).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        OkGo.getInstance().init(app).setOkHttpClient(client);
    }
}
