/*
 * Drives the site list and a station's detail. The tabs show counts per site type, the list pages
 * by ten, and the bottom button's target depends on the selected tab. A station row opens a detail
 * screen with price categories, a dial button and a route button that needs the Amap app. A
 * station id the server does not know gives a toast and leaves both buttons inert.
 */
package com.pelsaren.qchsqs.ui.mine.swtz;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrorel.exclusive.BaseApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.kshs.AddMtActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.pelsaren.qchsqs.ui.mine.MineTests.data;
import static com.pelsaren.qchsqs.ui.mine.MineTests.pullUp;
import static com.pelsaren.qchsqs.ui.mine.MineTests.reply;
import static com.pelsaren.qchsqs.ui.mine.MineTests.row;
import static com.pelsaren.qchsqs.ui.mine.MineTests.tap;
import static com.pelsaren.qchsqs.ui.mine.MineTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SwtzMainActivityTest {
    /**
     * Made with the instance, so the token below can be taken from it.
     */
    private final BackendServer server = Screens.server(this);

    @Test
    public void tabsCountSitesByPageAndAStationShowsItsPricesDialAndRoute() {
        BaseApplication.setRequestToken(server.tokenFor(BackendServer.SEED_TEL));
        SwtzMainActivity swtz = Screens.launch(SwtzMainActivity.class, new Intent());
        // The tab and list data are read only after reply(), so all assertions follow it.
        reply();
        RecyclerView tabs = swtz.findViewById(R.id.top_rv), sites = swtz.findViewById(R.id.list_rv);
        assertEquals(4, data(tabs).size());
        assertEquals("门店", text(row(tabs, 0), R.id.name_txt));
        // count_txt is each tab's site total. The first tab has 11, which is why its list needs a
        // second page.
        assertEquals("11", text(row(tabs, 0), R.id.count_txt));
        assertEquals("2", text(row(tabs, 2), R.id.count_txt));
        assertEquals(10, data(sites).size());
        // name_txt joins the site name and phone with three spaces.
        assertEquals("文三路门店   13700000100", text(row(sites, 0), R.id.name_txt));
        // Pulling up loads page two, which holds the single eleventh site, so the list reaches 11
        // rows.
        pullUp(sites);
        assertEquals(11, data(sites).size());
        assertEquals("西溪路110号", text(row(sites, 10), R.id.address_txt));
        // On the first tab, the bottom button opens InvitationActivity with type "3" as a string
        // extra.
        tap(swtz.findViewById(R.id.bottom_btn));
        Intent invite = shadowOf(swtz).getNextStartedActivity();
        assertEquals(InvitationActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("3", invite.getStringExtra("type"));

        tap(row(tabs, 2));
        reply();
        assertEquals(2, data(sites).size());
        // On the third tab, the same button opens AddMtActivity instead, and there type is an int
        // extra of 3.
        tap(swtz.findViewById(R.id.bottom_btn));
        Intent add = shadowOf(swtz).getNextStartedActivity();
        assertEquals(AddMtActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(3, add.getIntExtra("type", 0));
        tap(row(sites, 0).findViewById(R.id.content_view));
        // The detail screen is launched from the intent the row tap started, so it gets whatever
        // extras the list put there.
        HszDetailActivity station = Screens.launch(HszDetailActivity.class, shadowOf(swtz).getNextStartedActivity());
        reply();

        View screen = station.getWindow().getDecorView();
        assertEquals("城东回收站", text(screen, R.id.name_txt));
        assertEquals("艮山东路100号", text(screen, R.id.address_txt));
        RecyclerView cates = station.findViewById(R.id.cates_rv), goods = station.findViewById(R.id.goods_rv);
        assertEquals(3, data(cates).size());
        // The goods start on the first of the 3 categories. Tapping row 1 swaps them to the second
        // category, led by 塑料瓶.
        assertEquals("0.90/斤", text(row(goods, 0), R.id.price_txt));
        tap(row(cates, 1));
        assertEquals("塑料瓶", text(row(goods, 0), R.id.name_txt));
        tap(station.findViewById(R.id.tel_btn));
        assertEquals("tel:13700000001", shadowOf(station).getNextStartedActivity().getDataString());
        // Without com.autonavi.minimap installed, the route button only shows a toast.
        tap(station.findViewById(R.id.dh_btn));
        assertEquals("高德地图未安装", ShadowToast.getTextOfLatestToast());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Adding a package of that name to the shadow package manager is enough for the button to
        // build the route intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        tap(station.findViewById(R.id.dh_btn));
        Intent route = shadowOf(station).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The route intent targets that package, and its data carries the station's destination as
        // dlat and dlon.
        assertTrue(route.getDataString().contains("dlat=30.2905&dlon=120.212"));

        // a station the server does not know: its buttons do nothing
        HszDetailActivity unknown = Screens.launch(HszDetailActivity.class, new Intent().putExtra("id", "999"));
        // 999 is not a station on the server, so the answer is the 回收站不存在 toast.
        reply();
        assertEquals("回收站不存在", ShadowToast.getTextOfLatestToast());
        // With no station loaded, neither tap starts an activity.
        tap(unknown.findViewById(R.id.tel_btn));
        tap(unknown.findViewById(R.id.dh_btn));
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }
}
