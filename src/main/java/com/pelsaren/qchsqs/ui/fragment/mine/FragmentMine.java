/*
 * Runs the profile tab. It loads the user's summary through its presenter at start and on
 * pull-to-refresh, then fills the header and earnings views from the result. A long list of
 * buttons each open their own screen. showUserInfo also stores two values that later clicks depend
 * on: the service phone number and whether an openid is present. The summary is loaded again when
 * an EventBus event with the refresh-user-info code arrives on the main thread.
 */
package com.pelsaren.qchsqs.ui.fragment.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.UserIndexBean;
import com.pelsaren.qchsqs.ui.mine.article.ArticleContentActivity;
import com.pelsaren.qchsqs.ui.mine.car.CarListActivity;
import com.pelsaren.qchsqs.ui.mine.cate_manage.CateManageActivity;
import com.pelsaren.qchsqs.ui.mine.comment.CommentActivity;
import com.pelsaren.qchsqs.ui.mine.credit.CreditMainActivity;
import com.pelsaren.qchsqs.ui.mine.help.HelpActivity;
import com.pelsaren.qchsqs.ui.mine.income.IncomeMainActivity;
import com.pelsaren.qchsqs.ui.mine.income.band.BankListActivity;
import com.pelsaren.qchsqs.ui.mine.income.band.BindAlipayActivity;
import com.pelsaren.qchsqs.ui.mine.income.band.BindWxActivity;
import com.pelsaren.qchsqs.ui.mine.message.MessageListActivity;
import com.pelsaren.qchsqs.ui.mine.price_center.PriceCenterActivity;
import com.pelsaren.qchsqs.ui.mine.sjzx.SjzxListActivity;
import com.pelsaren.qchsqs.ui.mine.swtz.InvitationActivity;
import com.pelsaren.qchsqs.ui.mine.swtz.SwtzMainActivity;
import com.pelsaren.qchsqs.ui.mine.yjfk.MyYijianFankuiActivity;
import com.pelsaren.qchsqs.ui.userinfo.EditInfoActivity;
import com.pelsaren.qchsqs.ui.userinfo.SettingActivity;
import com.pelsaren.qchsqs.util.EventCodes;
import com.cyrorel.exclusive.base.BaseFragment;
import com.cyrorel.exclusive.eventbus.EventBusEnabled;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.cyrorel.exclusive.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EventBusEnabled
public class FragmentMine extends BaseFragment<FragmentMinePresenter> implements FragmentMineView {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.top_view)
    LinearLayout topView;

    @BindView(R.id.head_img_view)
    RoundedImageView headImgView;
    @BindView(R.id.name_txt)
    TextView nameTxt;
    @BindView(R.id.in_day_txt)
    TextView inDayTxt;
    @BindView(R.id.tag_txt)
    SuperTextView tagTxt;

    @BindView(R.id.day_sy_txt)
    TextView daySyTxt;
    @BindView(R.id.all_sy_txt)
    TextView allSyTxt;
    @BindView(R.id.hs_count_txt)
    TextView hsCountTxt;

    /**
     * Stays empty until showUserInfo runs, which makes the service button do nothing before the
     * first successful load.
     */
    private String serviceTel = "";
    /**
     * True only when the last loaded info had a non-empty openid; it is sent to BindWxActivity as
     * is_band.
     */
    private boolean isBound = false;

    @Override
    public FragmentMinePresenter createPresenter() {
        return new FragmentMinePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        // titleBar(topView) makes room for the status bar above the top view, and dark status-bar
        // text is requested.
        ImmersionBar.with(this)
                .titleBar(topView)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();

        // One load at start; after that the refresh listener issues the same call, and
        // showUserInfo ends the refresh animation when data arrives.
        presenter.loadUserInfo();
        refreshLayout.setOnRefreshListener(refresh -> presenter.loadUserInfo());
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showUserInfo(UserIndexBean data) {
        // Read from the top level of the data, not from info, and kept for the service button.
        serviceTel = data.kf_tel;

        refreshLayout.finishRefresh();
        Glide.with(context).load(data.info.headimgurl).into(headImgView);
        nameTxt.setText(data.info.nickname);
        inDayTxt.setText(data.info.come_day);
        tagTxt.setText(data.info.type_cn);

        daySyTxt.setText(data.count.day_money);
        allSyTxt.setText(data.count.hoisty_money);
        hsCountTxt.setText(data.count.recovery);

        // Whatever StringUtils.isEmpty treats as empty leaves isBound false; each load recomputes
        // it, so it tracks the latest data.
        if (!StringUtils.isEmpty(data.info.openid)) {
            isBound = true;
        }else {
            isBound = false;
        }

    }

    /**
     * Every id listed here has a case below; a new id needs both an entry here and a case, or its
     * taps are bound but ignored.
     */
    @OnClick({R.id.info_btn
            , R.id.sy_btn
            , R.id.xy_btn
            , R.id.price_btn
            , R.id.order_cx_btn
            , R.id.sjzx_btn
            , R.id.my_comment_btn
            , R.id.my_device_btn
            , R.id.message_btn
            , R.id.setting_btn
            , R.id.band_wx_btn
            , R.id.band_alipay_btn
            , R.id.swtz_btn
            , R.id.bank_btn
            , R.id.about_btn
            , R.id.ewm_btn
            , R.id.yjfk_btn
            , R.id.plgl_btn
            , R.id.service_btn
            , R.id.info_view
            , R.id.help_btn})
    public void onClick(View view) {
        // Ids that share a case open the same screen: info_btn and info_view both open
        // EditInfoActivity, and sy_btn and order_cx_btn both open IncomeMainActivity.
        switch (view.getId()) {
            case R.id.info_btn:
            case R.id.info_view:
                startActivity(new Intent(context, EditInfoActivity.class));
                break;
            case R.id.sy_btn:
            case R.id.order_cx_btn:
                startActivity(new Intent(context, IncomeMainActivity.class));
                break;
            case R.id.xy_btn:
                startActivity(new Intent(context, CreditMainActivity.class));
                break;
            case R.id.price_btn:
                startActivity(new Intent(context, PriceCenterActivity.class));
                break;
            case R.id.help_btn:
                startActivity(new Intent(context, HelpActivity.class));
                break;
            case R.id.sjzx_btn:
                startActivity(new Intent(context, SjzxListActivity.class));
                break;
            case R.id.my_comment_btn:
                startActivity(new Intent(context, CommentActivity.class));
                break;
            case R.id.my_device_btn:
                startActivity(new Intent(context, CarListActivity.class));
                break;
            case R.id.message_btn:
                startActivity(new Intent(context, MessageListActivity.class));
                break;
            case R.id.setting_btn:
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.band_wx_btn:
                // Passes the current isBound, so the value reflects the last successful load, and
                // it is false before any load.
                startActivity(new Intent(context, BindWxActivity.class).putExtra("is_band" , isBound));
                break;
            case R.id.band_alipay_btn:
                startActivity(new Intent(context, BindAlipayActivity.class));
                break;
            case R.id.swtz_btn:
                startActivity(new Intent(context, SwtzMainActivity.class));
                break;
            case R.id.bank_btn:
                startActivity(new Intent(context, BankListActivity.class));
                break;
            case R.id.about_btn:
                // The target screen receives a fixed article id and title as string extras.
                startActivity(new Intent(context, ArticleContentActivity.class).putExtra("id", "24").putExtra("title", "关于我们"));
                break;
            case R.id.ewm_btn:
                startActivity(new Intent(context, InvitationActivity.class).putExtra("type", "2"));
                break;
            case R.id.yjfk_btn:
                // type is passed here as an int, while ewm_btn passes its type as the string "2",
                // so each receiver must read it with the matching getter.
                startActivity(new Intent(context, MyYijianFankuiActivity.class).putExtra("type", 0));
                break;
            case R.id.plgl_btn:
                startActivity(new Intent(context, CateManageActivity.class));
                break;
            case R.id.service_btn:
                // ACTION_DIAL only opens the dialer with the number filled in and needs no call
                // permission; with no number loaded the tap is ignored.
                if (!StringUtils.isEmpty(serviceTel)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + serviceTel));
                    startActivity(intent);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEventBase event) {

        // Other event codes are ignored here.
        if (event.code == EventCodes.REFRESH_USER_INFO) {
            //get user info
            presenter.loadUserInfo();
        }
    }
}
