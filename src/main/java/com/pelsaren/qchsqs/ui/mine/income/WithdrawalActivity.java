/*
 * Withdrawal screen that loads the withdrawable balance and saved cards through
 * WithdrawalPresenter, lets the user pick one of three payout options and an amount, and submits
 * the request. The chosen option is kept in payType and the card in selectedCardId. The click
 * handler, the balance callback and the bank-card EventBus message all update these two fields.
 * The submit branch checks the amount against the balance before calling the presenter. A
 * successful submit shows a toast and closes the screen.
 */
package com.pelsaren.qchsqs.ui.mine.income;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.BankBean;
import com.pelsaren.qchsqs.bean.TixianBean;
import com.pelsaren.qchsqs.ui.mine.income.band.BankListActivity;
import com.pelsaren.qchsqs.util.EventCodes;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.eventbus.EventBusEnabled;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.cyrorel.exclusive.utils.FileUtils;
import com.cyrorel.exclusive.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EventBusEnabled
public class WithdrawalActivity extends BaseActivity implements IncomeView {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.top_view)
    LinearLayout topView;
    @BindView(R.id.mingxi_btn)
    TextView mingxiBtn;
    @BindView(R.id.amount_txt)
    EditText amountTxt;
    @BindView(R.id.amount_all_txt)
    TextView amountAllTxt;
    @BindView(R.id.withdraw_amount_btn)
    TextView withdrawAmountBtn;
    @BindView(R.id.agree_cb)
    CheckBox agreeCb;
    @BindView(R.id.pay_xieyi)
    TextView payXieyi;
    @BindView(R.id.cb1)
    CheckBox cb1;
    @BindView(R.id.type1_btn)
    LinearLayout type1Btn;
    @BindView(R.id.cb2)
    CheckBox cb2;
    @BindView(R.id.type2_btn)
    LinearLayout type2Btn;
    @BindView(R.id.cb3)
    CheckBox cb3;
    @BindView(R.id.type3_btn)
    LinearLayout type3Btn;
    @BindView(R.id.bank_name_txt)
    TextView bankNameTxt;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    /**
     * Withdrawable balance as the server's string. It stays empty until showWithdraw runs, and
     * submit stops while it is empty or zero.
     */
    private String balance = "";
    private String remark = "";
    /**
     * First card from the loaded list. The type3 button falls back to it when no card id is set.
     */
    private TixianBean.card_listEntity selectedCard;
    /**
     * Card id sent with a type-3 submit; empty means no card is chosen. showWithdraw, the type3
     * button and the bank-card event set it, and the type1 and type2 buttons clear it.
     */
    private String selectedCardId = "";
    /**
     * Payout code posted as pay_type: the first row sends "2", the second "1" and the third "3".
     * initData replaces this initial value with "2" to match the first row being checked.
     */
    private String payType = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public WithdrawalPresenter createPresenter() {
        return new WithdrawalPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("提现");
    }

    @Override
    protected void initData() {
        // The first payout row starts checked before the balance request goes out.
        cb1.setChecked(true);
        cb2.setChecked(false);
        cb3.setChecked(false);
        payType = "2";
        ((WithdrawalPresenter) presenter).loadWithdrawInfo();
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.mingxi_btn, R.id.withdraw_amount_btn, R.id.pay_xieyi, R.id.type1_btn,
            R.id.type2_btn, R.id.type3_btn, R.id.bank_name_txt, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mingxi_btn:
                startActivity(new Intent(activity, WithdrawalMingxiActivity.class));
                break;
            case R.id.withdraw_amount_btn:
                // Copies the last loaded balance string into the amount box as is.
                amountTxt.setText(balance);
                break;
            case R.id.pay_xieyi:
                break;
            case R.id.type1_btn:
                cb1.setChecked(true);
                cb2.setChecked(false);
                cb3.setChecked(false);
                payType = "2";
                selectedCardId = "";
                break;
            case R.id.type2_btn:
                cb1.setChecked(false);
                cb2.setChecked(true);
                cb3.setChecked(false);
                payType = "1";
                selectedCardId = "";
                break;
            case R.id.type3_btn:
                cb1.setChecked(false);
                cb2.setChecked(false);
                cb3.setChecked(true);
                payType = "3";
                // A card already chosen, the loaded one or one picked from the bank list, stays.
                if (!StringUtils.isEmpty(selectedCardId)) {
                    break;
                }
                // This point is reached only when no card id is set. After a load, that happens
                // only once a type1 or type2 click has cleared the id. The selection then falls
                // back to the first loaded card, not to a card picked from the bank list.
                if (StringUtils.isEmpty(selectedCard)) {
                    bankNameTxt.setText("请选择银行卡");
                    selectedCardId = "";
                } else {
                    selectedCardId = selectedCard.card_id;
                    bankNameTxt.setText(selectedCard.bank_name);
                }
                break;
            case R.id.bank_name_txt:
                startActivity(new Intent(activity, BankListActivity.class).putExtra("type", "1"));
                break;
            case R.id.submit_btn:
                //2.判读输入的金额是否为空
                if (StringUtils.isEmpty(amountTxt.getText().toString().trim())) {
                    showToast("请输入需要提现的金额");
                    return;
                }
                //3.判断可提现金额是否为0
                if (TextUtils.isEmpty(balance) || Double.parseDouble(balance) == 0) {
                    showToast("暂无可提现金额");
                    return;
                }
                //3.判断输入提现金额是否大于可提现金额
                double amount;
                // Text that is not a number, such as "12a", gets the same prompt as an empty box.
                try {
                    amount = Double.parseDouble(amountTxt.getText().toString().trim());
                } catch (NumberFormatException e) {
                    showToast("请输入需要提现的金额");
                    return;
                }
                // An amount equal to the balance is allowed. With a balance of "100.00", an amount
                // of 100 passes and 100.01 is rejected.
                if (amount > Double.parseDouble(balance)) {
                    showToast("提现金额不能大于可提现金额");
                    return;
                }
                // Only the card option needs a card. The other two options always post an empty
                // card_id.
                if (payType.equals("3")) {
                    if (StringUtils.isEmpty(selectedCardId)) {
                        showToast("请选择银行卡");
                        return;
                    }
                    ((WithdrawalPresenter) presenter).submitWithdraw(amountTxt.getText().toString().trim(), payType, selectedCardId);
                } else {
                    ((WithdrawalPresenter) presenter).submitWithdraw(amountTxt.getText().toString().trim(), payType, "");
                }

                break;
        }
    }

    @Override
    public void showError(String info) {
        showToast(info);
    }

    @Override
    public void showWithdraw(TixianBean mBean) {
        // The balance is stored here for later use by the full-amount button and the submit
        // checks.
        balance = mBean.finance.money;
        amountAllTxt.setText("¥" + balance);
        // A missing list and an empty list both leave no card selected. Otherwise the first card
        // becomes both selectedCard and the current card id, so a later type3 click keeps that
        // card unchanged.
        if (!StringUtils.isEmpty(mBean.card_list)) {
            if (mBean.card_list.size() > 0) {
                selectedCard = mBean.card_list.get(0);
                bankNameTxt.setText(selectedCard.bank_name);
                selectedCardId = selectedCard.card_id;
            }else{
                bankNameTxt.setText("请选择银行卡");
                selectedCardId = "";
            }
        }else{
            bankNameTxt.setText("请选择银行卡");
            selectedCardId = "";
        }
    }

    @Override
    public void showSuccess(String info) {
        // The server's info text is not shown; a fixed success toast appears and the screen
        // closes.
        showToast("提交成功");
        finish();
    }

    /**
     * EventBus消息处理，
     * 根据code判断消息类型
     * 根据data类型强转
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEventBase message) {
        // A card picked in BankListActivity arrives here. Only the card id and label change, so
        // payType and the check boxes stay as they were, and a later type1 or type2 click clears
        // the id again.
        if (message.code == EventCodes.BANK_CARD_SELECTED) {
            // The cast is unchecked, so any event sent with this code must carry a BankBean card
            // entry.
            BankBean.card_listEntity data = (BankBean.card_listEntity) message.data;
            FileUtils.log(data);
            bankNameTxt.setText(data.card_bank + "   " + data.card_number);
            selectedCardId = data.id;
        }
    }
}
