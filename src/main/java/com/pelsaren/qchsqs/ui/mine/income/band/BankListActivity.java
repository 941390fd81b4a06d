/*
 * Shows the user's bank cards and reloads them from BankCardPresenter each time the screen resumes
 * and after a delete succeeds. Tapping a row's delete button asks for confirmation before the
 * presenter deletes the card. Tapping the row itself, when the screen was opened with type "1",
 * posts that card on EventBus and closes the screen. The right-hand button opens BankAddActivity,
 * and the reload in onResume shows the new card on return. The cards field and the adapter's list
 * must be the same list, because click handlers look cards up by adapter position.
 */
package com.pelsaren.qchsqs.ui.mine.income.band;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.bean.BankBean;
import com.pelsaren.qchsqs.util.EventCodes;
import com.pelsaren.qchsqs.view.ConfirmDialog;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.base.BasePresenter;
import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.cyrorel.exclusive.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends BaseActivity implements BankCardView {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.list_recycler_view)
    RecyclerView listRecyclerView;
    @BindView(R.id.datas_view)
    LinearLayout datasView;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    private BankCardAdapter adapter;
    /**
     * Holds the list the adapter shows. showCards replaces it, so a position from a click callback
     * indexes the same row that is on screen.
     */
    private List<BankBean.card_listEntity> cards;
    private String listType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("");
    }

    @Override
    protected void initData() {
        // Read once here. onItemChildClick uses it to decide whether a row tap selects a card.
        listType = getIntent().getStringExtra("type");
        cards = new ArrayList<>();
        adapter = new BankCardAdapter(R.layout.item_bank, cards);
        // Only these two child ids reach the child click listener below. Taps elsewhere in a row
        // are not reported.
        adapter.addChildClickViewIds(R.id.btnDelete,R.id.content_view);
        listRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        listRecyclerView.setAdapter(adapter);
        // The adapter shows this layout while the card list is empty, for example before the first
        // load returns.
        adapter.setEmptyView(R.layout.no_datas_view);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter,  view, position);
        });
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.btnDelete:
                // A new dialog is made for each tap, and the confirm lambda captures position, so
                // confirming deletes the row that was tapped.
                final ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setContent("确定要删除银行卡吗？");
                dialog.setCancelCallback(() -> dialog.dismiss());
                dialog.setConfirmCallback(() -> {
                    deleteCard(position,dialog);
                });
                dialog.show();
                break;
            case R.id.content_view:
                // type "1" means the list was opened to pick a card
                if(!StringUtils.isEmpty(listType)&&listType.equals("1")){
                    // The card entity itself is posted with EventCodes.BANK_CARD_SELECTED, so
                    // subscribers can tell it apart from other events.
                    EventBus.getDefault().post(new MessageEventBase(EventCodes.BANK_CARD_SELECTED
                            , cards.get(position)));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the delete and closes the dialog right away. The list refreshes only when the
     * presenter calls showDeleteSuccess.
     */
    private void deleteCard(int position, ConfirmDialog dialog) {
        ((BankCardPresenter) presenter).deleteCard(cards.get(position).id);
        dialog.dismiss();
    }

    /**
     * Binds each card's holder name, bank and number into the three text views of item_bank.
     */
    public class BankCardAdapter extends BaseQuickAdapter<BankBean.card_listEntity, BaseViewHolder> {

        public BankCardAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankBean.card_listEntity item) {
            helper.setText(R.id.name_txt, item.card_name);
            helper.setText(R.id.bank_name_txt, item.card_bank);
            helper.setText(R.id.bank_num_txt, item.card_number);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public BankCardPresenter newPresenter() {
        return new BankCardPresenter();
    }


    @Override
    public void showCards(BankBean bean, String flag) {
        // Points cards at the new list, because click handlers read cards by position after every
        // reload.
        cards = bean.list;
        adapter.setNewInstance(cards);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        // Reloading on every resume also covers coming back from BankAddActivity, where a card may
        // have been added.
        super.onResume();
        ((BankCardPresenter) presenter).loadBankCards();
    }

    @Override
    public void showError(String err) {
        showToast(err);
    }

    @Override
    public void showDeleteSuccess(String message) {
        // Reloads from the server instead of removing the row locally, so the list matches the
        // server after a delete.
        showToast(message);
        ((BankCardPresenter) presenter).loadBankCards();
    }

    @OnClick(R.id.right_btn)
    public void onClick() {
        startActivity(new Intent(activity, BankAddActivity.class));
    }
}
