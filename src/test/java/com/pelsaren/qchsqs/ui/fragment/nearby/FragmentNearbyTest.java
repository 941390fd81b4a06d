/*
 * Opens the nearby map tab and checks the markers it draws around the device's last known GPS
 * location, with places loaded from the test server. at() sets that location through the
 * LocationManager shadow. The location button then centres the map on it and the places appear,
 * and icon() digs each marker's drawn icon out by reflection. Marker taps either start a detail
 * screen or fill the info card, whose call and navigate buttons are checked. The list button
 * passes the latest location on to NearbyListActivity.
 */
package com.pelsaren.qchsqs.ui.fragment.nearby;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.cyrorel.exclusive.BaseApplication;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.main.MainActivity;
import com.pelsaren.qchsqs.ui.mine.swtz.HszDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragmentNearbyTest {

    /**
     * Stamped with the current time so the location is recent.
     */
    static void at(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    static void click(View view) {
        view.performClick();
        Screens.idle(0);
    }

    /** The icon the app gave a marker: the background of the marker view's image. */
    private static int icon(Marker marker) throws Exception {
        // Follows the marker's private options, then its icon, then the source view it was built
        // from; a renamed field breaks the chain with NoSuchFieldException.
        Object o = marker;
        for (String name : new String[]{"options", "icon", "source"}) {
            Field field = o.getClass().getDeclaredField(name);
            field.setAccessible(true);
            o = field.get(o);
        }
        // The image view's background records the drawable resource it was created from, which is
        // then compared with mipmap ids.
        return shadowOf(((View) o).findViewById(R.id.img_view).getBackground()).getCreatedFromResId();
    }

    private static Marker marker(AMap map, String title) {
        // Finds a marker by title; an unknown title fails with the title as the message.
        for (Marker m : map.getMapScreenMarkers()) if (m.getTitle().equals(title)) return m;
        throw new AssertionError(title);
    }

    @Test
    public void mapMarksThePlacesAroundTheFixAndOpensThem() throws Exception {
        BackendServer server = Screens.server(this);
        BaseApplication.setRequestToken(server.tokenFor(BackendServer.SEED_TEL));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Screens.launch(MainActivity.class, new Intent());
        // Tab tag "3" opens the nearby tab.
        click(main.findViewById(R.id.menu_container).findViewWithTag("3"));
        FragmentNearby f = null;
        for (Fragment x : main.getSupportFragmentManager().getFragments()) if (x instanceof FragmentNearby) f = (FragmentNearby) x;
        AMap map = f.map.getMap();
        // Lets the map settle before anything is checked.
        Screens.idle(100);

        // no fix yet: no markers, and the list has no position to open with
        assertEquals(0, map.getMapScreenMarkers().size());
        // With no location, the list button starts nothing because it has no position to pass.
        click(f.listBtn);
        assertNull(shadowOf(main).getNextStartedActivity());

        at(30.2741, 120.1551);
        click(main.findViewById(R.id.location_btn));
        // Five places plus the rider's own marker.
        Screens.waitFor(() -> map.getMapScreenMarkers().size() == 6);
        assertEquals(30.2741, map.getCameraPosition().target.latitude, 1e-9);
        // The camera centres on the location at zoom level 18.
        assertEquals(18, map.getCameraPosition().zoom, 0);
        List<String> titles = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            titles.add(m.getTitle());
            icons.add(icon(m));
        }
        // Titles are a type number, an underscore and an id, with "-1" for the own marker. Each
        // type gets its own icon, and the two type-2 places get different ones.
        assertEquals(asList("3_1", "3_2", "2_3", "2_4", "1_5", "-1"), titles);
        assertEquals(asList(R.mipmap.hsz_img, R.mipmap.hsz_img, R.mipmap.md_img1, R.mipmap.md_img, R.mipmap.qs_img, R.mipmap.location_marker_img2), icons);

        // A type-3 marker opens the detail screen with the id taken from its title.
        map.performMarkerClick(marker(map, "3_2"));
        Intent station = shadowOf(main).getNextStartedActivity();
        assertEquals(HszDetailActivity.class.getName(), station.getComponent().getClassName());
        assertEquals("2", station.getStringExtra("id"));

        // A type-2 marker starts nothing; instead the info card appears once that place's details
        // load.
        map.performMarkerClick(marker(map, "2_3"));
        FragmentNearby shown = f;
        Screens.waitFor(() -> shown.infoView.getVisibility() == View.VISIBLE);
        // Name, address, hours and capacity, in the order Screens.texts reads them.
        assertEquals(asList("文三路门店", "文三路50号", "09:00-21:00", "1吨"), Screens.texts(f.infoView));
        click(f.telBtn);
        assertEquals("tel:13700000003", shadowOf(main).getNextStartedActivity().getDataString());
        click(f.dhBtn);
        // Navigation needs the AMap app; without it the button only toasts that it is not
        // installed.
        assertEquals("高德地图未安装", ShadowToast.getTextOfLatestToast());

        // touching the map puts the card away; the own marker opens nothing
        f.map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // A touch on the map hides the card at once.
        assertEquals(View.GONE, f.infoView.getVisibility());
        // The own marker neither shows the card nor starts a screen.
        map.performMarkerClick(marker(map, "-1"));
        Screens.idle(100);
        assertEquals(View.GONE, f.infoView.getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());

        // the location button centres the map on a new fix again
        at(30.29, 120.21);
        click(main.findViewById(R.id.location_btn));
        // An exact comparison holds because the camera target is set to the location's own
        // latitude.
        Screens.waitFor(() -> map.getCameraPosition().target.latitude == 30.29);
        click(f.listBtn);
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(NearbyListActivity.class.getName(), list.getComponent().getClassName());
        // The list gets the latest location as strings.
        assertEquals("30.29", list.getStringExtra("latitude"));
        assertEquals("120.21", list.getStringExtra("longitude"));
        // the map lets its location source go, so the touch's 30 s re-locate thread finds no client
        map.setMyLocationEnabled(false);
    }
}
