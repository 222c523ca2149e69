/*
 * Wraps one shared BLE library instance as a singleton: the first getInstance call configures the
 * library for one service and write characteristic and starts a work queue. Scan results are
 * filtered by name and handed to listeners as numbered events through EventNotifyHelper, and
 * connectDevice passes connectCallback, which turns on notifications once a device connects. Text
 * from notifications and from readData goes through notifyData, which splits it into lines and
 * posts one UI event per line. Writes go through sendData, which runs under the library lock and
 * then blocks in writeData until the write callback fires or one second passes.
 */
package top.melmevex.kangaroofit.util;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.BleDevice;
import cn.com.heaton.blelibrary.ble.L;
import cn.com.heaton.blelibrary.ble.callback.BleConnCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotiftCallback;
import cn.com.heaton.blelibrary.ble.callback.BleReadCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import top.melmevex.kangaroofit.MyApp;
import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.zcontrol.protocol.workqueue.WorkItem;
import top.melmevex.kangaroofit.zcontrol.protocol.workqueue.WorkQueue;
import top.melmevex.kangaroofit.zcontrol.util.ToastUtil;

public class BleUtils {
    private static final int FPS = 14;
    private static BleUtils bleUtils = null;
    /**
     * Static and set only by the constructor through initBle, so it stays null until getInstance
     * is first called; most public methods check it for null first.
     */
    private static Ble<BleDevice> mBle = null;
    private static String TAG = "BleUtils";
    /**
     * Created and started in initBle, so addWorkItem needs getInstance to have run first.
     */
    private static WorkQueue _workQueue = null;
    /**
     * Cleared by writeData before each write and set by the write callback on another thread;
     * volatile so the polling loop in writeData sees the change.
     */
    private static volatile boolean bleWriteSuccess = true; //蓝牙消息发送是否成功

    /**
     * Synchronized on the singleton, so calls from several threads add to the queue one at a time.
     */
    public synchronized void addWorkItem(WorkItem item) {
        _workQueue.add(item);
    }

