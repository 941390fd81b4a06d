/*
 * Receives WeChat SDK results for mini program launches and login authorization. onCreate and
 * onNewIntent pass the incoming Intent to IWXAPI.handleIntent, which calls onResp; onResp posts
 * the outcome on the default EventBus and finishes the activity.
 */
package com.pelsaren.qchsqs.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.util.EventCodes;
import com.cyrorel.exclusive.eventbus.MessageEventBase;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        try {
            boolean result = api.handleIntent(getIntent(), this);
            // An Intent the SDK does not handle closes the activity at once.
            if (!result) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current before the new Intent is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onResp(BaseResp resp) {
        Log.i("resp", resp.errCode + "");
        String code = "";
        // 启动小程序的回调类型
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // 从小程序返回resp回调
            String extraData = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            Log.i("extraData", String.valueOf(extraData));
            // Only extMsg equal to "true", ignoring case, counts as paid; null or any other value
            // takes the not-paid branch, which posts no event.
            if ("true".equalsIgnoreCase(extraData)) {
                // 支付成功
                Toast.makeText(this, "支付成功！", Toast.LENGTH_LONG).show();

                EventBus.getDefault().post(new MessageEventBase<>(EventCodes.WX_PAY_SUCCESS, ""));
                finish();
            } else {
                // 未支付
                Toast.makeText(this, "未支付！", Toast.LENGTH_LONG).show();
                finish();
            }
            // Returning here keeps mini program results from posting an auth code.
            return;
        }
        // All other responses post WX_AUTH_CODE; the code is filled only for a successful SendAuth
        // response and stays empty on denial, cancel or other errors, so subscribers must treat
        // empty as failure.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (resp instanceof SendAuth.Resp) {
                    code = ((SendAuth.Resp) resp).code;
                }
                break;
        }

        EventBus.getDefault().post(new MessageEventBase<>(EventCodes.WX_AUTH_CODE, code));

        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }
}
