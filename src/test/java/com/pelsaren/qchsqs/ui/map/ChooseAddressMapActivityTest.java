/*
 * Tests of the map address picker. With a seeded fix, the map centres on it, and a keyword search
 * lists only matching places. Without a fix, moving the map still yields an address that the
 * confirm button returns to AddMtActivity. Quick.at seeds a fix and PoiSearch.place registers
 * places the search can find.
 */
package com.pelsaren.qchsqs.ui.map;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.kshs.AddMtActivity;
import com.pelsaren.qchsqs.ui.kshs.Quick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class ChooseAddressMapActivityTest {
    /**
     * The server is used by the second test's login.
     */
    private final BackendServer server = Screens.server(this);

    @Test
    public void aFixCentresTheMapOnItsAddressAndAKeywordListsItsPlaces() {
        // The fix is seeded before launch and idle(100) lets its callback run; the label prints
        // six decimals, so 30.2741 reads 30.274100, and the camera must sit on the fix at zoom 16.
        Quick.at(30.2741, 120.1551);
        ChooseAddressMapActivity screen = Screens.launch(ChooseAddressMapActivity.class, new Intent());
        Screens.idle(100);
        assertEquals("当前位置：30.274100,120.155100", Quick.text(screen.locationTxt));
        CameraPosition camera = screen.map.getMap().getCameraPosition();
        assertEquals(30.2741, camera.target.latitude, 1e-9);
        assertEquals(120.1551, camera.target.longitude, 1e-9);
        assertEquals(16, camera.zoom, 0);

        // Of the two registered places only one has the keyword in its name, so the list holds
        // just it; tapping that row moves the camera to its latitude 30.2595.
        PoiSearch.place(new PoiItem(new LatLonPoint(30.2595, 120.1648), "西湖文化广场"));
        PoiSearch.place(new PoiItem(new LatLonPoint(30.2741, 120.1551), "武林广场"));
        screen.searchEdit.setText("西湖");
        Quick.click(screen.searchBtn);
        Screens.idle(100);
        assertEquals(Arrays.asList("西湖文化广场"), Screens.texts(screen.addressRecyclerView));
        Quick.tap(screen.addressRecyclerView, 0);
        assertEquals(30.2595, screen.map.getMap().getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void withoutAFixTheMovedMapStillGivesTheAddressBack() {
        Quick.login(server, BackendServer.SEED_TEL);
        AddMtActivity addMt = Screens.launch(AddMtActivity.class, new Intent().putExtra("type", 3));
        Quick.settle();
        Quick.click(addMt.findViewById(R.id.address_txt));
        // The picker is launched with the exact intent the form started, so its result goes back
        // to that form.
        ChooseAddressMapActivity screen = Screens.launch(ChooseAddressMapActivity.class, shadowOf(addMt).getNextStartedActivity());
        Screens.idle(100);
        // Without location permission the screen toasts and has no fix.
        assertEquals("无法获取权限，请在设置中授权", getTextOfLatestToast());

        // Even after permission is granted, editing and then emptying the search box ends in the
        // location-failure toast, since this test seeds no fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        screen.searchEdit.setText("西湖");
        screen.searchEdit.setText("");
        Screens.idle(100);
        assertEquals("获取定位数据失败,请检查您的GPS定位权限", getTextOfLatestToast());

        // Moving the camera to (30.25, 120.17) sets the label to "30.250000,120.170000";
        // confirming finishes the picker and writes the same pair into the form's address_txt1.
        screen.map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.25, 120.17), 16));
        Screens.idle(100);
        assertEquals("当前位置：30.250000,120.170000", Quick.text(screen.locationTxt));
        Quick.click(screen.confirmBtn);
        assertTrue(screen.isFinishing());
        assertEquals("30.250000,120.170000", Quick.text(addMt.findViewById(R.id.address_txt1)));

        // The pick stands for the missing fix: the form goes on to ask for the photo.
        ((EditText) addMt.findViewById(R.id.md_name_edit)).setText("城北回收站");
        ((EditText) addMt.findViewById(R.id.name_edit)).setText("吕站长");
        ((EditText) addMt.findViewById(R.id.tel_edit)).setText("13533334444");
        // With store name, contact and phone filled, submitting stops at the photo check, not at
        // the address.
        Quick.click(addMt.findViewById(R.id.bottom_btn));
        assertEquals("请上传门头照片", getTextOfLatestToast());
    }
}
