package com.pelsaren.qchsqs.ui.kshs;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrorel.exclusive.BaseApplication;
import com.cyrorel.exclusive.view.LoadingDialog;
import com.pelsaren.qchsqs.Screens;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of quick and stationed recycling share. */
public final class Quick {
    private Quick() {
    }

    public static void login(backend.BackendServer server, String tel) {
        BaseApplication.setRequestToken(server.tokenFor(tel));
    }

    /** Idles until the request that shows the loading dialog has answered. */
    public static void settle() {
        Screens.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing()));
        Screens.idle(100);
    }

    /** Location granted, and the position Android last knew (what the AMap stand-in reports). */
    public static void at(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * A tap on a bound view: ButterKnife takes one click per main-looper turn, so the turn is run
     * before the next tap (or test) comes.
     */
    public static void click(View view) {
        view.performClick();
        Screens.idle(0);
    }

    /** Scrolls the row into view (as a swipe would) and taps it. */
    public static void tap(RecyclerView list, int position) {
        Screens.idle(100);
        list.scrollToPosition(position);
        Screens.idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
