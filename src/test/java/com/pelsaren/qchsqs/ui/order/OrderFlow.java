package com.pelsaren.qchsqs.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrorel.exclusive.BaseApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelsaren.qchsqs.Screens;

import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** What the order-flow tests share: the order-flow rider, rows of lists, orders on the server, toasts. */
public final class OrderFlow {
    /** The rider of orderflow.json, who holds the orders these tests move. */
    public static final String TEL = "13800000009";

    private OrderFlow() {
    }

    /**
     * The test's server with the order-flow rider signed in. ButterKnife turns its click listeners
     * back on by a post to the main looper; a test that ended before that ran leaves them off, so
     * they are turned on here.
     */
    public static BackendServer signIn(Object test) {
        try {
            java.lang.reflect.Field on = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            on.setAccessible(true);
            on.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        BackendServer server = Screens.server(test);
        BaseApplication.setRequestToken(server.tokenFor(TEL));
        return server;
    }

    /** Row i of a list, scrolled to and laid out at phone size so its views can be clicked. */
    public static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The order as the server now holds it. */
    public static JsonObject order(BackendServer server, String ordernum) {
        for (JsonElement e : server.table("orders"))
            if (e.getAsJsonObject().get("ordernum").getAsString().equals(ordernum)) return e.getAsJsonObject();
        return null;
    }

    /** Clicks and waits for the toast the click leads to. */
    public static String toastAfter(View view) {
        ShadowToast.reset();
        view.performClick();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
