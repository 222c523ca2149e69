package top.melmevex.kangaroofit;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.com.heaton.blelibrary.ble.BleDevice;
import top.melmevex.kangaroofit.bean.Program;
import top.melmevex.kangaroofit.kutil.CalorieUtil;
import top.melmevex.kangaroofit.model.db.DBHelper;
import top.melmevex.kangaroofit.model.entity.TrainingItem;
import top.melmevex.kangaroofit.model.entity.User;
import top.melmevex.kangaroofit.network.RetrofitManager;
import top.melmevex.kangaroofit.ui.activity.MotionModesActivity;
import top.melmevex.kangaroofit.util.BleUtils;
import top.melmevex.kangaroofit.zcontrol.ControlActivity;
import top.melmevex.kangaroofit.zcontrol.ControlSetActivity;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.CH;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.ResetEMSCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetENCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseIntensityPercentCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseLengthHzCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseT1WorkLengthMsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseT2WorkLengthMsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseT3WorkLengthMsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseT4WorkLengthMsCommand;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.channel.SetImpulseWidthUsCommand;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking a training mode, then an EMS session on the control screen with a
 * connected device, which Robolectric's Bluetooth shadows play, and a signed-in user on the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EmsSessionTest {

    @Test
    public void pickingAModeOpensTheControlScreenAndTheSettingsScreenReturnsThePick() {
        // The device object travels with the intent, so the test can check by address that the
        // mode list forwards it to the control screen.
        BleDevice device = new BleDevice("TZLJ-EMS07", "00:11:22:33:44:07");
        Intent fromChoice = new Intent(RuntimeEnvironment.getApplication(), MotionModesActivity.class)
                .putExtra("todevice", device);
        MotionModesActivity modes = Robolectric.buildActivity(MotionModesActivity.class, fromChoice).setup().get();
        ListView modeList = (ListView) modes.findViewById(R.id.modes_list);
        // Six modes are listed, and position 1 is the second entry.
        assertEquals(6, modeList.getAdapter().getCount());
        shadowOf(modeList).performItemClick(1);
        Intent control = shadowOf(modes).getNextStartedActivity();
        assertEquals(ControlActivity.class.getName(), control.getComponent().getClassName());
        // The mode passed on is the clicked position plus one: position 1 gives Mode 2 here, and
        // position 4 gives Mode 5 on the settings screen below.
        assertEquals(2, control.getIntExtra("Mode", 0));
        assertEquals(device.getBleAddress(), ((BleDevice) control.getSerializableExtra("todevice")).getBleAddress());

        Intent toSettings = new Intent(RuntimeEnvironment.getApplication(), ControlSetActivity.class).putExtra("Mode", 2);
        ControlSetActivity settings = Robolectric.buildActivity(ControlSetActivity.class, toSettings).setup().get();
        ListView setList = (ListView) settings.findViewById(R.id.control_set_list);
        // Opened with Mode 2, the settings list pre-checks position 1, the same off-by-one mapping
        // the mode list uses.
        assertEquals(1, setList.getCheckedItemPosition());
        shadowOf(setList).performItemClick(4);
        // A single tap on a row closes the settings screen at once with RESULT_OK and the new mode
        // in the Mode extra.
        assertTrue(settings.isFinishing());
        assertEquals(RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals(5, shadowOf(settings).getResultIntent().getIntExtra("Mode", 0));
    }

    @Test
    public void sessionWritesTheProgramChannelsStartPauseAndResetAndRecordsTheTraining() throws Exception {
        User user = TestSupport.signedInUser();
        // The device is connected before the activity is built, so the program that setup writes
        // already has a recorder to land in.
        EmsDevice ems = EmsDevice.connect("TZLJ-EMS09", "00:11:22:33:44:09");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ControlActivity.class)
                .putExtra("Mode", 2).putExtra("todevice", ems.device);
        ActivityController<ControlActivity> controller = Robolectric.buildActivity(ControlActivity.class, intent).setup();
        ControlActivity control = controller.get();

        // Mode 2 (ZENGQIANG): reset, 13 registers on each of 8 channels, all channels off.
        TestSupport.idleUntil(() -> ems.frames.size() >= 106);
        // Frame 0 is the reset and frames 1 to 13 are channel 1's registers; the test pins the
        // frequency, the pulse width and the four T work lengths among them. 1 + 13 × 8 + 1 = 106
        // frames puts the all-off enable at index 105.
        assertArrayEquals(new ResetEMSCommand().getBytes(), ems.frames.get(0));
        assertArrayEquals(new SetImpulseLengthHzCommand(Channel.CHANNEL1, 85).getBytes(), ems.frames.get(1));
        assertArrayEquals(new SetImpulseWidthUsCommand(Channel.CHANNEL1, 360).getBytes(), ems.frames.get(4));
        assertArrayEquals(new SetImpulseT1WorkLengthMsCommand(Channel.CHANNEL1, 0).getBytes(), ems.frames.get(6));
        assertArrayEquals(new SetImpulseT2WorkLengthMsCommand(Channel.CHANNEL1, 4000).getBytes(), ems.frames.get(7));
        assertArrayEquals(new SetImpulseT3WorkLengthMsCommand(Channel.CHANNEL1, 0).getBytes(), ems.frames.get(8));
        assertArrayEquals(new SetImpulseT4WorkLengthMsCommand(Channel.CHANNEL1, 4000).getBytes(), ems.frames.get(9));
        byte[] allOff = new SetENCommand(CH.ALLOFF).getBytes();
        assertArrayEquals(allOff, ems.frames.get(105));

        // The shoulder area (button 1) drives channel 3: switch it on and raise it to 1.
        View shoulder = control.findViewById(R.id.customButton1);
        // Tapping the value switches the area on, and the plus button then raises its intensity by
        // one step.
        shoulder.findViewById(R.id.custom_value).performClick();
        shoulder.findViewById(R.id.custom_increase).performClick();
        assertEquals(View.VISIBLE, control.findViewById(R.id.control1).getVisibility());
        byte[] intensity = new SetImpulseIntensityPercentCommand(Channel.CHANNEL3, 1).getBytes();
        // The search starts at index 106, so only writes made after the setup program count.
        TestSupport.idleUntil(() -> ems.wrote(intensity, 106));

        // Start sends the stored mask: every channel off but 3 (off bits 16-23, on bits 0-7).
        control.findViewById(R.id.control_start).performClick();
        // 0x04 sets bit 2, which is channel 3 on. 0xFB sets every bit from 16 to 23 except bit 18,
        // which leaves every other channel off.
        byte[] onlyChannel3 = new SetENCommand(0x00FB0004).getBytes();
        TestSupport.idleUntil(() -> ems.wrote(onlyChannel3, 106));
        TextView timeRecord = (TextView) control.findViewById(R.id.timeRecord);
        // Starting the run creates one training record on the server.
        TestSupport.idleUntil(() -> trainings(user).size() == 1);
        // Lets the create answer reach the screen before the countdown's next upload.
        long until = System.currentTimeMillis() + 300;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > until);
        // The clock also moves while the calorie mark fades in, so the count is read, not assumed.
        int left = seconds(timeRecord);
        // The run counts down from the 1200 seconds used in the calorie check below, and the
        // margin allows for the seconds already spent since Start.
        assertTrue(left > 1150);
        // Advancing the main looper's clock by ten seconds lowers the shown count by exactly ten,
        // for example 1195 to 1185.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(left - 10, seconds(timeRecord));

        // The frame count is taken before the pause, so the all-off search below skips the all-off
        // frame that setup sent at index 105.
        int beforePause = ems.frames.size();
        // A second tap on Start pauses the run.
        control.findViewById(R.id.control_start).performClick();
        TestSupport.idleUntil(() -> ems.wrote(allOff, beforePause));
        assertEquals(View.GONE, control.findViewById(R.id.pulseLabel).getVisibility());

        // Mode 2 for a 170 cm, 70 kg user at intensity 1 (1 / 5 = 0 for the formula) is 300 / 1200
        // = 0.25 kcal a second, so the screen's per-update sums equal one sum over the seconds used.
        double calories = CalorieUtil.calculateCalorie(170, 70, 0, 2, 1200 - seconds(timeRecord));
        // The test polls until the server record carries exactly this total.
        TestSupport.idleUntil(() -> trainings(user).get(0).getCalories() == calories);
        // The pause updates the existing record rather than adding a second one.
        assertEquals(1, trainings(user).size());
        assertEquals("ZENGQIANG", trainings(user).get(0).getTraining_mode());

        // The program kept in the local database under this device address holds the shoulder area
        // in slot 1: switched on, intensity 1, and the same channel mask that Start sent.
        Program stored = new DBHelper(RuntimeEnvironment.getApplication()).getProgram(ems.device.getBleAddress());
        assertTrue(stored.getC1S());
        assertEquals(1, stored.getIntensityC1());
        assertEquals(0x00FB0004, stored.getDeviceChannelStatus());

        control.findViewById(R.id.back).performClick();
        assertTrue(control.isFinishing());
        // Destroying the screen sends a reset, which the test expects as the last frame written.
        controller.pause().stop().destroy();
        byte[] reset = new ResetEMSCommand().getBytes();
        TestSupport.idleUntil(() -> Arrays.equals(reset, ems.latest()));
        // Disconnecting removes this device from BleUtils' connected list.
        BleUtils.getInstance().disconnectDevice(ems.device);
    }

    @Test
    public void startAfterCancelledSettingsAndAPauseSwitchesOnTheChannelsTheScreenShows() throws Exception {
        // Only the signed-in state is needed here, so the returned user is dropped.
        TestSupport.signedInUser();
        EmsDevice ems = EmsDevice.connect("TZLJ-EMS12", "00:11:22:33:44:12");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ControlActivity.class)
                .putExtra("Mode", 1).putExtra("todevice", ems.device);
        ActivityController<ControlActivity> controller = Robolectric.buildActivity(ControlActivity.class, intent).setup();
        ControlActivity control = controller.get();
        // Shoulder (channel 3) and chest (channel 5) on.
        control.findViewById(R.id.customButton1).findViewById(R.id.custom_value).performClick();
        // Shoulder is channel 3 and chest is channel 5, so 0x14 (bits 2 and 4) turns both on, and
        // 0xEB clears those two bits from the off byte.
        control.findViewById(R.id.customButton2).findViewById(R.id.custom_value).performClick();

        // The settings screen opens (pausing this one) and is left with back.
        control.findViewById(R.id.control_set).performClick();
        // Starting another activity does not pause the screen under Robolectric, so the test
        // pauses and resumes it around the cancelled result by hand.
        controller.pause();
        shadowOf(control).receiveResult(shadowOf(control).getNextStartedActivity(), RESULT_CANCELED, null);
        controller.resume();
        // Even though the settings were cancelled, the stored mask after the round trip already
        // matches the two areas switched on.
        assertEquals(0x00EB0014, new DBHelper(RuntimeEnvironment.getApplication())
                .getProgram(ems.device.getBleAddress()).getDeviceChannelStatus());

        control.findViewById(R.id.control_start).performClick();
        byte[] shoulderAndChest = new SetENCommand(0x00EB0014).getBytes();
        // Any frame since connecting counts, so the search starts at 0.
        TestSupport.idleUntil(() -> ems.wrote(shoulderAndChest, 0));
        controller.pause().stop().destroy();
        BleUtils.getInstance().disconnectDevice(ems.device);
    }

    @Test
    public void runAfterANewModeIsPickedRecordsOnlyItsOwnCalories() throws Exception {
        User user = TestSupport.signedInUser();
        // A weight never kept counts as the calorie formula's base weight, 70 kg.
        user.setWeight("");
        EmsDevice ems = EmsDevice.connect("TZLJ-EMS14", "00:11:22:33:44:14");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ControlActivity.class)
                .putExtra("Mode", 2).putExtra("todevice", ems.device);
        ActivityController<ControlActivity> controller = Robolectric.buildActivity(ControlActivity.class, intent).setup();
        ControlActivity control = controller.get();
        // Some seconds of mode 2, then the settings screen (which pauses the run) picks mode 3.
        control.findViewById(R.id.control_start).performClick();
        // The mode 2 record exists on the server before the run is left.
        TestSupport.idleUntil(() -> trainings(user).size() == 1);
        long until = System.currentTimeMillis() + 300;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > until);
        // Five seconds of the mode 2 countdown run before the settings open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        control.findViewById(R.id.control_set).performClick();
        // The result is handed straight back, and the settings activity itself is never built.
        shadowOf(control).receiveResult(shadowOf(control).getNextStartedActivity(), RESULT_OK, new Intent().putExtra("Mode", 3));

        // The new run's record starts from nothing, not from the earlier run's seconds and calories.
        control.findViewById(R.id.control_start).performClick();
        // Mode 3's records carry the name FANGSONG, and the test polls until one exists.
        TestSupport.idleUntil(() -> trainings(user).stream().anyMatch(t -> "FANGSONG".equals(t.getTraining_mode())));
        // Every FANGSONG record must have zero calories, while the mode 2 record may keep its own.
        for (TrainingItem training : trainings(user)) {
            if ("FANGSONG".equals(training.getTraining_mode())) {
                assertEquals(0, training.getCalories(), 0);
            }
        }
        controller.pause().stop().destroy();
        BleUtils.getInstance().disconnectDevice(ems.device);
    }

    /**
     * Reads the clock shown as minutes:seconds. For example, "19:48" gives 19 × 60 + 48 = 1188.
     */
    private static int seconds(TextView time) {
        String[] minutesAndSeconds = time.getText().toString().split(":");
        return Integer.parseInt(minutesAndSeconds[0]) * 60 + Integer.parseInt(minutesAndSeconds[1]);
    }

    private static List<TrainingItem> trainings(User user) {
        return RetrofitManager.kangrooService.getTrainingHistory(user.getId(), 1, 10)
                .toBlocking().first().getItemList();
    }

    /**
     * The EMS device, played through Robolectric's Bluetooth shadows: connected through the app's
     * BleUtils, keeping every frame the app writes to it.
     */
    static class EmsDevice {
        /**
         * The service and the writable characteristic that the shadow GATT offers for discovery.
         */
        private static final UUID SERVICE = UUID.fromString("0000fe50-0000-1000-8000-00805f9b34fb");
        private static final UUID WRITE_CHA = UUID.fromString("0000fe51-0000-1000-8000-00805f9b34fb");

        final BleDevice device;
        /**
         * A CopyOnWriteArrayList lets the test's polls walk the list while GATT callbacks append
         * new frames.
         */
        final List<byte[]> frames = new CopyOnWriteArrayList<>();

        private EmsDevice(BleDevice device) {
            this.device = device;
        }

        /** Connects the device as the only one, whatever an earlier test left connected. */
        static EmsDevice connect(String name, String address) {
            // The BleUtils method name is kept as spelled.
            for (BleDevice other : BleUtils.getInstance().getConnetedDevices()) {
                BleUtils.getInstance().disconnectDevice(other);
            }
            return connectBeside(name, address);
        }

        /** Connects one more device, leaving the connected ones as they are. */
        static EmsDevice connectBeside(String name, String address) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // The adapter is switched on and the remote device named before BleUtils connects to
            // it.
            shadowOf(adapter).setEnabled(true);
            BluetoothDevice remote = adapter.getRemoteDevice(address);
            shadowOf(remote).setName(name);
            EmsDevice ems = new EmsDevice(new BleDevice(name, address));
            BleUtils.getInstance().connectDevice(ems.device);
            // Takes the first GATT the shadow recorded for this address, the one the connect call
            // above opened.
            BluetoothGatt gatt = shadowOf(remote).getBluetoothGatts().get(0);
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(WRITE_CHA,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            // The service is added before the connection is announced, so a discovery the app
            // starts will find it.
            shadowOf(gatt).addDiscoverableService(service);
            // The app's own callback is kept and wrapped: connection changes and discovery pass
            // straight through, while each write is first copied into frames.
            BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
            shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                    app.onConnectionStateChange(g, status, newState);
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    app.onServicesDiscovered(g, status);
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                    // The clone keeps this write's bytes even if the characteristic's value array
                    // changes with a later write.
                    ems.frames.add(c.getValue().clone());
                    app.onCharacteristicWrite(g, c, status);
                }
            });
            // The connection is announced only once the wrapper is in place, so the recorder sees
            // every write the app makes after connecting.
            shadowOf(gatt).notifyConnection(address);
            return ems;
        }

        /**
         * Looks for an equal frame at index from or later. The from argument lets a caller skip
         * earlier frames; for example, 106 skips the setup program.
         */
        boolean wrote(byte[] frame, int from) {
            for (int i = from; i < frames.size(); i++) {
                if (Arrays.equals(frame, frames.get(i))) {
                    return true;
                }
            }
            return false;
        }

        byte[] latest() {
            // Returns null while nothing has been written, and Arrays.equals treats null as
            // unequal to any real frame.
            return frames.isEmpty() ? null : frames.get(frames.size() - 1);
        }
    }
}
