/*
 * Walks the stationed-point screen from login to a saved point and back to its cancellation, and
 * checks the order in which the form refuses missing choices. Each test opens the screen as the
 * seeded rider through open(). It fills the form with Quick taps, the pick helper for the time
 * dialogs, and either the map screen or an address event. It then saves with save(), which returns
 * the latest toast. The server's horse_place record on the rider proves whether a point was stored
 * or removed.
 */
package com.pelsaren.qchsqs.ui.zdhs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.google.gson.JsonObject;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.bean.ChooseAddressBean;
import com.pelsaren.qchsqs.ui.kshs.Quick;
import com.pelsaren.qchsqs.ui.map.ChooseAddressMapActivity;
import com.pelsaren.qchsqs.util.EventCodes;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class ZdhsMainActivityTest {
    private final BackendServer server = Screens.server(this);

    private ZdhsMainActivity open() {
        Quick.login(server, BackendServer.SEED_TEL);
        ZdhsMainActivity screen = Screens.launch(ZdhsMainActivity.class, new Intent());
        Quick.settle();
        return screen;
    }

    /** Opens the time picker on the field, turns the hour and minute wheels and confirms. */
    private static void pick(View field, int hour, int minute) {
        Quick.click(field);
        Dialog picker = Screens.latestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered from the dialog's whole view tree in depth-first order; the first
        // found is taken as the hour and the second as the minute.
        wheels(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minute);
        picker.findViewById(R.id.finish_btn).performClick();
    }

    private static void wheels(View view, List<NumberPicker> out) {
        // Pre-order walk: a NumberPicker is collected and not searched further, while any other
        // group has each child walked in turn.
        if (view instanceof NumberPicker) out.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), out);
    }

    private static String save(ZdhsMainActivity screen) {
        Quick.click(screen.bottomBtn);
        Quick.settle();
        // If saving shows no new toast, the text returned is the one shown last before it.
        return getTextOfLatestToast();
    }

    @Test
    public void stationedPointIsSetShownAndCancelled() {
        // The location is set before opening, and the map screen's confirm hands these coordinates
        // back, shown with six decimals in the address field.
        Quick.at(30.2741, 120.1551);
        ZdhsMainActivity screen = open();
        assertEquals(4, screen.typeRv.getAdapter().getItemCount());
        // Tapping the first and third of the four types is stored as recycle_category "1,3":
        // positions 0 and 2 are saved as 1 and 3.
        Quick.tap(screen.typeRv, 0);
        Quick.tap(screen.typeRv, 2);
        pick(screen.startTimeTxt, 9, 0);
        pick(screen.endTimeTxt, 17, 30);
        Quick.click(screen.addressTxt);
        // The address field starts the map screen; the test launches that intent itself and
        // confirms there.
        ChooseAddressMapActivity map = Screens.launch(ChooseAddressMapActivity.class, shadowOf(screen).getNextStartedActivity());
        Screens.idle(100);
        Quick.click(map.findViewById(R.id.confirm_btn));
        assertEquals(Arrays.asList("09:00", "17:30", "30.274100,120.155100"),
                Arrays.asList(Quick.text(screen.startTimeTxt), Quick.text(screen.endTimeTxt), Quick.text(screen.addressTxt)));
        screen.zlEdit.setText("50");
        assertEquals("驻点设置成功", save(screen));
        assertTrue(screen.isFinishing());
        JsonObject point = server.rider(BackendServer.SEED_TEL).getAsJsonObject("horse_place");
        // The server keeps the latitude as 30.2741, as given, while the screen shows it padded to
        // six decimals.
        assertEquals(Arrays.asList("1,3", "09:00", "17:30", "30.2741", "50"), Arrays.asList(point.get("recycle_category").getAsString(),
                point.get("start_time_hours").getAsString(), point.get("end_time_hours").getAsString(), point.get("latitude").getAsString(), point.get("weight").getAsString()));

        // Opening again loads the saved point back into the form.
        ZdhsMainActivity again = open();
        assertEquals(Arrays.asList("09:00", "17:30", "30.274100,120.155100"),
                Arrays.asList(Quick.text(again.startTimeTxt), Quick.text(again.endTimeTxt), Quick.text(again.addressTxt)));
        // The right button asks before cancelling; only confirming removes horse_place and closes
        // the screen.
        Quick.click(again.rightBtn);
        assertEquals("是否确认取消驻点？", Quick.text(Screens.latestDialog(), R.id.content_txt));
        Screens.latestDialog().findViewById(R.id.confirm_btn).performClick();
        Quick.settle();
        assertEquals("已取消驻点", getTextOfLatestToast());
        assertTrue(again.isFinishing());
        assertFalse(server.rider(BackendServer.SEED_TEL).has("horse_place"));
    }

    @Test
    public void eachChoiceIsAskedForAndTheEndMayNotPrecedeTheStart() {
        ZdhsMainActivity screen = open();
        // The end time cannot be opened before a start time exists.
        Quick.click(screen.endTimeTxt);
        assertEquals("请先选择开始时间", getTextOfLatestToast());
        // Save checks in a fixed order: type, start time, end time, address, then weight. Each
        // step below fills one of them, and the next prompt appears.
        assertEquals("请选择回收类型", save(screen));
        Quick.tap(screen.typeRv, 1);
        assertEquals("请选择开始时间", save(screen));
        pick(screen.startTimeTxt, 17, 0);
        // An end of 9:00 before a start of 17:00 is refused when picked and the end field is
        // cleared, so save asks for it again.
        pick(screen.endTimeTxt, 9, 0);
        assertEquals("结束时间不能小于开始时间", getTextOfLatestToast());
        assertEquals("", Quick.text(screen.endTimeTxt));
        assertEquals("请选择结束时间", save(screen));
        pick(screen.endTimeTxt, 18, 0);
        assertEquals("请选择回收地点", save(screen));
        // An address posted as a CHOOSE_ADDRESS event is accepted without the map screen, so save
        // moves on to the weight.
        EventBus.getDefault().post(new MessageEventBase<>(EventCodes.CHOOSE_ADDRESS, new ChooseAddressBean("西溪路1号", "杭州市", "西湖区", "", 30.2, 120.1, false)));
        assertEquals("请输入当前预计可回收重量", save(screen));
        // None of the refused saves reached the server.
        assertFalse(server.rider(BackendServer.SEED_TEL).has("horse_place"));
    }
}
