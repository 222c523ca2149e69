package top.melmevex.kangaroofit.zcontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import top.melmevex.kangaroofit.R;

/**
 * Shows the training modes with the one passed as "Mode" checked. A pick returns RESULT_OK with
 * the picked mode as "Mode"; back returns without a result.
 */
public class ControlSetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_set);
        // Mode 1 is checked when no mode is passed.
        int mode = getIntent().getIntExtra("Mode", 1);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.control_set_title);
        View back = findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> finish());

        ListView modesList = (ListView) findViewById(R.id.control_set_list);
        modesList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.control_mode_names)));
        // Modes count from 1, list rows from 0.
        modesList.setItemChecked(mode - 1, true);
        // Row 0 returns mode 1 and row 5 returns mode 6.
        modesList.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("Mode", position + 1);
            // Back leaves the default RESULT_CANCELED with no data.
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
