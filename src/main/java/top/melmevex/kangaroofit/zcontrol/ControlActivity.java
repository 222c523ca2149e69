/*
 * Drives a training session: it reads the mode and device from the launching intent, queues that
 * mode's program and a heartbeat every 5 seconds, and loads or creates the device's stored Program
 * to fill eight channel buttons. Toggling a button updates the shared CH channel mask and the
 * Program; changing its number queues an intensity command for its channel. The start image
 * alternates between startRun, which sends the mask and starts the countdown and pulse runnables,
 * and pauseRun, which turns all channels off and stops them. updateTrainingItem and
 * uploadTrainingData then refresh calories and a remote record.
 */
package top.melmevex.kangaroofit.zcontrol;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.heaton.blelibrary.ble.BleDevice;

import com.google.gson.Gson;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.melmevex.kangaroofit.MyApp;
import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.bean.Program;
import top.melmevex.kangaroofit.kutil.CalorieUtil;
import top.melmevex.kangaroofit.model.KanUserManager;
import top.melmevex.kangaroofit.model.db.DBHelper;
import top.melmevex.kangaroofit.model.entity.TrainingItem;
import top.melmevex.kangaroofit.model.entity.User;
import top.melmevex.kangaroofit.network.RetrofitManager;
import top.melmevex.kangaroofit.ui.adapter.SpinDeviceAdapter;
import top.melmevex.kangaroofit.ui.view.simplespinner.SimpleSpinner;
import top.melmevex.kangaroofit.util.BleUtils;
import top.melmevex.kangaroofit.util.L;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.CH;
import top.melmevex.kangaroofit.zcontrol.protocol.commands.Channel;
import top.melmevex.kangaroofit.zcontrol.protocol.workqueue.ResetEMSWorkItem;
import top.melmevex.kangaroofit.zcontrol.protocol.workqueue.SetENWorkItem;
import top.melmevex.kangaroofit.zcontrol.protocol.workqueue.SetImpulseIntensityPercentWorkItem;
import top.melmevex.kangaroofit.zcontrol.protocol.workqueue.SetSyncPriWorkItem;
import top.melmevex.kangaroofit.zcontrol.protocol.workqueue.program.ZProgramFactory;

