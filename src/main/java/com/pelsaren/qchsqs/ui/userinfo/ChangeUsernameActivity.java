/*
 * Lets the user edit their nickname and submit it to the server. initData fills the edit field
 * from the "name" intent extra, and tapping the right-hand title button posts the trimmed text
 * with flag "sub" through OkGo. The response's status field decides the outcome. A true status
 * shows the server message and closes the screen; anything else shows the message and keeps the
 * screen open for another try.
 */
package com.pelsaren.qchsqs.ui.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.NickNameBean;
import com.pelsaren.qchsqs.util.StringFlags;
import com.pelsaren.qchsqs.view.DelEditText;
import com.cyrorel.exclusive.base.BaseOtherActivity;
import com.cyrorel.exclusive.http.callback.HttpCallback;
import com.cyrorel.exclusive.http.response.BaseResponse;

public class ChangeUsernameActivity extends BaseOtherActivity {

    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.name_edit)
    DelEditText nameEdit;


    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("个人设置");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("确定");
    }

    @Override
    protected void initData() {
        nameEdit.setText(getIntent().getStringExtra("name"));
    }

    @OnClick(R.id.right_btn)
    public void onClick() {
        // Trims surrounding whitespace before sending; an empty result is still sent as it is.
        updateNickname(nameEdit.getText().toString().trim());
    }

    public void updateNickname(String name) {
        // Tagging the request with this activity lets OkGo find or cancel it by that tag.
        OkGo.<BaseResponse<NickNameBean>>post("http://recycle-shop.example/MallApi/User/set")
                .tag(this)
                .params("flag", "sub")
                .params("nickname", name)
                .execute(new HttpCallback<BaseResponse<NickNameBean>>(activity) {


                    @Override
                    public void onSuccess(Response<BaseResponse<NickNameBean>> response) {
                        // StringFlags.isTrueString reads the status string. Both branches show
                        // info, but only success finishes the screen.
                        if (StringFlags.isTrueString(response.body().status)) {
                            showToast(response.body().info);
                            finish();
                        } else {
                            showToast(response.body().info);
                        }
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_username;
    }
}
