/*
 * Tests of withdrawing income. open signs in as the given rider and waits for the balance to show.
 * click wraps each tap in idles, as its own comment explains. submit clears old toasts, types an
 * amount, taps submit and returns the first toast that appears. The balances seen after a second
 * open show that the server's data carries across calls within one test.
 */
package com.pelsaren.qchsqs.ui.mine.income;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrorel.exclusive.BaseApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.mine.income.band.BankListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalActivityTest {

    /**
     * Each call signs in as the given phone number before launching, so both tests can open the
     * screen again and see an updated balance.
     */
    private WithdrawalActivity open(String tel) {
        BackendServer server = Screens.server(this);
        BaseApplication.setRequestToken(server.tokenFor(tel));
        WithdrawalActivity w = Screens.launch(WithdrawalActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawalActivity.class));
        // The balance label stays empty until the first reply arrives, so its text marks a loaded
        // screen.
        Screens.waitFor(() -> text(w, R.id.amount_all_txt).length() > 0);
        return w;
    }

    /** ButterKnife ignores a tap until the main looper has run after the last one (and for good if a test ends first). */
    static void click(Activity a, int id) {
        Screens.idle(10);
        a.findViewById(id).performClick();
        Screens.idle(10);
    }

    private static String text(WithdrawalActivity w, int id) {
        return ((TextView) w.findViewById(id)).getText().toString();
    }

    /**
     * The toasts are reset first so the wait ends only on a toast raised by this submit.
     */
    private static String submit(WithdrawalActivity w, String amount) {
        ShadowToast.reset();
        ((EditText) w.findViewById(R.id.amount_txt)).setText(amount);
        click(w, R.id.submit_btn);
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void withdrawsToAChosenCardAndListsIt() {
        WithdrawalActivity w = open(BackendServer.SEED_TEL);
        // The seed rider starts with 126.00 and the industrial bank card as the chosen card.
        assertEquals("¥126.00", text(w, R.id.amount_all_txt));
        assertEquals("工商银行   6222020200001234", text(w, R.id.bank_name_txt));
        // The fill-all button copies the balance without the "¥" sign.
        click(w, R.id.withdraw_amount_btn);
        assertEquals("126.00", text(w, R.id.amount_txt));

        // type3 selects the bank-card method and checks cb3. Tapping the card label opens the card
        // list with type "1".
        click(w, R.id.type3_btn);
        assertTrue(((CheckBox) w.findViewById(R.id.cb3)).isChecked());
        click(w, R.id.bank_name_txt);
        Intent pick = shadowOf(w).getNextStartedActivity();
        assertEquals("1", pick.getStringExtra("type"));
        BankListActivity cards = Screens.launch(BankListActivity.class, pick);
        RecyclerView list = cards.findViewById(R.id.list_recycler_view);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 2);
        Screens.idle(100);
        // Tapping a card closes the list, and the withdrawal screen shows that card without the
        // test passing a result back. Tapping type3 again keeps the chosen card.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content_view).performClick();
        assertTrue(cards.isFinishing());
        assertEquals("建设银行   6217000010005678", text(w, R.id.bank_name_txt));
        click(w, R.id.type3_btn);
        assertEquals("建设银行   6217000010005678", text(w, R.id.bank_name_txt));

        assertEquals("提交成功", submit(w, "30"));
        assertTrue(w.isFinishing());
        JsonObject done = Screens.server(this).table("withdrawals").get(0).getAsJsonObject();
        // The stored withdrawal keeps 30.00, pay_type "3" for the card method, and card_id "2" for
        // the second seeded card.
        assertEquals(Arrays.asList("30.00", "3", "2"), Arrays.asList(done.get("money").getAsString(), done.get("pay_type").getAsString(), done.get("card_id").getAsString()));

        WithdrawalActivity again = open(BackendServer.SEED_TEL);
        // Worked number: 126.00 minus the 30.00 just withdrawn leaves 96.00.
        assertEquals("¥96.00", text(again, R.id.amount_all_txt));
        click(again, R.id.mingxi_btn);
        WithdrawalMingxiActivity history = Screens.launch(WithdrawalMingxiActivity.class, shadowOf(again).getNextStartedActivity());
        RecyclerView rows = history.findViewById(R.id.list_rv);
        Screens.waitFor(() -> Screens.texts(rows).contains("-30.00"));
        // The history row shows "提现到" followed by the card label, the stored time and the negative
        // amount.
        assertEquals(Arrays.asList("提现到建设银行   6217000010005678", done.get("time").getAsString(), "-30.00"), Screens.texts(rows));
    }

    /** Rider 801 has 20.00, Alipay bound, no WeChat and no card. */
    @Test
    public void checksTheAmountTheMethodAndTheBalance() {
        // Checks run in this order: an empty amount or a lone "." counts as no amount, and 20.01
        // is above the 20.00 balance. With the method first selected, 5 asks for WeChat to be
        // bound.
        WithdrawalActivity w = open("13800000801");
        assertEquals("请输入需要提现的金额", submit(w, ""));
        assertEquals("请输入需要提现的金额", submit(w, "."));
        assertEquals("提现金额不能大于可提现金额", submit(w, "20.01"));
        assertEquals("请先绑定微信", submit(w, "5"));
        // With the card method and no card, the label shows the card prompt and the submit repeats
        // it. The Alipay method with the full balance then succeeds.
        click(w, R.id.type3_btn);
        assertEquals("请选择银行卡", text(w, R.id.bank_name_txt));
        assertEquals("请选择银行卡", submit(w, "5"));
        click(w, R.id.type2_btn);
        click(w, R.id.withdraw_amount_btn);
        assertEquals("提交成功", submit(w, text(w, R.id.amount_txt)));

        // After all 20.00 is withdrawn, the balance is 0.00, and any amount gets the empty-balance
        // toast rather than another record.
        WithdrawalActivity empty = open("13800000801");
        assertEquals("¥0.00", text(empty, R.id.amount_all_txt));
        assertEquals("暂无可提现金额", submit(empty, "1"));
        JsonArray log = Screens.server(this).table("withdrawals");
        assertEquals("20.00", log.get(log.size() - 1).getAsJsonObject().get("money").getAsString());
    }
}
