/*
 * Collects a bank card's number, bank, holder and phone, checks that none is blank after trimming,
 * and hands them to BankAddPresenter.addCard. The presenter answers through showSuccess or
 * showError. showSuccess toasts and closes the screen. showError toasts and leaves the form filled
 * in for another try.
 */
package com.pelsaren.qchsqs.ui.mine.income.band;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsaren.qchsqs.R;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.utils.StringUtils;

public class BankAddActivity extends BaseActivity implements BankAddView {


    @BindView(R.id.no_edit)
    EditText noEdit;
    @BindView(R.id.bank_name_edit)
    EditText bankNameEdit;
    @BindView(R.id.user_name_edit)
    EditText userNameEdit;
    @BindView(R.id.tel_edit)
    EditText telEdit;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns a fresh BankAddPresenter. onClick casts presenter to this type, so createPresenter
     * must keep returning it.
     */
    public BankAddPresenter newPresenter() {
        return new BankAddPresenter();
    }


    /**
     * Checks the fields from top to bottom and stops at the first blank one, so each tap shows at
     * most one prompt. For example, an empty number and an empty bank report only the number. The
     * values then go to addCard in the order holder, bank, number, phone, which is the presenter's
     * parameter order and not the check order.
     */
    @OnClick(R.id.submit_btn)
    public void onClick() {
        if (StringUtils.isEmpty(noEdit.getText().toString().trim())) {
            showToast("请填写银行卡号");
            return;
        }
        if (StringUtils.isEmpty(bankNameEdit.getText().toString().trim())) {
            showToast("请填写开户行");
            return;
        }
        if (StringUtils.isEmpty(userNameEdit.getText().toString().trim())) {
            showToast("请填写开户人");
            return;
        }
        if (StringUtils.isEmpty(telEdit.getText().toString().trim())) {
            showToast("");
            return;
        }
        ((BankAddPresenter) presenter).addCard(userNameEdit.getText().toString().trim(),bankNameEdit.getText().toString().trim(),noEdit.getText().toString().trim(),telEdit.getText().toString().trim());
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    /**
     * Closing on success goes back to the previous screen. BankListActivity reloads its cards in
     * onResume, so the new card shows up there.
     */
    @Override
    public void showSuccess(String message) {
        showToast(message);
        finish();
    }
}
