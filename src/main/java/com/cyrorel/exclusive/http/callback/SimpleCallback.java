/*
 * Plain OkGo callback with the same type lookup and ResponseConverter parsing as BaseCallback. It
 * has no view, loading dialog, token header or logging. onError maps the same exception types to
 * the same toasts, except that timeouts show nothing and login failure only shows a message, since
 * there is no view whose requests could be cancelled.
 */
package com.cyrorel.exclusive.http.callback;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.cyrorel.exclusive.http.LoginFaileException;
import com.cyrorel.exclusive.utils.ToastUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import okhttp3.Response;

import org.json.JSONException;

public abstract class SimpleCallback<T> extends AbsCallback<T> {
    private Type type;
    private Class<T> clazz;

    public SimpleCallback() {
    }


    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);

    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public T convertResponse(Response response) throws LoginFaileException, IOException, JSONException {
        if (type == null) {
            if (clazz == null) {
                // 未指定类型时从泛型父类获取
                Type genType = getClass().getGenericSuperclass();
                // The type argument of the direct anonymous subclass is used and cached in type
                // for later responses. A subclass that is not parameterized fails this cast.
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                return new ResponseConverter<T>(type).convertResponse(response);
            } else {
                return new ResponseConverter<T>(clazz).convertResponse(response);
            }
        }
        return new ResponseConverter<T>(type).convertResponse(response);
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        // Checks run in order and the first match sets the message. Parsing errors from
        // ResponseConverter land in the first branch.
        if (response.getException() instanceof JsonParseException || response.getException() instanceof JSONException
                || response.getException() instanceof ParseException) { // 其它Parser异常
            ToastUtils.show("解析数据错误");
        } else if (response.getException() instanceof ConnectException) {
            ToastUtils.show("连接服务器失败");
        } else if (response.getException() instanceof SocketTimeoutException) {
            // 超时不提示
        } else if (response.getException() instanceof UnknownHostException) {
            ToastUtils.show("网络中断，请检查网络状态！");
        } else if (response.getException() instanceof SSLException) {
            ToastUtils.show("网络中断，请检查网络状态！");
        } else if (response.getException() instanceof LoginFaileException) { // 登录失效
            // Only a toast is shown; no requests are cancelled here.
            ToastUtils.show("登录状态失效，请重新登录");
        } else {
            // Any exception not matched above gets this general message.
            ToastUtils.show("获取服务器数据异常");
        }
    }

}