    /**
     * Cancels any earlier timer first so only one runs; ticks every 1000 / FPS ms (71 ms at 14),
     * and each tick posts an empty runnable to the handler.
     */
    public void start() {
        stop();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }, 0, 1000 / FPS);

    }

    /**
     * Does nothing when no timer is running, which lets start call it unconditionally.
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private Timer timer = null;
    /**
     * A Handler built with no Looper argument binds to the looper of the thread that builds
     * BleUtils, so the first getInstance call has to run on a thread that has one.
     */
    Handler handler = new Handler();

    /**
     * Lazily creates the single instance; that first call also builds the BLE options and starts
     * the work queue.
     */
    public static BleUtils getInstance() {
        if (bleUtils == null) {
            bleUtils = new BleUtils();
        }
        return bleUtils;
    }

    private BleUtils() {
        mBle = initBle();
    }

    /**
     * 初始化BLE,并创建工作队列
     */
    private Ble<BleDevice> initBle() {
        // The queue is created and started on every initBle call, but the library options below
        // are built only while mBle is still null.
        _workQueue = new WorkQueue(MyApp.getCurrentContext());
        _workQueue.start();

        if (mBle == null) {
            mBle = Ble.options()
                    .setLogBleExceptions(true)//设置是否输出打印蓝牙日志
                    .setThrowBleException(true)//设置是否抛出蓝牙异常
                    .setAutoConnect(false)//设置是否自动连接
                    .setConnectFailedRetryCount(3)//设置连接失败重试次数
                    .setConnectTimeout(10 * 1000)//设置连接超时时长
                    .setScanPeriod(12 * 1000)//设置扫描时长
                    .setUuid_service(UUID.fromString("0000fe50-0000-1000-8000-00805f9b34fb"))  //设置主服务的uuid
                    .setUuid_write_cha(UUID.fromString("0000fe51-0000-1000-8000-00805f9b34fb"))
                    .create(MyApp.getInstance());
        }
        return mBle;
    }

    /**
     * 是否在Ble扫描
     */
    public boolean isScanning() {
        // Returns false rather than throwing when the library was never created.
        return mBle != null ? mBle.isScanning() : false;
    }

    /**
     * 停止扫描设备
     */
    public void stopScan() {
        if (mBle != null) {
            mBle.stopScan();
        }
    }

    /**
     * 判断设备具备 BLE 功能
     */
    public boolean isSupportBle() {
        return mBle != null ? mBle.isSupportBle(MyApp.getInstance()) : false;
    }

    /**
     * 判断蓝牙是否已打开
     */
    public boolean isBleEnable() {
        return mBle != null ? mBle.isBleEnable() : false;
    }


    /**
     * 连接设备
     *
     * @param bleDevice: 从扫描回调方法中获得；
     */
    public void connectDevice(BleDevice bleDevice) {
        if (mBle != null) {
            mBle.connect(bleDevice, connectCallback);
        } else {
            // With no library the failure event 1236 is posted, the same code onConnectException
            // posts.
            EventNotifyHelper.getInstance().postNotification(1236);
        }
    }

    /**
     * 断开某个设备的连接
     *
     * @param bleDevice
     */
    public void disconnectDevice(BleDevice bleDevice) {
        if (mBle != null) {
            mBle.disconnect(bleDevice);
            // Posts 1238 right after requesting the disconnect; connectCallback posts the same
            // code when the library reports a device as neither connected nor connecting.
            EventNotifyHelper.getInstance().postNotification(1238, bleDevice);
        } else {
            EventNotifyHelper.getInstance().postNotification(1239);
        }
    }

    /**
     * 获取连接设备列表
     */
    public ArrayList<BleDevice> getConnetedDevices() {
        // Returns null, not an empty list, when the library is missing.
        return mBle != null ? mBle.getConnetedDevices() : null;
    }


    /**
     * 通过蓝牙，发送规定格式的数据
     *
     * @param data
     */
    public void sendData(BleDevice bleDevice, byte[] data) {

        // Data is checked before the device, so a call with both null shows only the empty-data
        // toast.
        if (data == null) {
            ToastUtil.showToast("发送数据为空");
            L.e(TAG, "sendData: data == null");
            return;
        }

        if (bleDevice == null) {
            ToastUtil.showToast("请选择设备");
            Log.e(TAG, "sendData: device == null");
            return;
        }

        if (mBle != null) {
            // Holds the library lock for the whole loop, so the write can hold it for up to a
            // second.
            synchronized (mBle.getLocker()) {
                List<BleDevice> careDeviceList = mBle.getConnetedDevices();

                if (careDeviceList != null) {
                    for (BleDevice device : careDeviceList) {
                        // Only the device passed in receives the data, and only while connected.
                        if (device.equals(bleDevice))
                            writeData(device, data);
                    }
                }
            }
        }
    }

    /**
     * 发送数据到设备，最多等待1秒写入成功
     *
     * @param data
     */
    public void writeData(BleDevice bleDevice, byte[] data) {

        // Cleared before the write starts so the loop below waits for this write's own callback.
        bleWriteSuccess = false;
        boolean bSend = mBle.write(bleDevice, data, new BleWriteCallback<BleDevice>() {

            @Override
            public void onWriteSuccess(BluetoothGattCharacteristic characteristic) {
                L.d(TAG, "onWriteSuccess");
                bleWriteSuccess = true;
            }
        });

        if (!bSend) {
            L.d(TAG, "writeData Fail: " + bSend);
        }

        // Polls every 5 ms until the callback sets the flag or 1000 ms pass; for example, a
        // callback after 30 ms ends the wait at about 30 to 35 ms, and with no callback the method
        // returns after about one second.
        long timestamp = System.currentTimeMillis();
        while (bleWriteSuccess != true && timestamp + 1000 > System.currentTimeMillis()) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 主动读取BLE设备发的数据
     */
    public void readData(BleDevice bleDevice) {
        // Uses the same lock-and-match pattern as sendData; the value arrives later through the
        // read callback, not as a return value.
        if (mBle != null) {
            synchronized (mBle.getLocker()) {
                List<BleDevice> careDeviceList = mBle.getConnetedDevices();

                if (careDeviceList != null) {
                    for (BleDevice device : careDeviceList) {
                        if (device.equals(bleDevice))
                            redData(device);
                    }
                }
            }
        }

    }

    private void redData(BleDevice bleDevice) {
        boolean bSend = mBle.read(bleDevice, new BleReadCallback<BleDevice>() {

            @Override
            public void onReadSuccess(BluetoothGattCharacteristic characteristic) {
                super.onReadSuccess(characteristic);
                byte[] data = characteristic.getValue();
                // Decodes the bytes with the platform default charset; an empty string is dropped
                // before notifyData.
                String value = new String(data);
                L.d(TAG, "onReadSuccess: " + value);
                if (!TextUtils.isEmpty(value)) {
                    notifyData(value);
                }
            }
        });

        if (!bSend) {
            L.d(TAG, "redData Fail: " + bSend);
        }
    }


    /**
     * 按行解析收到的数据并分发通知
     *
     * @param value
     */
    private void notifyData(String value) {
        // Each CRLF-separated line is classified on its own; for example, "OK\r\nERROR 3" posts
        // "OK" as 20 and then "ERROR 3" as 25. OK is checked first, so a line containing both
        // words goes to 20. The OK and ERROR tests ignore case, but "Not Started" must match case
        // exactly.
        String[] values = value.split("\r\n");
        for (String s : values) {
            if (s != null && s.toUpperCase().contains("OK")) {
                EventNotifyHelper.getInstance().postUiNotification(20, s);
            } else if (s != null && s.toUpperCase().contains("ERROR")) {
                EventNotifyHelper.getInstance().postUiNotification(25, s);
            } else if (s != null && s.contains("Not Started")) {
                // A "Not Started" line only shows a toast and posts no event.
                ToastUtil.showToast(MyApp.getCurrentContext().getString(R.string.Device_again_later)); //稍后再试！
                L.d(TAG, "notifyData Fail: " + s);
            } else {
                // Every other line, empty lines included, is posted as 21.
                EventNotifyHelper.getInstance().postUiNotification(21, s);
            }
        }
    }


    /**
     * 开始扫描设备，结果通过事件通知告之
     */
    public void startScan() {
        if (mBle != null) {
            mBle.startScan(scanCallback);
        }
    }

    /**
     * 扫描回调
     */
    BleScanCallback<BleDevice> scanCallback = new BleScanCallback<BleDevice>() {
        @Override
        public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
            // Only devices with a non-empty name containing "TZLJ" are posted, as event 1233 with
            // the device and its rssi; unnamed devices are skipped.
            if (mBle != null) {
                String name = device.getBleName();
                L.d(TAG, device.getBleName() + ": " + rssi);
                if (name != null && name.length() > 0) {
                    if (name.contains("TZLJ")) {
                        synchronized (mBle.getLocker()) {
                            EventNotifyHelper.getInstance().postNotification(1233, device, rssi);
                        }
                    }
                }
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            L.e(TAG, "onStop: ");
            EventNotifyHelper.getInstance().postNotification(1232);
        }
    };

    /**
     * 连接状态回调
     */
    private BleConnCallback<BleDevice> connectCallback = new BleConnCallback<BleDevice>() {
        @Override
        public void onConnectionChanged(BleDevice device) {
            // Notifications are enabled before the connected event 1235 is posted, so data the
            // device sends goes through bleNotiftCallback into notifyData.
            if (device.isConnected()) {
                mBle.startNotify(device, bleNotiftCallback);
                EventNotifyHelper.getInstance().postNotification(1235, device);
                L.e(TAG, "onConnectionChanged: " + device.isConnected());
            } else if (device.isConnectting()) {
                EventNotifyHelper.getInstance().postNotification(1234, device);
                L.e(TAG, "onConnectionChanged: " + device.isConnectting());
            } else {
                // Any state that is neither connected nor connecting counts as a disconnect here
                // and posts 1238.
                L.e(TAG, "onConnectionChanged: " + device.isConnected());//false
                EventNotifyHelper.getInstance().postNotification(1238, device);
            }
        }

        @Override
        public void onConnectException(BleDevice device, int errorCode) {
            super.onConnectException(device, errorCode);
            EventNotifyHelper.getInstance().postNotification(1236);
            L.e(TAG, "onConnectException: " + errorCode);
        }
    };

    /**
     * 监听通知
     */
    private BleNotiftCallback<BleDevice> bleNotiftCallback = new BleNotiftCallback<BleDevice>() {
        @Override
        public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
            UUID uuid = characteristic.getUuid();
            L.e(TAG, "onChanged==uuid:" + uuid.toString());
            L.e(TAG, "onChanged==address:" + device.getBleAddress());
            L.e(TAG, "onChanged==data:" + Arrays.toString(characteristic.getValue()));
            byte[] data = characteristic.getValue();
            String receiCharData2String = new String(data);
            ToastUtil.showToast("connectNotify: " + receiCharData2String);
            notifyData(receiCharData2String);
        }
    };
}
