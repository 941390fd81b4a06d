/*
 * Drives the quick-recycling screen's weighing dialog through to the scale picker and back under
 * Robolectric, against the server Screens provides. The Bluetooth adapter is shadowed with one
 * bonded device. The picker lists it, a discovery broadcast adds a second row, and tapping the
 * bonded row opens an RFCOMM socket whose input the test feeds with one scale line. The picker
 * must then finish by itself and hand the reading back into the dialog that launched it.
 */
package com.pelsaren.qchsqs.ui.blue_tooth;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.EditText;

import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.Screens;
import com.pelsaren.qchsqs.ui.kshs.KshsMainActivity;
import com.pelsaren.qchsqs.ui.kshs.Quick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainBluetoothActivityTest {
    /**
     * Built in a field initializer, so it exists before the test method signs the seed rider in
     * with it.
     */
    private final BackendServer server = Screens.server(this);

    @Test
    public void listsDevicesReadsTheScaleAndTheWeighingDialogTakesTheWeight() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice scale = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(scale).setName("Scale");
        // The bonded set holds only the scale, so the picker's first row must be it, shown as
        // name, a newline, then address.
        shadowOf(adapter).setBondedDevices(Collections.singleton(scale));
        Quick.login(server, BackendServer.SEED_TEL);
        KshsMainActivity quick = Screens.launch(KshsMainActivity.class, new Intent());
        Quick.settle();
        Quick.click(quick.findViewById(R.id.add_btn_view));
        Dialog weighing = Screens.latestDialog();
        // Position 1 in both lists picks a unit whose toast says it needs no weighing, so the
        // Bluetooth button starts no screen; position 0 then picks one that does.
        Quick.tap(weighing.findViewById(R.id.type_rv), 1);
        Quick.tap(weighing.findViewById(R.id.type_child_rv), 1);
        weighing.findViewById(R.id.bluetooth_btn).performClick();
        assertEquals("当前计量单位不需要称重", ShadowToast.getTextOfLatestToast());
        Quick.tap(weighing.findViewById(R.id.type_rv), 0);
        Quick.tap(weighing.findViewById(R.id.type_child_rv), 0);
        weighing.findViewById(R.id.bluetooth_btn).performClick();

        // The intent the dialog started is replayed to launch the picker, so the picker gets
        // whatever extras the dialog put in it.
        MainBluetoothActivity screen = Screens.launch(MainBluetoothActivity.class, shadowOf(quick).getNextStartedActivity());
        assertEquals("Scale\n00:11:22:33:44:55", screen.listRv.getItemAtPosition(0));
        // A device found during discovery is appended after the bonded one, giving two rows.
        screen.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice("66:77:88:99:AA:BB")));
        Screens.idle(0);
        assertEquals(2, screen.listRv.getCount());

        shadowOf(screen.listRv).performItemClick(0);
        // The well-known Serial Port Profile UUID; bytes written to this feeder are what the test
        // expects the app to read from the scale.
        OutputStream scaleOut = shadowOf(scale.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getInputStreamFeeder();
        // One line ending in CR LF; the message shown at the end has the line ending removed.
        scaleOut.write("ST,GS,+  1.250kg\r\n".getBytes(StandardCharsets.US_ASCII));
        scaleOut.flush();
        // The picker finishes on its own once a reading arrives, so the test waits on isFinishing
        // rather than a fixed time.
        Screens.waitFor(screen::isFinishing);

        assertEquals("ST,GS,+  1.250kg", screen.textMsg.getText().toString());
        EditText weight = weighing.findViewById(R.id.zl_edit);
        // The scale's 1.250 shows in the weight field as 2.50, twice the figure with two decimals,
        // and the field is then disabled so the weight can't be typed over.
        assertEquals("2.50", weight.getText().toString());
        assertFalse(weight.isEnabled());
    }
}