public class ControlActivity extends AppCompatActivity {
    @Bind(R.id.customButton1)
    CustomButton customButton1;
    @Bind(R.id.customButton2)
    CustomButton customButton2;
    @Bind(R.id.customButton3)
    CustomButton customButton3;
    @Bind(R.id.customButton4)
    CustomButton customButton4;
    @Bind(R.id.customButton5)
    CustomButton customButton5;
    @Bind(R.id.customButton6)
    CustomButton customButton6;
    @Bind(R.id.customButton7)
    CustomButton customButton7;
    @Bind(R.id.customButton8)
    CustomButton customButton8;
    @Bind(R.id.customButtonAll)
    CustomButton customButtonAll;
    @Bind(R.id.control1)
    ImageView control1;
    @Bind(R.id.control2)
    ImageView control2;
    @Bind(R.id.control3)
    ImageView control3;
    @Bind(R.id.control4)
    ImageView control4;
    @Bind(R.id.control5)
    ImageView control5;
    @Bind(R.id.control6)
    ImageView control6;
    @Bind(R.id.control7)
    ImageView control7;
    @Bind(R.id.control8)
    ImageView control8;
    @Bind(R.id.control9)
    ImageView control9;
    @Bind(R.id.control10)
    ImageView control10;
    @Bind(R.id.control_reset)
    ImageView control_reset;
    @Bind(R.id.control_start)
    ImageView control_start;
    @Bind(R.id.control_finish)
    ImageView control_finish;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.timeRecord)
    TextView timeRecord;
    @Bind(R.id.totalTime)
    TextView totalTime;
    @Bind(R.id.bluetooth)
    ImageView bluetooth;
    @Bind(R.id.control_set)
    ImageView control_set;
    @Bind(R.id.bluetoothDev)
    SimpleSpinner blueToothDev;
    private static final String TAG = "ControlActivity";
    @Bind(R.id.pulseLabel)
    TextView pulseLabelTextView;
    /**
     * Mode number from the "Mode" extra, 1 when absent; it picks the ModeConfig, the program
     * queued to the device and the training_mode name sent with records.
     */
    int mode = 1;
    /**
     * Timing and pulse figures of the current mode; calculate, pulseRunnable and
     * updateTrainingItem all read it, so initDeviceMode has to set it before any of them run.
     */
    ControlConfig.ModeConfig modeConfig;
    /**
     * Interval in milliseconds between heartbeats in mHeartbeatRunnable.
     */
    private static final int CON_TMEOUT = 5000;// 5秒发送一心跳包

    private BleUtils bleUtils = null;
    private BleDevice bleDevice = null;
    private DBHelper _db = null;
    private Program pro = null;
    /**
     * True while a session runs; the start image flips it before acting, and channel toggles send
     * their mask to the device only while it is true.
     */
    private boolean isRunning = false;
    /**
     * Seconds left in the countdown: calculate sets it to trainingTime * 60, countRunnable lowers
     * it by one per second, and updateTrainingItem takes used time as the plan minus this value.
     */
    private int count = 1200;//运行时间20分钟 实际上是20*60 减运行 记录训练时常 如果训练完成需要重置为20*60
    /**
     * The four phase counters count down the current pulse cycle in pulseRunnable; calculate,
     * resetCountPulse and the end of each cycle refill them from modeConfig.
     */
    private int countPulseTime = 5;//脉冲波
    private int countPulsePause = 5;//暂停
    private int countPulsePose = 5;//上升时间
    private int countPulseNege = 5;//下降时间
    @Bind(R.id.label_claorie_value)
    TextView calorieValue;
    @Bind(R.id.label_claorie)
    ImageView calorieLabel;
    /**
     * Whether the server has confirmed a record for this session. It turns true only when a create
     * response arrives with status 0; resetTimer and onActivityResult set it back to false so the
     * next upload creates a new record.
     */
    private boolean hasCreatedRecord = false;
    /**
     * One record per session, reused between uploads; its seconds field remembers the time already
     * counted for calories, so each update adds only the newer interval.
     */
    private TrainingItem trainingItem = new TrainingItem();
    Gson gson = new Gson();

    //维持心跳
    private Handler mHandler = new Handler();
    /**
     * Queues a heartbeat, then reposts itself on mHandler, so it repeats every CON_TMEOUT ms until
     * setKeepAlive(false) removes it.
     */
    private Runnable mHeartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            HeartbeatCmd();
            mHandler.postDelayed(this, CON_TMEOUT);
        }
    };

    /**
     * Countdown tick, posted on timeRecord: while time remains it lowers count, shows it as mm:ss
     * and reposts itself one second later; pauseRun stops it by removing the callback.
     */
    Runnable countRunnable = new Runnable() {
        @Override
        public void run() {
            if (count > 0) {
                count--;
                timeRecord.setText(getTimeString(count));
                timeRecord.postDelayed(this, 1000);
            }
            // Checked after the decrement, so with count starting at 1200 the record is refreshed
            // and uploaded at 1190, 1180 and so on. The tick that takes count from 1 to 0 uploads
            // and still reposts; that last run finds count 0, uploads once more and stops.
            if (count % 10 == 0) {
                updateTrainingItem();
                uploadTrainingData();
            }
        }
    };
    /**
     * Steps one pulse cycle on the label: the rise and fall phases tick every 100 ms and the work
     * and pause phases every second, each showing its remaining count. With all four counters at 5
     * a cycle takes 0.5 s rise, 5 s work, 0.5 s fall and 5 s pause.
     */
    Runnable pulseRunnable = new Runnable() {
        @Override
        public void run() {
            // Once the countdown reaches 0 the cycle stops reposting, and resetTimer pauses the
            // session and rearms the countdown.
            if (count <= 0) {
                // finish training
                resetTimer();
            } else {
                if (countPulsePose > 0) {//上升 黄色
                    pulseLabelTextView.setText("" + countPulsePose);
                    pulseLabelTextView.setTextColor(Color.YELLOW);
                    countPulsePose--;
                    timeRecord.postDelayed(this, 100);
                } else if (countPulseTime > 0) {//波 绿色
                    pulseLabelTextView.setText("" + countPulseTime);
                    pulseLabelTextView.setTextColor(Color.GREEN);
                    countPulseTime--;
                    timeRecord.postDelayed(this, 1000);
                } else if (countPulseNege > 0) {//下降 白色
                    pulseLabelTextView.setText("" + countPulseNege);
                    pulseLabelTextView.setTextColor(Color.WHITE);
                    countPulseNege--;
                    timeRecord.postDelayed(this, 100);
                } else if (countPulsePause > 0) {// 暂停 红色
                    pulseLabelTextView.setText("" + countPulsePause);
                    pulseLabelTextView.setTextColor(Color.RED);
                    countPulsePause--;
                    timeRecord.postDelayed(this, 1000);
                } else if (countPulsePause == 0) {// 重新开始下一个周期
                    countPulsePose = modeConfig.pulsePose;
                    countPulseNege = modeConfig.pulseNege;
                    countPulseTime = modeConfig.pulseTime;
                    timeRecord.post(this);
                    countPulsePause = modeConfig.pulsePause;
                } else {
                    pulseLabelTextView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Views are bound first because initData and setListeners write to them. controlSet at the end
     * opens the settings screen straight away, and its result reprograms the device in
     * onActivityResult.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control);
        ButterKnife.bind(this);
        // Any exception from initData is caught here, so setListeners and controlSet still run.
        try {
            initData();
        } catch (Exception e) {

        }
        setListeners();
        controlSet();
    }

    /**
     * Builds a new Program for the current device from the mode number and modeConfig's timings,
     * makes it the screen's program and saves it through _db.
     */
    private void initProgram() {
        pro = new Program();
        pro.setDeviceMac(bleDevice.getBleAddress());
        pro.setDeviceName(bleDevice.getBleName());
        pro.setModeId(mode);
        pro.setTrainTime(modeConfig.trainingTime);
        pro.setOperationTime(modeConfig.pulseTime);
        pro.setPauseTime(modeConfig.pulsePause);
        pro.setRiseTime(modeConfig.pulsePose);
        pro.setFallTime(modeConfig.pulseNege);
        _db.saveProgram(pro);
    }

    /**
     * Fills the device spinner with the single device from the intent; choosing an entry loads
     * that device's program by MAC, creating one if none is stored, and shows it.
     */
    private void initSpinBleDev() {
        adapter = new SpinDeviceAdapter(this);
        if (bleUtils.getConnetedDevices() == null || bleDevice == null) {
            finish();//no connected device
        }
        adapter.addDevice(bleDevice);
        blueToothDev.setAdapter(adapter, 0);
        blueToothDev.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    bleDevice = (BleDevice) adapter.getItem(position);
                    String mac = bleDevice.getBleAddress();
                    // Replaces the screen's program, so later button listeners write into the
                    // selected device's program.
                    pro = _db.getProgram(mac);
                    if (pro == null) {
                        //init pro
                        initProgram();
                    }
                    updateViewData(pro);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        adapter.notifyDataSetChanged();


    }

    /**
     * Copies a Program's eight intensities and enabled flags onto the buttons, loads its channel
     * mask into the static CH status that the button listeners change, and shows or hides the body
     * images to match. Button 5 drives control5 and control9, button 6 control10 and button 8
     * control6 and control8, so image numbers do not follow button numbers.
     */
    private void updateViewData(Program pro) {
        customButton1.setValue(pro.getIntensityC1());
        customButton2.setValue(pro.getIntensityC2());
        customButton3.setValue(pro.getIntensityC3());
        customButton4.setValue(pro.getIntensityC4());
        customButton5.setValue(pro.getIntensityC5());
        customButton6.setValue(pro.getIntensityC6());
        customButton7.setValue(pro.getIntensityC7());
        customButton8.setValue(pro.getIntensityC8());

        customButton1.setEnable(pro.getC1S());
        customButton2.setEnable(pro.getC2S());
        customButton3.setEnable(pro.getC3S());
        customButton4.setEnable(pro.getC4S());
        customButton5.setEnable(pro.getC5S());
        customButton6.setEnable(pro.getC6S());
        customButton7.setEnable(pro.getC7S());
        customButton8.setEnable(pro.getC8S());

        CH.setStatus(pro.getDeviceChannelStatus());// static object updated

        // The images follow the Program's enabled flags while CH follows its stored mask; the
        // button listeners always update both together, which keeps them in step.
        if (customButton1.isEnable()) {
            control1.setVisibility(View.VISIBLE);
        } else {
            control1.setVisibility(View.INVISIBLE);
        }
        if (customButton2.isEnable()) {
            control2.setVisibility(View.VISIBLE);
        } else {
            control2.setVisibility(View.INVISIBLE);
        }
        if (customButton3.isEnable()) {
            control3.setVisibility(View.VISIBLE);
        } else {
            control3.setVisibility(View.INVISIBLE);
        }
        if (customButton4.isEnable()) {
            control4.setVisibility(View.VISIBLE);
        } else {
            control4.setVisibility(View.INVISIBLE);
        }
        if (customButton5.isEnable()) {
            control5.setVisibility(View.VISIBLE);
            control9.setVisibility(View.VISIBLE);
        } else {
            control5.setVisibility(View.INVISIBLE);
            control9.setVisibility(View.INVISIBLE);
        }
        if (customButton6.isEnable()) {
            control10.setVisibility(View.VISIBLE);
        } else {
            control10.setVisibility(View.INVISIBLE);
        }
        if (customButton7.isEnable()) {
            control7.setVisibility(View.VISIBLE);
        } else {
            control7.setVisibility(View.INVISIBLE);
        }
        if (customButton8.isEnable()) {
            control6.setVisibility(View.VISIBLE);
            control8.setVisibility(View.VISIBLE);
        } else {
            control6.setVisibility(View.INVISIBLE);
            control8.setVisibility(View.INVISIBLE);
        }
    }

    SpinDeviceAdapter adapter;

    /**
     * Reads the launch extras, then sets up in a fixed order: initDeviceMode sets modeConfig,
     * which calculate needs, the heartbeat starts, and the program for the device's MAC is loaded
     * or created before updateViewData shows it.
     */
    private void initData() {
        bleUtils = BleUtils.getInstance();
        _db = MyApp.getDb();
        if (getIntent() != null) {
            // The mode falls back to 1 and the device to null when the extras are absent.
            mode = getIntent().getIntExtra("Mode", 1);
            bleDevice = (BleDevice) getIntent().getSerializableExtra("todevice");
        }
        if (bleDevice == null) {
            finish();
        }
        L.i("mode:" + mode);
        //生成设定数据 assume the bleDevice won't be null otherwise nothing to do here
        initDeviceMode(mode);
        initSpinBleDev();
        // Starts the heartbeat now; it keeps running across pauses until onDestroy stops it.
        setKeepAlive(true);

        calculate();
        // Looked up by the device's MAC, so a program already stored for this device restores its
        // intensities and channel states.
        pro = _db.getProgram(bleDevice.getBleAddress());
        if (pro == null) {
            //init pro
            initProgram();
        }
        updateViewData(pro);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume:");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause:");
        // The screen's program is saved whenever the screen leaves the foreground, including
        // when the settings screen opens, so it stays kept while the screen is open.
        if (pro != null) {
            _db.saveProgram(pro);
        }
    }

    /**
     * Rearms the session for the current modeConfig: the countdown, the cleared seconds and
     * calories, the pulse counters and the time labels. With trainingTime 20 it sets count to 1200
     * and totalTime to "20:00 /".
     */
    private void calculate() {
        count = modeConfig.trainingTime * 60;
        // A new countdown counts afresh: the seconds and calories of an earlier run are cleared.
        trainingItem.setSeconds(0);
        trainingItem.setCalories(0);
        countPulseTime = modeConfig.pulseTime;
        countPulsePause = modeConfig.pulsePause;
        countPulsePose = modeConfig.pulsePose;
        countPulseNege = modeConfig.pulseNege;
        totalTime.setText(modeConfig.trainingTime + ":00" + " /");
        timeRecord.setText("00:00");
        pulseLabelTextView.setText("");
    }

    /**
     * Loads the ModeConfig for any mode, but queues a device program only for modes 1 to 6 and
     * only when bleUtils and bleDevice are both set; each case queues the same factory program
     * built from modeConfig. Any other mode leaves the device as it was.
     */
    private void initDeviceMode(int mode) {
        modeConfig = ControlConfig.getModeConfig(mode);
        if (bleUtils != null && bleDevice != null) {
            switch (mode) {
                case 1:
                    bleUtils.addWorkItem(ZProgramFactory.createProgram(bleDevice, modeConfig));
                    break;
                case 2:
                    bleUtils.addWorkItem(ZProgramFactory.createProgram(bleDevice, modeConfig));
                    break;
                case 3:
                    bleUtils.addWorkItem(ZProgramFactory.createProgram(bleDevice, modeConfig));
                    break;
                case 4:
                    bleUtils.addWorkItem(ZProgramFactory.createProgram(bleDevice, modeConfig));
                    break;
                case 5:
                    bleUtils.addWorkItem(ZProgramFactory.createProgram(bleDevice, modeConfig));
                    break;
                case 6:
                    bleUtils.addWorkItem(ZProgramFactory.createProgram(bleDevice, modeConfig));
                    break;
            }
        }
    }

    /**
     * 心跳命令
     */
    public synchronized void HeartbeatCmd() {
        // Queues a SetSyncPriWorkItem with argument 6 for the current device; an exception while
        // queuing is printed and dropped, so the repeating heartbeat keeps going.
        try {
            bleUtils.addWorkItem(new SetSyncPriWorkItem(bleDevice, 6));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否启动自动保持心跳
     */
    public void setKeepAlive(boolean keepAlive) {
        // Posting runs the first heartbeat on the next main-thread turn, and removeCallbacks drops
        // the pending one. Calling this twice with true would post two repeating heartbeats.
        if (keepAlive)
            mHandler.post(mHeartbeatRunnable);
        else
            mHandler.removeCallbacks(mHeartbeatRunnable);
    }

    /**
     * Wires the channel buttons, the all-channel button and the reset, start and finish images.
     * Each button maps to one device channel: 1 to CH.C3 and Channel.CHANNEL3, 2 to C5, 3 to C4, 4
     * to C8, 5 to C6, 6 to C1, 7 to C2 and 8 to C7; a button's toggle and intensity listeners must
     * use the same channel.
     */
    private void setListeners() {
        // Empty, so button 1's plus and minus clicks trigger nothing in this class.
        customButton1.setIncreaseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        customButton1.setDecreaseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        customButton1.setMiddleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the state the button reports at click time, sets or clears its channel in
                // the shared CH mask and shows or hides its image.
                if (customButton1.isEnable()) {
                    CH.On(CH.C3);
                    control1.setVisibility(View.VISIBLE);
                } else {
                    CH.Off(CH.C3);
                    control1.setVisibility(View.INVISIBLE);
                }
                // The mask is stored in the Program too, so startRun, which sends the Program's
                // mask, picks up toggles made while paused.
                pro.setC1S(customButton1.isEnable());
                pro.setDeviceChannelStatus(CH.getStatus());
                // While paused nothing is sent; pauseRun has already switched all channels off.
                if (isRunning) {//运行中
                    bleUtils.addWorkItem(new SetENWorkItem(bleDevice, CH.getStatus()));
                }
            }
        });
        customButton1.setmNumberChangeListener(new CustomButton.NumberChangeListener() {
            @Override
            public void valueChange(int newValue, int oldValue) {
                // Every value change queues an intensity command at once, running or not, and
                // records it in the Program that onPause saves.
                bleUtils.addWorkItem(new SetImpulseIntensityPercentWorkItem(bleDevice, Channel.CHANNEL3, newValue));
                pro.setIntensityC1(newValue);
            }
        });
        customButton2.setMiddleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customButton2.isEnable()) {
                    CH.On(CH.C5);
                    control2.setVisibility(View.VISIBLE);
                } else {
                    CH.Off(CH.C5);
                    control2.setVisibility(View.INVISIBLE);
                }
                pro.setC2S(customButton2.isEnable());
                pro.setDeviceChannelStatus(CH.getStatus());
                if (isRunning) {//运行中
                    bleUtils.addWorkItem(new SetENWorkItem(bleDevice, CH.getStatus()));
                }
            }
        });
        customButton2.setmNumberChangeListener(new CustomButton.NumberChangeListener() {
            @Override
            public void valueChange(int newValue, int oldValue) {
                bleUtils.addWorkItem(new SetImpulseIntensityPercentWorkItem(bleDevice, Channel.CHANNEL5, newValue));
                pro.setIntensityC2(newValue);
            }
        });
        customButton3.setMiddleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customButton3.isEnable()) {
                    CH.On(CH.C4);
                    control3.setVisibility(View.VISIBLE);
                } else {
                    CH.Off(CH.C4);
                    control3.setVisibility(View.INVISIBLE);
                }

                pro.setC3S(customButton3.isEnable());
                pro.setDeviceChannelStatus(CH.getStatus());
                if (isRunning) {//运行中
                    bleUtils.addWorkItem(new SetENWorkItem(bleDevice, CH.getStatus()));
                }
            }
        });
        customButton3.setmNumberChangeListener(new CustomButton.NumberChangeListener() {
            @Override
            public void valueChange(int newValue, int oldValue) {
                bleUtils.addWorkItem(new SetImpulseIntensityPercentWorkItem(bleDevice, Channel.CHANNEL4, newValue));
                pro.setIntensityC3(newValue);
            }
        });
        customButton4.setMiddleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customButton4.isEnable()) {
                    CH.On(CH.C8);
                    control4.setVisibility(View.VISIBLE);
                } else {
                    CH.Off(CH.C8);
                    control4.setVisibility(View.INVISIBLE);
                }
                pro.setC4S(customButton4.isEnable());
                pro.setDeviceChannelStatus(CH.getStatus());
                if (isRunning) {//运行中
                    bleUtils.addWorkItem(new SetENWorkItem(bleDevice, CH.getStatus()));
                }
            }
        });
        customButton4.setmNumberChangeListener(new CustomButton.NumberChangeListener() {
            @Override
            public void valueChange(int newValue, int oldValue) {
                bleUtils.addWorkItem(new SetImpulseIntensityPercentWorkItem(bleDevice, Channel.CHANNEL8, newValue));
                pro.setIntensityC4(newValue);
            }
        });
        customButton5.setMiddleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customButton5.isEnable()) {
                    CH.On(CH.C6);
                    control5.setVisibility(View.VISIBLE);
                    control9.setVisibility(View.VISIBLE);
                } else {
                    CH.Off(CH.C6);
                    control5.setVisibility(View.INVISIBLE);
                    control9.setVisibility(View.INVISIBLE);
                }
                pro.setC5S(customButton5.isEnable());
                pro.setDeviceChannelStatus(CH.getStatus());
                if (isRunning) {//运行中
                    bleUtils.addWorkItem(new SetENWorkItem(bleDevice, CH.getStatus()));
                }
            }
        });
        customButton5.setmNumberChangeListener(new CustomButton.NumberChangeListener() {
            @Override
            public void valueChange(int newValue, int oldValue) {
                bleUtils.addWorkItem(new SetImpulseIntensityPercentWorkItem(bleDevice, Channel.CHANNEL6, newValue));
                pro.setIntensityC5(newValue);
            }
        });
        customButton6.setMiddleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customButton6.isEnable()) {
                    CH.On(CH.C1);
                    control10.setVisibility(View.VISIBLE);
                } else {
                    CH.Off(CH.C1);
                    control10.setVisibility(View.INVISIBLE);
                }
                pro.setC6S(customButton6.isEnable());
                pro.setDeviceChannelStatus(CH.getStatus());
                if (isRunning) {//运行中
                    bleUtils.addWorkItem(new SetENWorkItem(bleDevice, CH.getStatus()));
                }
            }
        });
        customButton6.setmNumberChangeListener(new CustomButton.NumberChangeListener() {
            @Override
            public void valueChange(int newValue, int oldValue) {
                bleUtils.addWorkItem(new SetImpulseIntensityPercentWorkItem(bleDevice, Channel.CHANNEL1, newValue));
                pro.setIntensityC6(newValue);
            }
        });
        customButton7.setMiddleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customButton7.isEnable()) {
                    CH.On(CH.C2);
                    control7.setVisibility(View.VISIBLE);
                } else {
                    CH.Off(CH.C2);
                    control7.setVisibility(View.INVISIBLE);
                }
                pro.setC7S(customButton7.isEnable());
                pro.setDeviceChannelStatus(CH.getStatus());
                if (isRunning) {//运行中
                    bleUtils.addWorkItem(new SetENWorkItem(bleDevice, CH.getStatus()));
                }
            }
        });
        customButton7.setmNumberChangeListener(new CustomButton.NumberChangeListener() {
            @Override
            public void valueChange(int newValue, int oldValue) {
                bleUtils.addWorkItem(new SetImpulseIntensityPercentWorkItem(bleDevice, Channel.CHANNEL2, newValue));
                pro.setIntensityC7(newValue);
            }
        });
        customButton8.setMiddleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customButton8.isEnable()) {
                    CH.On(CH.C7);
                    control6.setVisibility(View.VISIBLE);
                    control8.setVisibility(View.VISIBLE);
                } else {
                    CH.Off(CH.C7);
                    control6.setVisibility(View.INVISIBLE);
                    control8.setVisibility(View.INVISIBLE);
                }
                pro.setC8S(customButton8.isEnable());
                pro.setDeviceChannelStatus(CH.getStatus());
                if (isRunning) {//运行中
                    bleUtils.addWorkItem(new SetENWorkItem(bleDevice, CH.getStatus()));
                }
            }
        });
        customButton8.setmNumberChangeListener(new CustomButton.NumberChangeListener() {
            @Override
            public void valueChange(int newValue, int oldValue) {
                bleUtils.addWorkItem(new SetImpulseIntensityPercentWorkItem(bleDevice, Channel.CHANNEL7, newValue));
                pro.setIntensityC8(newValue);
            }
        });
        // Raises all eight intensities together: by 5 below 35, then by 1. A value of 30 goes to
        // 35, and 35 goes to 36.
        customButtonAll.setIncreaseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customButton1.getValue() < 35) {
                    customButton1.increase(5);
                } else {
                    customButton1.increase(1);
                }
                if (customButton2.getValue() < 35) {
                    customButton2.increase(5);
                } else {
                    customButton2.increase(1);
                }
                if (customButton3.getValue() < 35) {
                    customButton3.increase(5);
                } else {
                    customButton3.increase(1);
                }
                if (customButton4.getValue() < 35) {
                    customButton4.increase(5);
                } else {
                    customButton4.increase(1);
                }
                if (customButton5.getValue() < 35) {
                    customButton5.increase(5);
                } else {
                    customButton5.increase(1);
                }
                if (customButton6.getValue() < 35) {
                    customButton6.increase(5);
                } else {
                    customButton6.increase(1);
                }
                if (customButton7.getValue() < 35) {
                    customButton7.increase(5);
                } else {
                    customButton7.increase(1);
                }
                if (customButton8.getValue() < 35) {
                    customButton8.increase(5);
                } else {
                    customButton8.increase(1);
                }
            }
        });
        // Lowers all eight with the same threshold: below 35 by 5, from 35 up by 1, so 36 goes to
        // 35, 35 to 34 and then 34 to 29.
        customButtonAll.setDecreaseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customButton1.getValue() < 35) {
                    customButton1.decrease(5);
                } else {
                    customButton1.decrease(1);
                }
                if (customButton2.getValue() < 35) {
                    customButton2.decrease(5);
                } else {
                    customButton2.decrease(1);
                }
                if (customButton3.getValue() < 35) {
                    customButton3.decrease(5);
                } else {
                    customButton3.decrease(1);
                }
                if (customButton4.getValue() < 35) {
                    customButton4.decrease(5);
                } else {
                    customButton4.decrease(1);
                }
                if (customButton5.getValue() < 35) {
                    customButton5.decrease(5);
                } else {
                    customButton5.decrease(1);
                }
                if (customButton6.getValue() < 35) {
                    customButton6.decrease(5);
                } else {
                    customButton6.decrease(1);
                }
                if (customButton7.getValue() < 35) {
                    customButton7.decrease(5);
                } else {
                    customButton7.decrease(1);
                }
                if (customButton8.getValue() < 35) {
                    customButton8.decrease(5);
                } else {
                    customButton8.decrease(1);
                }
            }
        });


        // Zeroes every channel value on screen through resetAllChButton.
        control_reset.setOnClickListener(
                v -> resetAllChButton()
        );

        // The flag flips first, so the branch reads the new state; either way the record is
        // refreshed and uploaded, which on the first start creates the remote record.
        control_start.setOnClickListener(v -> {
            isRunning = !isRunning;
            if (isRunning) {
                control_start.setImageResource(R.drawable.control_pause);
                startRun();
                updateTrainingItem();
                uploadTrainingData();//start a run record whatsoever
            } else {
                control_start.setImageResource(R.drawable.control_start);
                pauseRun();
                updateTrainingItem();
                uploadTrainingData();//update training records
            }
        });
        // Sends a last update only once a record exists, then closes the screen; the back image
        // reaches here too through onClickBack.
        control_finish.setOnClickListener(v -> {
            //update training record before finishing this activity
            if (hasCreatedRecord) {
                //can update training data
                updateTrainingItem();
                uploadTrainingData();
            }
            finish();
        });
    }

    /**
     * Turns trainingItem into a map through a Gson JSON round trip and sends it for the current
     * user, creating a record the first time and updating it afterwards. Requests run on a new
     * thread and results arrive on the main thread, where a create response sets training_id and
     * hasCreatedRecord.
     */
    private void uploadTrainingData() {

        User user = KanUserManager.getInstance().getUser();
        //update training session into remote
        Map<String, String> mapParameter = gson.fromJson(gson.toJson(trainingItem), Map.class);

        // hasCreatedRecord changes only when a create response arrives, so an upload made before
        // that also takes this create branch.
        if (!hasCreatedRecord) {
            RetrofitManager.kangrooService
                    .createTrainingRecord(user.getId(), mapParameter)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(response -> {
                        // Status 0 means success, and the returned training_id is kept so later
                        // updates go to that record; any other status shows the server's message.
                        if (response.getStatus() == 0) {
                            trainingItem.setTraining_id(response.getTrainData().getTraining_id());
                            hasCreatedRecord = true;
                        } else {
                            //status not 0 means error
                            Toast.makeText(ControlActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }, throwable -> {
                        Toast.makeText(ControlActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show();
                    });


        } else {
            // Update results are only logged, and update failures are not reported.
            RetrofitManager.kangrooService
                    .updateTrainingRecord(user.getId(), mapParameter)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(response -> {
                        Log.d(TAG, "uploadTrainingData:" + response.getMsg());
                    }, throwable -> {

                    });
        }
    }

    /**
     * Fills trainingItem from the buttons and modeConfig, then adds the calories for the time
     * since the last call. Example: trainingTime 20 and count 1180 give 1200 - 1180 = 20 s used;
     * if the last call recorded 10 s, calories are computed for 10 s and added to the total.
     */
    private void updateTrainingItem() {
        User user = KanUserManager.getInstance().getUser();
        // A disabled channel counts as 0 whatever its value.
        trainingItem.setBody_value_arm((!customButton5.isEnable()) ? 0 : customButton5.getValue());//1hand
        trainingItem.setBody_value_chest((!customButton2.isEnable()) ? 0 : customButton2.getValue());//2chest
        trainingItem.setBody_value_ab((!customButton4.isEnable()) ? 0 : customButton4.getValue());//3abs
        trainingItem.setBody_value_shoulder((!customButton1.isEnable()) ? 0 : customButton1.getValue());//4shoulder
        trainingItem.setBody_value_back((!customButton3.isEnable()) ? 0 : customButton3.getValue());//5back
        trainingItem.setBody_value_waist((!customButton6.isEnable()) ? 0 : customButton6.getValue());//6lowBack
        trainingItem.setBody_value_hip((!customButton7.isEnable()) ? 0 : customButton7.getValue());//7hips
        trainingItem.setBody_value_leg((!customButton8.isEnable()) ? 0 : customButton8.getValue());//8legs

        trainingItem.setMode_value_on(modeConfig.pulseTime);
        trainingItem.setMode_value_off(modeConfig.pulsePause);
        trainingItem.setMode_value_frequency(modeConfig.frequency);
        trainingItem.setMode_value_wide(modeConfig.pulseWidth);
        trainingItem.setMode_value_climb(modeConfig.pulsePose);
        trainingItem.setMode_value_dowm(modeConfig.pulseNege);

        // The mode number maps to its name through ControlConfig.modeStringMap.
        trainingItem.setTraining_mode(ControlConfig.modeStringMap.get(mode));
        int planTimeMin = modeConfig.trainingTime;
        int planTimeSec = planTimeMin * 60;
        int leftTimeSec = count;//计时器剩余时长单位seconds
        int usedTimeSec = planTimeSec - leftTimeSec;// use in seconds
        int averageModePara = trainingItem.getBody_value_arm() + trainingItem.getBody_value_chest() + trainingItem.getBody_value_ab() + trainingItem.getBody_value_shoulder() + trainingItem.getBody_value_back() + trainingItem.getBody_value_waist() + trainingItem.getBody_value_hip() + trainingItem.getBody_value_leg();
        // Integer sum of the eight channel values divided by 5 with the remainder dropped: eight
        // channels at 10 give 80 / 5 = 16.
        averageModePara = averageModePara / 5;
        // Read before setSeconds below, so it still holds the used time of the previous call;
        // calculate resets it to 0 for a new countdown.
        int lastSeconds = trainingItem.getSeconds();

        //calculate calorie
        // The user's height and weight are stored as strings and parsed here. An empty or
        // non-numeric one counts as the formula's base figure, which adds nothing to the rate.
        double height = CalorieUtil.baseHeight;
        double weight = CalorieUtil.baseWeight;
        try {
            height = Double.parseDouble(user.getHeight());
            // If height parses and weight does not, the parsed height is kept with the base
            // weight.
            weight = Double.parseDouble(user.getWeight());
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        // With the example above the interval is 20 - 10 = 10 s; when no time has passed since the
        // last call it is 0.
        double cal = CalorieUtil.calculateCalorie(height, weight, averageModePara, mode, usedTimeSec-lastSeconds);
        // Minutes to two decimals: 10 s gives 10 / 60 × 100 = 16.67, rounded to 17, so 0.17.
        double usedTimeMin = Math.round(usedTimeSec / 60.0 * 100) / 100.0;
        // Adds the interval's calories to the running total and rounds to two decimals, so the
        // total grows across calls until calculate clears it.
        double calorieNew = Math.round((trainingItem.getCalories() + cal) * 100) / 100.0;

        trainingItem.setCalories(calorieNew);
        trainingItem.setPeriod(usedTimeMin);
        trainingItem.setSeconds(usedTimeSec);

        //update view
        calorieValue.setText(String.format("%.1f",calorieNew)+"/cal");
        // Fades the calorie icon in over one second on each update.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        calorieLabel.startAnimation(alphaAnimation);
    }

    /**
     * 一键重置各个通道的强度
     */
    private void resetAllChButton() {
        // Sets each channel value to 0; the on and off states and the CH mask are left as they
        // are.
        int value = 0;
        customButton1.setValue(value);
        customButton2.setValue(value);
        customButton3.setValue(value);
        customButton4.setValue(value);
        customButton5.setValue(value);
        customButton6.setValue(value);
        customButton7.setValue(value);
        customButton8.setValue(value);
    }

    /**
     * 开始设备 发送指令 start run
     */
    private void startRun() {
        // The channel mask sent on start comes from the screen's own program, not directly from
        // CH, so it is the channels the screen shows.
        if (pro != null) {//set channel status and channel output
            // This mask is what the device gets on start, so a resumed session restores the
            // channels as last toggled; the run flag is saved with the program.
            bleUtils.addWorkItem(new SetENWorkItem(bleDevice, pro.getDeviceChannelStatus()));
            pro.setOpStatus(true);
            _db.saveProgram(pro);
        }
        // The countdown and pulse display start together, and pauseRun removes both.
        startTimer();
        startTimerPulse();
    }

    /**
     * 重置为初始数据
     */
    private void resetCountPulse() {
        // Refills the four phase counters and shows the work count in green until the first pulse
        // tick replaces it with the rise count.
        countPulseTime = modeConfig.pulseTime;
        countPulsePause = modeConfig.pulsePause;
        countPulsePose = modeConfig.pulsePose;
        countPulseNege = modeConfig.pulseNege;
        pulseLabelTextView.setText("" + countPulseTime);
        pulseLabelTextView.setTextColor(Color.GREEN);
    }

    /**
     * 启动脉冲闪动
     */
    private void startTimerPulse() {
        resetCountPulse();
        pulseLabelTextView.setVisibility(View.VISIBLE);
        // Because resetCountPulse refilled the counters, each start begins a full cycle with the
        // rise phase, even after a pause midway through one.
        pulseLabelTextView.postDelayed(pulseRunnable, 100);
    }

    /**
     * 启动计时
     */
    private void startTimer() {
        //启动计时
        timeRecord.setText(getTimeString(count));
        // The first decrement comes 100 ms after start, then one per second.
        timeRecord.postDelayed(countRunnable, 100);
    }

    /**
     * Ends a finished session on the main thread: a running session is paused through the start
     * image, which also uploads its final figures, then the countdown is rearmed and the record
     * state cleared so the next start creates a new record.
     */
    private void resetTimer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isRunning)
                    control_start.callOnClick();
                // Runs after the pause upload above has built its map, because calculate zeroes
                // the seconds and calories that upload reads.
                calculate();
                hasCreatedRecord = false;
                trainingItem.setTraining_id("");//force a new training
            }
        });
    }


    /**
     * 格式化为时间
     */
    private String getTimeString(int total_seconds) {
        // Minutes are not capped at 59: 1199 becomes "19:59" and 3600 becomes "60:00".
        int minutes = total_seconds / 60;
        int seconds = total_seconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * 暂停设备 发送指令
     */
    private void pauseRun() {
        // Turns every channel off with CH.ALLOFF without changing the CH mask or the program's
        // mask, so startRun can restore them.
        bleUtils.addWorkItem(new SetENWorkItem(bleDevice, CH.ALLOFF));
        // Clears the run flag on the program read back from the database by MAC, not on the pro
        // field.
        Program p = _db.getProgram(bleDevice.getBleAddress());
        if (p != null) {//reset opStatus to false
            p.setOpStatus(false);
            _db.saveProgram(p);
        }
        // Removing both callbacks freezes count where it is; the pulse counters also stop but are
        // refilled on the next start.
        timeRecord.removeCallbacks(countRunnable);
        pulseLabelTextView.removeCallbacks(pulseRunnable);
        pulseLabelTextView.setVisibility(View.GONE);
    }

    /**
     * 当界面销毁的时候
     */
    @Override
    protected void onDestroy() {
        // Stops the heartbeat, then both timers, then queues a reset for the device.
        setKeepAlive(false);
        super.onDestroy();
        Log.d(TAG, "onDestroy:");
        timeRecord.removeCallbacks(countRunnable);
        pulseLabelTextView.removeCallbacks(pulseRunnable);
        bleUtils.addWorkItem(new ResetEMSWorkItem(bleDevice));
        // Deletes every stored program, not only this device's; onPause has already saved pro
        // before this runs, so that save is removed too.
        _db.deleteAllProgram();
        // Comes last because the lines above still use timeRecord and pulseLabelTextView.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.back)
    public void onClickBack() {
        // Goes through the finish image's listener, so a back press also sends the last record
        // update.
        control_finish.callOnClick();
    }

    @OnClick(R.id.bluetooth)
    public void onClickBluetooth() {
        // Only checks that the device has a Bluetooth adapter, not that it is switched on; a
        // missing settings screen is caught and printed.
        if (isBluetoothAvaliable()) {//开启了蓝牙
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.control_set)
    public void controlSet() {
        // Pausing first sends the all-off command and uploads the figures before the settings
        // screen covers this one.
        if (isRunning) {//正在运行时 先停止
            control_start.callOnClick();
        }
        Intent intent = new Intent(this, ControlSetActivity.class);
        intent.putExtra("Mode", mode);
        // The settings screen gets the current mode and returns the chosen one under the same
        // "Mode" key; onActivityResult does not check the request code.
        startActivityForResult(intent, 0);
    }

    private boolean isBluetoothAvaliable() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with data reprograms the device, rearms the countdown and saves and
        // shows a new program; an unchanged mode still rebuilds all of it.
        if (resultCode == Activity.RESULT_OK && data != null) {
            mode = data.getIntExtra("Mode", mode);
            initDeviceMode(mode);
            calculate();
            // The device is reprogrammed, so the channel values start afresh.
            initProgram();
            updateViewData(pro);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, a cancel included, so the next upload creates a new record.
        hasCreatedRecord = false;//option activity will trigger a new training record

    }

    @Override
    protected void onStart() {
        // onStart, onRestart and onResume only log their call.
        super.onStart();
        Log.d(TAG, "onStart:");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart:");
    }


}
