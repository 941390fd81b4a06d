/*
 * Exercises the orders tab of the main screen: five status tabs that each load their orders from
 * the test server, the cards drawn for each status, and the batch bar that sends several orders to
 * transport. open() signs the seed rider in, and ordersTab() starts MainActivity and switches to
 * the tab. settle() waits out the loading dialog, and every tab switch calls it before lists are
 * read. nums() reads order numbers from the adapter, and card() scrolls an order into view so its
 * view exists. post() sends rider requests from outside the screen to change server state behind
 * it.
 */
package com.pelsaren.qchsqs.ui.fragment.order;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorel.exclusive.BaseApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.bean.OrderBean;
import com.pelsaren.qchsqs.ui.adapter.OrderAdapter;
import com.pelsaren.qchsqs.ui.adapter.ProductAdapter;
import com.pelsaren.qchsqs.ui.adapter.TransportProductAdapter;
import com.pelsaren.qchsqs.ui.adapter.RecycledProductAdapter;
import com.pelsaren.qchsqs.ui.main.MainActivity;
import com.pelsaren.qchsqs.ui.order.yunshu.YunShuOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentOrderTest {

    /** Signs the seed rider in, starts the main screen and opens its Orders tab. */
    static FragmentOrder open(Object test) {
        // The token is set before launching, so the first loads already go out signed in.
        BaseApplication.setRequestToken(Screens.server(test).tokenFor(BackendServer.SEED_TEL));
        return ordersTab();
    }

    /** Starts the main screen as the rider signed in and opens its Orders tab. */
    public static FragmentOrder ordersTab() {
        MainActivity main = Screens.launch(MainActivity.class, new Intent());
        // Tab tag "1" opens the orders tab.
        click(main.findViewById(R.id.menu_container).findViewWithTag("1"));
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof FragmentOrder) {
                // Settles only once the fragment is found; with none, the method throws.
                settle();
                return (FragmentOrder) f;
            }
        throw new AssertionError("no Orders tab");
    }

    /** Lets the requests under way answer and the lists lay out. */
    static void settle() {
        // Loads show a dialog until they answer, so no dialog means the requests are done; the
        // extra 600 ms lets the lists lay out.
        Screens.waitFor(() -> Screens.latestDialog() == null);
        Screens.idle(600);
    }

    static void click(View view) {
        view.performClick();
        Screens.idle(0);
    }

    static void tab(FragmentOrder f, int i) {
        // The holder at position i of the status bar must already exist, or this throws.
        click(f.limitRv.findViewHolderForAdapterPosition(i).itemView);
        settle();
    }

    static List<String> nums(FragmentOrder f) {
        List<String> out = new ArrayList<>();
        // Reads adapter data, so it includes rows scrolled out of view.
        for (OrderBean o : ((OrderAdapter) f.orderRv.getAdapter()).getData()) out.add(o.ordernum);
        return out;
    }

    static View card(FragmentOrder f, String ordernum) {
        // An unknown number gives index -1, for which no view holder is found, and the assertion
        // below fails with the number as its message.
        int i = nums(f).indexOf(ordernum);
        // Only laid-out positions have view holders, so the card is scrolled to and given time to
        // bind first.
        f.orderRv.scrollToPosition(i);
        Screens.idle(50);
        RecyclerView.ViewHolder h = f.orderRv.findViewHolderForAdapterPosition(i);
        assertNotNull(ordernum, h);
        return h.itemView;
    }

    /** A request of the rider's made outside this screen (as from another device). */
    static void post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // The server address comes from the qchsqs.server system property and the path goes under
        // /HorseApi/; the response is closed unread.
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("qchsqs.server") + "/HorseApi/" + path)
                .header("Authorization", BaseApplication.getRequestToken()).post(form.build()).build()).execute().close();
    }

    @Test
    public void statusTabsLoadTheirOrdersWithRefreshAndLoadMore() throws Exception {
        FragmentOrder f = open(this);
        // The labels read waiting, recycling, awaiting transport, in transit and completed.
        assertEquals(asList("待接单", "回收中", "待运输", "运输中", "已完成"), Screens.texts(f.limitRv));
        assertEquals(asList("HS202406010001", "HS202406010002", "HS202406010003"), nums(f));
        tab(f, 1);
        assertEquals(asList("HS202405300004", "HS202405310501"), nums(f));
        tab(f, 2);
        assertEquals(asList("HS202405290005", "HS202405290502"), nums(f));
        tab(f, 3);
        assertEquals(asList("HS202405280006", "HS202405270503"), nums(f));
        tab(f, 4);
        assertEquals(asList("HS202405200007"), nums(f));
        // Only the selected tab shows its underline; the rest keep it invisible.
        assertEquals(View.VISIBLE, f.limitRv.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.line_view).getVisibility());
        assertEquals(View.INVISIBLE, f.limitRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.line_view).getVisibility());

        // scrolling to the end asks for page 2, which is empty: nothing is added
        f.orderRv.scrollBy(0, 5000);
        assertNotNull(Screens.latestDialog());
        settle();
        assertEquals(asList("HS202405200007"), nums(f));

        // an order refused elsewhere leaves the list at the next pull to refresh
        tab(f, 0);
        // flag 2 refuses the order from outside, and the list keeps its three rows until the next
        // pull.
        post("Order/takeOrder", "flag", "2", "ordernum", "HS202406010003");
        assertEquals(3, nums(f).size());
        f.refreshLayout.autoRefresh();
        settle();
        assertEquals(asList("HS202406010001", "HS202406010002"), nums(f));
    }

    @Test
    public void eachCardShowsTheTextsAndButtonsOfItsStatus() {
        FragmentOrder f = open(this);
        View c = card(f, "HS202406010001");
        // A waiting card lists number, status, customer, phone, address and a phone button. Each
        // product follows with name, unit price, weight and amount, e.g. 0.80 × 12 = 9.60. The
        // card ends with refuse and take.
        assertEquals(asList("HS202406010001", "待接单", "李女士", "13900000001", "文三路88号3单元502", "电话", "废纸-纸箱", "0.80元/斤", "12斤", "￥9.60",
                "塑料-塑料瓶", "1.20元/斤", "5斤", "￥6.00", "拒单", "立即接单"), Screens.texts(c));
        assertEquals(ProductAdapter.class, goods(c));
        // Waiting orders carry a type icon, and the two seed orders show different ones.
        assertEquals(R.mipmap.order_qu_img, shadowOf(c.findViewById(R.id.type_img).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.order_yun_img, shadowOf(card(f, "HS202406010002").findViewById(R.id.type_img).getBackground()).getCreatedFromResId());
        tab(f, 1);
        assertEquals(asList("HS202405300004", "回收中", "陈先生", "13900000004", "古墩路66号", "电话", "废纸-纸箱", "0.80元/斤", "30斤", "￥24.00", "核实回收产品"),
                Screens.texts(card(f, "HS202405300004")));
        // Another order in the same tab ends with the pay button instead of verify.
        assertEquals("去支付", last(card(f, "HS202405310501")));
        tab(f, 2);
        c = card(f, "HS202405290005");
        assertEquals(asList("HS202405290005", "待运输", "刘女士", "13900000005", "天目山路12号", "电话", "塑料-塑料瓶", "1.20元/斤", "10斤", "￥12.00",
                "合计", "12.00元", "立即运输"), Screens.texts(c));
        // Cards awaiting transport have a visible checkbox and a total line, here 10 × 1.20 =
        // 12.00.
        assertEquals(View.VISIBLE, c.findViewById(R.id.cb_view).getVisibility());
        assertEquals(TransportProductAdapter.class, goods(c));
        tab(f, 3);
        // In transit, the card is found by its HS order number but heads with a YS transport
        // number, and the contact block shows the station; 40 × 1.00 = 40.00.
        assertEquals(asList("YS202405280001", "运输中", "城东回收站", "13700000001", "艮山东路100号", "电话", "金属-废铁", "1.00元/斤", "40斤", "￥40.00",
                "合计", "40.00元", "核对回收产品", "导航前往"), Screens.texts(card(f, "HS202405280006")));
        List<String> pay = Screens.texts(card(f, "HS202405270503"));
        assertEquals(RecycledProductAdapter.class, goods(card(f, "HS202405270503")));
        // Skips the first eight texts; this card ends with 14斤 totalling 18.00, then pay and
        // navigate.
        assertEquals(asList("14斤", "￥18.00", "合计", "18.00元", "去支付", "导航前往"), pay.subList(8, pay.size()));
        tab(f, 4);
        // Completed cards add labelled station, address, transport time, payment and trade time,
        // and end with the rider's earnings.
        assertEquals(asList("YS202405200001", "已完成", "回收站：", "城西回收站", "地址：", "留和路200号", "运输时间：", "2024-05-20 15:00:00", "收款：", "26.00",
                "交易时间：", "2024-05-21 10:00:00", "废纸-报纸", "0.80元/斤", "25斤", "￥20.00", "获得收益", "6.00元"), Screens.texts(card(f, "HS202405200007")));
    }

    private static Class<?> goods(View card) {
        // Each status binds its products through its own adapter class, so the class alone tells
        // which layout a card used.
        return ((RecyclerView) card.findViewById(R.id.product_rv)).getAdapter().getClass();
    }

    private static String last(View card) {
        List<String> texts = Screens.texts(card);
        return texts.get(texts.size() - 1);
    }

    @Test
    public void batchTransportTakesTheCheckedOrders() {
        FragmentOrder f = open(this);
        // The batch bar shows only on the awaiting-transport tab.
        assertEquals(View.GONE, f.bottomView.getVisibility());
        tab(f, 2);
        assertEquals(View.VISIBLE, f.bottomView.getVisibility());
        click(f.bottomBtn);
        // With nothing checked, the bottom button toasts a request to choose orders and starts
        // nothing.
        assertEquals("请选择运输订单", ShadowToast.getTextOfLatestToast());

        // The all box follows the cards and is checked only once every card in the list is
        // checked.
        click(card(f, "HS202405290502").findViewById(R.id.cb_view));
        assertFalse(f.allCb.isChecked());
        click(card(f, "HS202405290005").findViewById(R.id.cb_view));
        assertTrue(f.allCb.isChecked());
        assertTrue(((CheckBox) card(f, "HS202405290005").findViewById(R.id.cb)).isChecked());
        click(f.bottomBtn);
        Intent next = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(YunShuOrderActivity.class.getName(), next.getComponent().getClassName());
        // The ids of the checked orders, joined by commas; these are ids, not the HS numbers on
        // the cards.
        assertEquals("105,502", next.getStringExtra("order_ids"));

        // The all box unchecks every card; a second tap checks them all again, and unchecking one
        // card then leaves only 502.
        click(f.allCbView);
        assertFalse(f.allCb.isChecked());
        assertFalse(((CheckBox) card(f, "HS202405290005").findViewById(R.id.cb)).isChecked());
        click(f.allCbView);
        click(card(f, "HS202405290005").findViewById(R.id.cb_view));
        click(f.bottomBtn);
        assertEquals("502", shadowOf(f.getActivity()).getNextStartedActivity().getStringExtra("order_ids"));

        // a reload forgets the choice; other tabs have no batch bar
        f.refreshLayout.autoRefresh();
        settle();
        assertFalse(f.allCb.isChecked());
        tab(f, 3);
        // The in-transit tab shows no batch bar.
        assertEquals(View.GONE, f.bottomView.getVisibility());
    }
}
