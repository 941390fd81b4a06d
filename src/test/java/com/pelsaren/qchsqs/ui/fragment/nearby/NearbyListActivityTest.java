/*
 * Opens the nearby list screen for a given position, as the map's list button would, and checks
 * the places the test server returns around it. open() signs the seed rider in and passes latitude
 * and longitude as string extras. It then waits for the loading dialog to close and idles briefly
 * so the list lays out.
 */
package com.pelsaren.qchsqs.ui.fragment.nearby;

import android.content.Intent;
import android.view.View;

import com.cyrorel.exclusive.BaseApplication;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.bean.PlaceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static com.pelsaren.qchsqs.ui.fragment.nearby.FragmentNearbyTest.click;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NearbyListActivityTest {

    /**
     * lat and lng may be null, which puts extras holding null into the intent.
     */
    private static NearbyListActivity open(Object test, String lat, String lng) {
        BaseApplication.setRequestToken(Screens.server(test).tokenFor(BackendServer.SEED_TEL));
        NearbyListActivity list = Screens.launch(NearbyListActivity.class, new Intent().putExtra("latitude", lat).putExtra("longitude", lng));
        Screens.waitFor(() -> Screens.latestDialog() == null);
        Screens.idle(100);
        return list;
    }

    @Test
    public void listsThePlacesNearestFirstAndShowsOne() {
        NearbyListActivity list = open(this, "30.2741", "120.1551");
        assertEquals("附近回收点", list.titleTxt.getText().toString());
        List<String> rows = new ArrayList<>();
        for (PlaceBean p : ((NearbyListActivity.PlaceAdapter) list.listRv.getAdapter()).getData()) rows.add(p.linkman + " " + p.distance);
        // Sorted nearest first; under 1 km the distance shows whole metres, and from 1 km it shows
        // km with one decimal.
        assertEquals(asList("卫师傅 481m", "冯店长 1.3km", "褚店长 2.5km", "吴站长 5.8km", "郑站长 8.7km"), rows);
        assertEquals(asList("卫师傅", "体育场路10号", "481m"), Screens.texts(list.listRv.findViewHolderForAdapterPosition(0).itemView));

        // Tapping a row fills and shows the info card with that place's name, address, hours and
        // capacity.
        click(list.listRv.findViewHolderForAdapterPosition(3).itemView);
        Screens.waitFor(() -> list.infoView.getVisibility() == View.VISIBLE);
        assertEquals(asList("吴站长", "艮山东路100号", "08:00-18:00", "5吨"), Screens.texts(list.infoView));
        click(list.telBtn);
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());
        click(list.dhBtn);
        assertEquals("高德地图未安装", ShadowToast.getTextOfLatestToast());
        // Tapping the card itself hides it.
        click(list.infoView);
        assertEquals(View.GONE, list.infoView.getVisibility());

        // The right title button, labelled back to map mode, just finishes this screen.
        assertEquals("返回地图模式", list.rightBtn.getText().toString());
        click(list.rightBtn);
        assertTrue(list.isFinishing());
    }

    @Test
    public void withoutAPositionTheServerSaysSo() {
        NearbyListActivity list = open(this, null, null);
        // The toast text comes from the server and says the location data is wrong; the list stays
        // empty.
        assertEquals("定位信息错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.listRv.getAdapter().getItemCount());
    }
}
