/*
 * Links a WeChat account to the user, ending in WechatBindPresenter.bindWechat with nickname,
 * openid, unionid, avatar URL and gender. Two routes lead there. Tapping submit runs ShareSDK's
 * WeChat user lookup and reads the profile from its platform DB. A WX_AUTH_CODE EventBus message
 * carrying an auth code triggers token and profile requests to WeChat's web API on a worker
 * thread. The presenter replies through showSuccess, which closes the screen, or showError; both
 * hide the loading indicator. The is_band extra marks an account as already bound and makes taps
 * do nothing.
 */
package com.pelsaren.qchsqs.ui.mine.income.band;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.WxOpenIdInfo;
import com.pelsaren.qchsqs.bean.WxUserInfo;
import com.pelsaren.qchsqs.util.EventCodes;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.eventbus.EventBusEnabled;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.cyrorel.exclusive.utils.FileUtils;
import com.cyrorel.exclusive.utils.StringUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EventBusEnabled
public class BindWxActivity extends BaseActivity implements WechatBindView {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    public  IWXAPI wxApi;
    /**
     * Set from the is_band extra, which defaults to false. When true, it greys out the button and
     * makes onClick ignore taps.
     */
    public boolean isBand;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_wx;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("");
    }

    @Override
    protected void initData() {
        wxApi = WXAPIFactory.createWXAPI(this, "");
        isBand = getIntent().getBooleanExtra("is_band",false);
        if(isBand){
            submitBtn.setText("");
            submitBtn.setBackgroundResource(R.drawable.pay_btn_gary_bg);
        }else{
            submitBtn.setText("");
            submitBtn.setBackgroundResource(R.drawable.pay_btn_bg);
        }
        requestStoragePermission();
    }
    private void requestStoragePermission() {
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{}
                    , 101);
        }
    }
    /**
     * Runs on the main thread, so hideLoading, showToast and finish are called from the UI thread
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEventBase event) {
        // Only WX_AUTH_CODE events are handled. An empty code ends the flow and closes the screen;
        // a non-empty one is cast to String and exchanged.
        if (event.code == EventCodes.WX_AUTH_CODE) {
            if (StringUtils.isEmpty(event.data)){
                hideLoading();
                showToast("");
                finish();
            }else {
                fetchWechatUser((String) event.data);
            }
        }
    }
    // exchanges the WeChat auth code for a token, then loads the user profile
    private void fetchWechatUser(String code) {
        // The token request must finish before the profile request, because the profile request
        // needs the access_token and openid from the token reply.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" +
                "YOUR_WX_APP_ID" + "&secret=" +
                "YOUR_WX_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code";
        // A plain thread runs the calls because OkHttp's execute blocks and Android rejects
        // network access on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    // execute is synchronous, so each call blocks this worker thread until its
                    // reply arrives.
                    Response tokenResponse = client.newCall(new Request.Builder().url(url).build()).execute();
                    String responseData = tokenResponse.body().string();
                    WxOpenIdInfo wxOpenIdInfo = new Gson().fromJson(responseData, WxOpenIdInfo.class);

                    String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" +
                            wxOpenIdInfo.getAccess_token() + "&openid=" + wxOpenIdInfo.getOpenid();
                    Response userInfoResponse = client.newCall(new Request.Builder().url(userInfoUrl).build()).execute();
                    responseData = userInfoResponse.body().string();
                    WxUserInfo userInfo = new Gson().fromJson(responseData, WxUserInfo.class);
                    // Switches back to the UI thread before calling the presenter, which updates
                    // the view. getSex() is concatenated into a String for bindWechat's last
                    // argument.
                    BindWxActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((WechatBindPresenter) presenter).bindWechat(userInfo.getNickname(),userInfo.getOpenid(),userInfo.getUnionid(),userInfo.getHeadimgurl(), userInfo.getSex() + "") ;
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("OkHttpActivity", e.toString());
                    // Network failures reach the user through showError on the UI thread, which
                    // also hides the loading indicator.
                    BindWxActivity.this.runOnUiThread(() -> showError("网络中断，请检查网络状态！"));

                }
            }
        }).start();
    }
    @Override
    protected void loadData() {
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public WechatBindPresenter newPresenter() {
        return new WechatBindPresenter();
    }
    @OnClick(R.id.submit_btn)
    public void onClick() {
        // When the account is already bound, the tap does nothing. Otherwise the loading indicator
        // stays up until a listener callback or the presenter's reply hides it.
        if (!isBand) {
            showLoading();
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.SSOSetting(false);
            // The listener must be set before showUser, because showUser reports its result only
            // through this listener.
            wechat.setPlatformActionListener(platformListener);
            wechat.showUser(null);
        }
    }
    /**
     * Receives the result of showUser. Errors and cancels hide the loading indicator. A completed
     * user-info action passes the profile to the presenter.
     */
    PlatformActionListener platformListener = new PlatformActionListener() {
        public void onError(Platform platform, int action, Throwable throwable) {
            FileUtils.log("gender："+action);
            hideLoading();
        }

        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> res) {
            // Only ACTION_USER_INFOR leads to a bind call.
            if (action == Platform.ACTION_USER_INFOR) {
                PlatformDb platDB = platform.getDb();//获取数平台数据DB
                //通过DB获取各种数据
                platDB.getToken();
                String sex = platDB.getUserGender();
                String headimgurl = platDB.getUserIcon();
                String nickname = platDB.getUserName();
                // Read by key from the platform DB. These are the same two ids the web-API route
                // takes from WxUserInfo.
                String unionid = platDB.get("unionid");
                String openid = platDB.get("openid");
                FileUtils.log("unionid："+unionid);
                FileUtils.log("openid："+openid);
                FileUtils.log("nickname："+nickname);
                FileUtils.log("headimgurl："+headimgurl);
                FileUtils.log("gender："+sex);
                ((WechatBindPresenter) presenter).bindWechat(nickname,openid,unionid,headimgurl, sex) ;
            }
        }

        public void onCancel(Platform platform, int action) {
            FileUtils.log("gender："+action);
            hideLoading();
        }
    };
    /**
     * The worker thread's network error also ends up here, so this method hides the loading
     * indicator as well as showing the toast.
     */
    @Override
    public void showError(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void showSuccess(String message) {
        hideLoading();
        showToast(message);
        finish();
    }
}
