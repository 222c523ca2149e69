/*
 * Shows one finished training session. afterCreate sets up the title bar and back button, then
 * initData reads a TrainingItem passed in the intent under "data". initData writes the item's
 * score, mode name, duration, calories, per-body-part values and mode parameters into the bound
 * text views. The score comes from getMark, which adds a duration band score to a band score for
 * the average of the eight body-part values.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import java.text.DecimalFormat;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;
import top.melmevex.kangaroofit.model.entity.ModeTraining;
import top.melmevex.kangaroofit.model.entity.TrainingItem;

public class TrainingDetailActivity extends BaseActivity {
    @Bind(R.id.title_text)
    TextView titleTextView;
    @Bind(R.id.back)
    ImageView backView;
    @Bind(R.id.title_layout)
    ViewGroup titleLayout;


    @Bind(R.id.detail_mark)
    TextView markTextView;
    @Bind(R.id.detail_mode)
    TextView modeTextView;
    @Bind(R.id.detail_period)
    TextView periodTextView;
    @Bind(R.id.detail_cal)
    TextView calTextView;
    @Bind(R.id.value_arm)
    TextView armTextView;
    @Bind(R.id.value_shoulder)
    TextView shoulderTextView;
    @Bind(R.id.value_breast)
    TextView breastTextView;
    @Bind(R.id.value_back)
    TextView backTextView;
    @Bind(R.id.value_abs)
    TextView absTextView;
    @Bind(R.id.value_waist)
    TextView waistTextView;
    @Bind(R.id.value_hip)
    TextView hipTextView;
    @Bind(R.id.value_leg)
    TextView legTextView;

    @Bind(R.id.value_on)
    TextView valueOn;
    @Bind(R.id.value_off)
    TextView valueOff;
    @Bind(R.id.value_freguency)
    TextView valueFrequency;
    @Bind(R.id.value_width)
    TextView valueWidth;
    @Bind(R.id.value_climb)
    TextView valueClimb;
    @Bind(R.id.value_down)
    TextView valueDown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_training_details;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The title is left blank on this screen.
        titleTextView.setText("");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(v -> finish());

        initData();

    }

    private void initData(){
        // Without a "data" extra, item is null and every view keeps the text from its layout.
        TrainingItem item = (TrainingItem) getIntent().getSerializableExtra("data");
        if(item != null) {
            markTextView.setText("" + getMark(item));
            // The mode name is looked up in ModeTraining.modeParaMap by the item's training_mode.
            modeTextView.setText(ModeTraining.modeParaMap.get(item.getTraining_mode()));
            // Formats to one decimal place, e.g. a period of 12.37 becomes "12.4min".
            periodTextView.setText(new DecimalFormat("0.0").format(item.getPeriod())+"min");
            // Two decimal places, e.g. 3.456 calories becomes "3.46kcal".
            calTextView.setText(new DecimalFormat("0.00").format(item.getCalories())+"kcal");
            // Appending an empty string turns each numeric value into its text.
            armTextView.setText(item.getBody_value_arm() + "");
            breastTextView.setText(item.getBody_value_chest() + "");
            shoulderTextView.setText(item.getBody_value_shoulder() + "");
            backTextView.setText(item.getBody_value_back() + "");
            absTextView.setText(item.getBody_value_ab() + "");
            legTextView.setText(item.getBody_value_leg() + "");
            hipTextView.setText(item.getBody_value_hip() + "");
            waistTextView.setText(item.getBody_value_waist() + "");

            valueClimb.setText(item.getMode_value_climb() + "");
            valueDown.setText(item.getMode_value_dowm() + "");
            valueFrequency.setText(item.getMode_value_frequency() + "");
            valueOn.setText(item.getMode_value_on() + "");
            valueOff.setText(item.getMode_value_off() + "");
            valueWidth.setText(item.getMode_value_wide() + "");
        }
    };

    /**
     * 根据训练时长和各部位平均强度计算评分
     */
    public int getMark(TrainingItem item) {
        // The result is the time score plus the intensity score, so it always lies between 75 and
        // 100.
        int ScoreTime = 0;
        int ScoreMode = 0;

        // Period bands: up to 5 gives 70, above 5 up to 10 gives 75, above 10 up to 15 gives 80,
        // and anything above 15 gives 85 through either of the last two branches.
        if (item.getPeriod() <=5)
            ScoreTime = 70;
        else if(item.getPeriod() > 5 && item.getPeriod() <= 10)
            ScoreTime =75;
        else if(item.getPeriod() > 10  && item.getPeriod() <=15)
            ScoreTime =80;
        else if(item.getPeriod() > 15 && item.getPeriod() <= 20)
            ScoreTime =85;
        else
            ScoreTime =85;

        // Integer division by 8 truncates, e.g. a body-value sum of 170 gives an average of 21.
        int averageIntensity = (item.getBody_value_chest() + item.getBody_value_shoulder() + item.getBody_value_arm() + item.getBody_value_ab() + item.getBody_value_leg()
                + item.getBody_value_back() + item.getBody_value_hip() + item.getBody_value_waist()) / 8;

        // Intensity bands: up to 10 gives 5, up to 25 gives 10, up to 40 gives 12, up to 50 gives
        // 14, and above 50 gives 15; every average falls in exactly one band.
        if(averageIntensity <= 10)
            ScoreMode = 5;
        else if (averageIntensity > 10 && averageIntensity <= 25)
            ScoreMode = 10;
        else if (averageIntensity > 25 && averageIntensity <= 40)
            ScoreMode = 12;
        else if (averageIntensity >40 && averageIntensity <= 50)
            ScoreMode = 14;
        else if (averageIntensity >50)
            ScoreMode = 15;

        // For example, a 12-minute session with average intensity 21 scores 80 + 10 = 90.
        return ScoreTime + ScoreMode;
    }


}
