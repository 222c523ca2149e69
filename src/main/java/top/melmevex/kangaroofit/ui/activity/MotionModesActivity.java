package top.melmevex.kangaroofit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.heaton.blelibrary.ble.BleDevice;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;
import top.melmevex.kangaroofit.zcontrol.ControlActivity;

/**
 * Lists the training modes for the connected device that BlueToothChoose hands over as
 * "todevice"; a pick opens ControlActivity with the mode (1 to 6) and the device.
 */
public class MotionModesActivity extends BaseActivity {
    private BleDevice bleDevice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_motion_modes;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // This is null when started without the extra, and is handed on to ControlActivity as it
        // is.
        bleDevice = (BleDevice) getIntent().getSerializableExtra("todevice");
        ((TextView) findViewById(R.id.title_text)).setText(R.string.motion_modes_title);
        View back = findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());

        ListView modesList = (ListView) findViewById(R.id.modes_list);
        modesList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.control_mode_names)));
        modesList.setOnItemClickListener((parent, view, position, id) -> {
            // The list holds the modes in ControlConfig's order, which counts from 1.
            Intent intent = new Intent(this, ControlActivity.class);
            // Row 0 becomes mode 1 and row 5 becomes mode 6.
            intent.putExtra("Mode", position + 1);
            intent.putExtra("todevice", bleDevice);
            startActivity(intent);
        });
    }
}
