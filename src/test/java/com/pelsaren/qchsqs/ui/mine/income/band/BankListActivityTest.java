/*
 * Tests of the bank-card list and the add-card form against the seeded server. Before each test
 * the rider is signed in. openList waits until real cards are in the adapter, add fills and
 * submits the form and reports the toast and whether the form closed, and numbers reads the card
 * numbers the server holds. One test adds and deletes a card; the other checks that invalid cards
 * are rejected.
 */
package com.pelsaren.qchsqs.ui.mine.income.band;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrorel.exclusive.BaseApplication;
import com.google.gson.JsonElement;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankListActivityTest {
    /**
     * Set before each test so that the helpers read the same server the screens write to.
     */
    private BackendServer server;

    @Before
    public void signIn() {
        server = Screens.server(this);
        BaseApplication.setRequestToken(server.tokenFor(BackendServer.SEED_TEL));
    }

    private BankListActivity openList() {
        BankListActivity list = Screens.launch(BankListActivity.class, new Intent(RuntimeEnvironment.getApplication(), BankListActivity.class));
        RecyclerView rows = list.findViewById(R.id.list_recycler_view);
        // the empty view counts as an item too: wait for the cards themselves
        Screens.waitFor(() -> !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        return list;
    }

    /**
     * Card numbers in the order the server's bank_cards table stores them.
     */
    private List<String> numbers() {
        List<String> out = new ArrayList<>();
        for (JsonElement c : server.table("bank_cards")) out.add(c.getAsJsonObject().get("card_number").getAsString());
        return out;
    }

    /**
     * Returns the toast text with " (closed)" appended when the form finished, so one string shows
     * both the outcome and whether the form closed.
     */
    private String add(String number, String bank, String name, String tel) {
        BankAddActivity add = Screens.launch(BankAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), BankAddActivity.class));
        ((EditText) add.findViewById(R.id.no_edit)).setText(number);
        ((EditText) add.findViewById(R.id.bank_name_edit)).setText(bank);
        ((EditText) add.findViewById(R.id.user_name_edit)).setText(name);
        ((EditText) add.findViewById(R.id.tel_edit)).setText(tel);
        // The reset makes the wait below end only on a toast from this submit.
        ShadowToast.reset();
        add.findViewById(R.id.submit_btn).performClick();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast() + (add.isFinishing() ? " (closed)" : "");
    }

    @Test
    public void addsListsAndDeletesACard() {
        BankListActivity list = openList();
        // Each card row gives the holder, the bank, the number and the delete label, in that
        // order.
        assertEquals(Arrays.asList("张伟", "工商银行", "6222020200001234", "删除", "张伟", "建设银行", "6217000010005678", "删除"),
                Screens.texts(list.findViewById(R.id.list_recycler_view)));
        // right_btn starts the add form. The test then launches its own form through add instead
        // of using that intent.
        list.findViewById(R.id.right_btn).performClick();
        assertEquals(BankAddActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals("添加成功 (closed)", add("6228480000009999", "农业银行", "张伟", "13800000000"));
        // The new card is stored third, with the typed phone number as card_tel.
        assertEquals("13800000000", server.table("bank_cards").get(2).getAsJsonObject().get("card_tel").getAsString());

        // A fresh list loads from the server again, so the added card appears as a third row.
        list = openList();
        RecyclerView rows = list.findViewById(R.id.list_recycler_view);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Delete first asks for confirmation in a dialog. Toasts are reset before confirming so
        // the one checked comes from the deletion.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btnDelete).performClick();
        ShadowToast.reset();
        assertEquals("确定要删除银行卡吗？", ((TextView) Screens.latestDialog().findViewById(R.id.content_txt)).getText().toString());
        Screens.latestDialog().findViewById(R.id.confirm_btn).performClick();
        // The row goes only after the server's reply, and the server then holds just the two
        // seeded cards.
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("6222020200001234", "6217000010005678"), numbers());
    }

    @Test
    public void checksTheCardBeforeAdding() {
        // Rejected in turn: an empty number, the five-digit "12345", the phone "123", and a number
        // already seeded for this rider. The form stays open each time and nothing new is stored.
        assertEquals("请填写银行卡号", add("", "农业银行", "张伟", "13800000000"));
        assertEquals("请输入正确的银行卡号", add("12345", "农业银行", "张伟", "13800000000"));
        assertEquals("请输入正确的手机号码", add("6228480000001111", "农业银行", "张伟", "123"));
        assertEquals("该银行卡已添加", add("6222020200001234", "工商银行", "张伟", "13800000000"));
        assertFalse(numbers().contains("6228480000001111"));
    }
}
