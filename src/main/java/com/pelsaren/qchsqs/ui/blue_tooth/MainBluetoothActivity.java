package com.pelsaren.qchsqs.ui.blue_tooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.pelsaren.qchsqs.R;
import com.pelsaren.qchsqs.util.EventCodes;
import com.cyrorel.exclusive.base.BaseActivity;
import com.cyrorel.exclusive.eventbus.MessageEventBase;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Bluetooth scale: lists paired and found devices, reads the chosen scale over the serial port
 * profile and posts the first weight it sends (kg, as a String) as BLUETOOTH_WEIGHT, then closes.
 */
public class MainBluetoothActivity extends BaseActivity<BluetoothPresenter> implements BluetoothView {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    // First number in a line, e.g. "ST,GS,+  1.250kg" gives "1.250".
    private static final Pattern WEIGHT = Pattern.compile("\\d+(\\.\\d+)?");

    //BarTitle文本
    @BindView(R.id.title_txt)
    TextView titleTxt;
    //TOP BAR
    @BindView(R.id.top_view)
    LinearLayout topView;
    //设备列表
    @BindView(R.id.list_rv)
    ListView listRv;
    //列表外层
    @BindView(R.id.datas_view)
    LinearLayout datasView;
    //秤发来的数据
    @BindView(R.id.text_msg)
    TextView textMsg;
    //连接状态
    @BindView(R.id.lj_status)
    TextView ljStatus;
    //搜索按钮
    @BindView(R.id.right_btn)
    TextView rightBtn;

    private BluetoothAdapter bluetoothAdapter;
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> listAdapter;
    private boolean granted;
    // Only the reader of the current socket may report its state.
    private volatile BluetoothSocket socket;

    private final BroadcastReceiver foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            addDevice(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
        }
    };

    @Override
    public BluetoothPresenter createPresenter() {
        return new BluetoothPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_bluetooth;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleTxt.setText("蓝牙秤");
        listAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        listRv.setAdapter(listAdapter);
        listRv.setOnItemClickListener((parent, view, position, id) -> connect(devices.get(position)));
    }

    @Override
    protected void initData() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ljStatus.setText("设备不支持蓝牙");
            return;
        }
        registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        search();
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.right_btn)
    public void onClick() {
        if (bluetoothAdapter != null) search();
    }

    /**
     * With the permissions discovery needs: lists the paired devices first, then those discovery
     * finds while the screen is open.
     */
    private void search() {
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        new RxPermissions(activity).request(permissions).subscribe(ok -> handlePermissionResult(ok));
    }

    private void handlePermissionResult(Boolean ok) {
        granted = ok;
        if (!granted) {
            showToast("无法获取权限，请在设置中授权");
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            ljStatus.setText("蓝牙未打开");
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            return;
        }
        devices.clear();
        listAdapter.clear();
        for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
            addDevice(device);
        }
        bluetoothAdapter.cancelDiscovery();
        bluetoothAdapter.startDiscovery();
        ljStatus.setText("正在搜索设备");
    }

    private void addDevice(BluetoothDevice device) {
        if (device == null) return;
        for (BluetoothDevice known : devices) {
            if (known.getAddress().equals(device.getAddress())) return;
        }
        devices.add(device);
        String name = device.getName();
        listAdapter.add((name == null ? "未知设备" : name) + "\n" + device.getAddress());
    }

    private void connect(BluetoothDevice device) {
        bluetoothAdapter.cancelDiscovery();
        closeSocket();
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        } catch (IOException e) {
            ljStatus.setText("连接失败");
            return;
        }
        ljStatus.setText("正在连接");
        BluetoothSocket opened = socket;
        new Thread(() -> read(opened)).start();
    }

    /**
     * Runs off the main thread: connect, then hand each line the scale sends to the main thread.
     */
    private void read(BluetoothSocket connection) {
        try {
            connection.connect();
            setStatus(connection, "已连接");
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.US_ASCII));
            String line;
            while ((line = reader.readLine()) != null) {
                String msg = line;
                runOnUiThread(() -> onScaleMessage(msg));
            }
            setStatus(connection, "连接已断开");
        } catch (IOException e) {
            setStatus(connection, "连接失败");
        }
    }

    private void setStatus(BluetoothSocket connection, String status) {
        runOnUiThread(() -> {
            if (connection == socket) ljStatus.setText(status);
        });
    }

    private void onScaleMessage(String msg) {
        // Lines still queued after the weight was handed back are dropped.
        if (isFinishing()) return;
        textMsg.setText(msg);
        Matcher matcher = WEIGHT.matcher(msg);
        if (matcher.find()) {
            EventBus.getDefault().post(new MessageEventBase<>(EventCodes.BLUETOOTH_WEIGHT, matcher.group()));
            finish();
        }
    }

    private void closeSocket() {
        BluetoothSocket old = socket;
        socket = null;
        if (old != null) {
            try {
                old.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeSocket();
        if (bluetoothAdapter != null) {
            if (granted) bluetoothAdapter.cancelDiscovery();
            unregisterReceiver(foundReceiver);
        }
    }
}
