/*
 * OkGo callback tied to an optional BaseView. onStart shows loading when asked, adds the stored
 * token as the Authorization header and logs the URL parameter names. The response body is parsed
 * by ResponseConverter, using the type argument of the concrete subclass. onError hides loading
 * and maps the exception type to a toast. On LoginFaileException it also asks the view to cancel
 * its requests.
 */
package com.cyrorel.exclusive.http.callback;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;
import com.cyrorel.exclusive.BaseApplication;
import com.cyrorel.exclusive.base.BaseView;
import com.cyrorel.exclusive.http.LoginFaileException;
import com.cyrorel.exclusive.utils.FileUtils;
import com.cyrorel.exclusive.utils.StringUtils;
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

public abstract class BaseCallback<T> extends AbsCallback<T> {
    private Type type;
    private Class<T> clazz;
    private boolean retryOnError = true;
    private boolean cancelable = false;
    private boolean showLoading = false;
    private BaseView view;

    /**
     * With no view, no loading dialog is shown.
     */
    public BaseCallback() {
    }

    public BaseCallback(BaseView view, boolean showLoading) {
        this.view = view;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        if (showLoading && view != null) {
            view.showLoading();
        }
        // The header is added only when the token is non-empty.
        if (!StringUtils.isEmpty(BaseApplication.getRequestToken())) {
            request.headers("Authorization", BaseApplication.getRequestToken());
        }
        // Only the parameter names are logged, not their values.
        FileUtils.log(request.getParams().urlParamsMap.keySet().toString());
    }

    @Override
    public void onFinish() {
        if (showLoading) {
            view.hideLoading();
        }
        super.onFinish();
    }

    @Override
    public T convertResponse(Response response) throws LoginFaileException, IOException, JSONException {
        if (type == null) {
            if (clazz == null) {
                // 未指定类型时从泛型父类获取
                Type genType=getClass().getGenericSuperclass();
                type = ((ParameterizedType)genType).getActualTypeArguments()[0];
                return new ResponseConverter<T>(type).convertResponse(response);
            } else {
                return new ResponseConverter<T>(clazz).convertResponse(response);
            }
        }
        return new ResponseConverter<T>(type).convertResponse(response);
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        // The dialog is hidden before the message, so a failed request does not leave it on
        // screen.
        if (showLoading && view != null) {
            view.hideLoading();
        }
        super.onError(response);
        // The first matching type wins. JSON and parse failures, including those raised while
        // converting, map to the parse message.
        if (response.getException() instanceof JsonParseException || response.getException() instanceof JSONException
                || response.getException() instanceof ParseException) { // 其它Parser异常
            ToastUtils.show("解析数据错误");
        } else if (response.getException() instanceof ConnectException) {
            ToastUtils.show("连接服务器失败");
        } else if (response.getException() instanceof SocketTimeoutException) {
            ToastUtils.show("当前网络连接不顺畅，请稍后再试！");
        } else if (response.getException() instanceof UnknownHostException) {
            ToastUtils.show("网络中断，请检查网络状态！");
        } else if (response.getException() instanceof SSLException) {
            ToastUtils.show("网络中断，请检查网络状态！");
        } else if (response.getException() instanceof LoginFaileException) { // 登录失效
            ToastUtils.show("登录状态失效，请重新登录");
            if (view != null) {
                // For BaseActivity this cancels requests tagged with both the activity and its
                // presenter, so pending calls stop after a login failure.
                view.cancelRequests();
            }
        } else {
            // Any exception not matched above lands here.
            ToastUtils.show("获取服务器数据异常");
            if (retryOnError) {
            }
        }
    }
}
