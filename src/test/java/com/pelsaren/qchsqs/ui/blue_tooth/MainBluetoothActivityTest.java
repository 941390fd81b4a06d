package com.pelsaren.qchsqs.ui.blue_tooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.cyrorel.exclusive.eventbus.MessageEventBase;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.util.EventCodes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainBluetoothActivityTest {

    public static class Receiver {
        final List<MessageEventBase> events = new ArrayList<>();

        @Subscribe
        public void onMessage(MessageEventBase message) {
            events.add(message);
        }
    }

    @Test
    public void listsDevicesReadsTheScaleAndHandsBackKg() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice scale = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(scale).setName("Scale");
        shadowOf(adapter).setBondedDevices(Collections.singleton(scale));
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);

        MainBluetoothActivity screen = Screens.launch(MainBluetoothActivity.class, new Intent());
        assertEquals("Scale\n00:11:22:33:44:55", screen.listRv.getItemAtPosition(0));
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice("66:77:88:99:AA:BB")));
        Screens.idle(0);
        assertEquals(2, screen.listRv.getCount());

        shadowOf(screen.listRv).performItemClick(0);
        OutputStream scaleOut = shadowOf(scale.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getInputStreamFeeder();
        scaleOut.write("ST,GS,+  1.250kg\r\n".getBytes(StandardCharsets.US_ASCII));
        scaleOut.flush();
        Screens.waitFor(() -> !receiver.events.isEmpty());
        EventBus.getDefault().unregister(receiver);

        assertEquals(EventCodes.WEIGHT_RESULT, receiver.events.get(0).code);
        assertEquals("1.250", receiver.events.get(0).data);
        assertEquals("ST,GS,+  1.250kg", screen.textMsg.getText().toString());
        assertTrue(screen.isFinishing());
    }
}
