/*
 * Takes the text typed into alipay_code_edit and posts it to the server to bind it to the account.
 * Unlike the bank screens, it has no presenter, so the request and its result handling live in
 * this activity. On a passing status it toasts the server's info text and closes. Otherwise it
 * toasts the info text and stays open for another try.
 */
package com.pelsaren.qchsqs.ui.mine.income.band;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.NickNameBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.cyrorel.exclusive.base.BaseOtherActivity;
import com.cyrorel.exclusive.http.callback.HttpCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;
import com.cyrorel.exclusive.utils.StringUtils;

public class BindAlipayActivity extends BaseOtherActivity {


    @BindView(R.id.alipay_code_edit)
    EditText alipayCodeEdit;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("");
    }

    @Override
    protected void initData() {

    }

    /**
     * The request is tagged with the activity so pending calls can be cancelled by that tag. Only
     * the reply's status and info are read, not its NickNameBean payload.
     */
    public void bindAlipay(String code) {
        PostRequest request = OkGo.post("https://api.example/HorseApi/Horse/bindingAli")
                .tag(this);
        request.params("", code)
                .execute(new HttpCallback<BaseResponse<NickNameBean>>(activity) {
                    @Override
                    public void onSuccess(Response<BaseResponse<NickNameBean>> response) {
                        if (StringFlags.isTrueString(response.body().status)){
                            BindAlipayActivity.this.showToast(response.body().info);
                            BindAlipayActivity.this.finish();
                        }else {
                            BindAlipayActivity.this.showToast(response.body().info);
                        }
                    }
                });
    }

    @OnClick(R.id.submit_btn)
    public void onClick() {
        // The input is trimmed before the check, so text made only of spaces counts as blank and
        // is not sent.
        if (StringUtils.isEmpty(alipayCodeEdit.getText().toString().trim())) {
            showToast("");
            return;
        }
        bindAlipay(alipayCodeEdit.getText().toString().trim());
    }
}
