/*
 * Shows an invitation page whose title and invite-code row depend on the "type" extra. initData
 * reads "type" and "ordernum", sets the title, then asks MobLink for an ID; the presenter load
 * starts only when that ID arrives. showInvitation fills the images, texts, avatar and invite code
 * from the bean it is given, and stores the bean and ewmUrl. Those two fields gate the bottom
 * buttons: one opens a share sheet built from the bean, and the other renders saveView to a PNG on
 * a new thread.
 */
package com.pelsaren.qchsqs.ui.mine.swtz;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.InvitationlBean;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.utils.FileUtils;
import com.cyrorel.exclusive.utils.ImageUtils;
import com.cyrorel.exclusive.utils.StringUtils;

/**
 * 描述：招募骑手、我的二维码
 */
public class InvitationActivity extends BaseActivity<InvitationPresenter> implements InvitationView {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.msg_txt)
    TextView msgTxt;
    @BindView(R.id.ewm_img)
    ImageView ewmImg;
    @BindView(R.id.ewm_img1)
    ImageView ewmImg1;
    @BindView(R.id.tips_txt)
    TextView tipsTxt;
    @BindView(R.id.invite_code_txt)
    TextView inviteCodeTxt;
    @BindView(R.id.invite_code_view)
    LinearLayout inviteCodeView;
    @BindView(R.id.head_img_view)
    RoundedImageView headImgView;
    @BindView(R.id.bottom_btn)
    SuperTextView bottomBtn;
    @BindView(R.id.bottom_btn1)
    SuperTextView bottomBtn1;
    @BindView(R.id.bottom_view)
    LinearLayout bottomView;
    @BindView(R.id.save_view)
    FrameLayout saveView;

    private String type = "";
    private String orderNum = "";
    private String ewmUrl = "";
    private InvitationlBean invitationBean;

    /**
     * Passes false to the base setup whatever is requested; initView then configures the bar
     * itself, with topView as the title bar and dark status-bar text.
     */
    @Override
    public void initImmersionBar(boolean status) {
        super.initImmersionBar(false);
    }

    @Override
    public InvitationPresenter createPresenter() {
        return new InvitationPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).titleBar(topView).navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
        // Types 1 to 4 each get a title; any other value leaves the layout's title text unchanged.
        type = getIntent().getStringExtra("type");
        orderNum = getIntent().getStringExtra("ordernum");
        if (type.equals("1")) {
            titleTxt.setText("招募骑手");
        } else if (type.equals("2")) {
            titleTxt.setText("我的二维码");
        } else if (type.equals("3")) {
            titleTxt.setText("门店邀请");
        } else if (type.equals("4")) {
            titleTxt.setText("收款码");
        }
        requestShareCode();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showInvitation(InvitationlBean data) {
        invitationBean = data;
        // ewmUrl holds the ewm image URL. bottom_btn1 does nothing until showInvitation has set
        // it to a non-empty value.
        ewmUrl = invitationBean.ewm;
        loadImage(invitationBean.ewm, ewmImg);
        loadImage(invitationBean.ewm, ewmImg1);
        loadImage(invitationBean.uinfo.headimgurl, headImgView);
        msgTxt.setText(invitationBean.msg);
        tipsTxt.setText(invitationBean.tips);
        // The invite-code row is shown for types 1, 2 and 3 and hidden for 4. For any other type
        // its visibility stays as the layout set it, and the code text is filled in either way.
        if (type.equals("1")) {
            inviteCodeView.setVisibility(View.VISIBLE);
        } else if (type.equals("2")) {
            inviteCodeView.setVisibility(View.VISIBLE);
        } else if (type.equals("3")) {
            inviteCodeView.setVisibility(View.VISIBLE);
        } else if (type.equals("4")) {
            inviteCodeView.setVisibility(View.GONE);
        }
        inviteCodeTxt.setText(invitationBean.uinfo.invite_code);
    }

    @OnClick({R.id.bottom_btn, R.id.bottom_btn1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_btn:
                // Does nothing until showInvitation has stored the bean.
                if (invitationBean != null) {
                    shareInvitation(invitationBean);
                }
                break;
            case R.id.bottom_btn1:
                if (!StringUtils.isEmpty(ewmUrl)) {
                    // The capture runs on a new thread. Each file is named from the current
                    // millisecond, for example teamShare_1234567.png, so saves made in different
                    // milliseconds get distinct names.
                    new Thread(() -> saveImage()).start();
                }
                break;
        }
    }

    //生成一张图片并保存
    private void saveImage() {
        try {
            ImageUtils.saveViewImage(activity, saveView, "teamShare_" + System.currentTimeMillis() + ".png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取ShareCode，并加载邀请信息
     */
    public void requestShareCode() {
        // The scene path is empty. On success the returned ID is cast to String and passed with
        // type and orderNum to loadInvitation. On error the throwable is only logged, and the page
        // stays empty.
        Scene scene = new Scene();
        scene.path = "";
        MobLink.getMobID(scene, new ActionListener() {
            public void onResult(Object data) {
                presenter.loadInvitation(type, orderNum, (String) data);
            }

            public void onError(Throwable throwable) {
                FileUtils.log(throwable);
            }
        });
    }

    /**
     * The image is always ewm. The link is share_url, or ewm when share_url is empty, so with
     * empty tips and share_url the sheet carries the fixed text and ewm as both image and link.
     */
    private void shareInvitation(InvitationlBean data) {
        FileUtils.log(data);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(data.msg);
        // text是分享文本
        if (StringUtils.isEmpty(data.tips)) {
            oks.setText("绿叶环保");
        } else {
            oks.setText(data.tips);
        }
        oks.setImageUrl(data.ewm);
        if (StringUtils.isEmpty(data.share_url)) {
            oks.setUrl(data.ewm);
        } else {
            oks.setUrl(data.share_url);
        }
        // 启动分享GUI
        oks.show(activity);
    }
}
