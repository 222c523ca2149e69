/*
 * Screen that takes a single number and posts it to the backend as either a weight or a calorie
 * entry, chosen by the isCalorie intent extra. The confirm icon and the addConfirm button both
 * call addConfirm, which sends the request for the chosen mode. On a response with status 0, it
 * returns the entered text to the caller under the extra "value" with RESULT_OK and closes.
 * Requests run on a new thread, and results come back on the main thread so the toasts and finish
 * run on the UI thread.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;
import top.melmevex.kangaroofit.model.KanUserManager;
import top.melmevex.kangaroofit.model.entity.User;
import top.melmevex.kangaroofit.network.RetrofitManager;

public class AddWeightRecordActivity extends BaseActivity {

    @Bind(R.id.weightValueEdit)
    EditText weightValueEdit;
    @Bind(R.id.unitText)
    TextView unitTextView;
    @Bind(R.id.editClose)
    ImageView editClose;
    @Bind(R.id.editConfirm)
    ImageView editConfirm;
    /**
     * Read once in afterCreate and fixed for the screen's lifetime; false means weight mode.
     */
    Boolean isCalorie = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_weight_record;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        // The close icon finishes without setting a result, so the caller gets the default
        // cancelled result.
        editClose.setOnClickListener(v -> finish());

        editConfirm.setOnClickListener(v -> addConfirm());

        // A caller that omits the extra gets weight mode. In calorie mode only the unit label and
        // hint change; the same input field is reused.
        isCalorie = getIntent().getBooleanExtra("isCalorie", false);

        if (isCalorie) {
            unitTextView.setText("cal");
            weightValueEdit.setHint("输入卡路里");
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.addConfirm)
    public void addConfirm() {
        if (isCalorie) {
            uploadCalorie();
        } else {
            uploadWeight();
        }
    }

    /**
     * The text is sent as typed, with no numeric parsing; only empty input is rejected. The period
     * field is always the fixed value "10".
     */
    private void uploadWeight() {
        String weight = weightValueEdit.getText().toString();
        String time = "10";
        if (weight.length() <= 0 || time.length() <= 0) {
            return;
        }
        User user = KanUserManager.getInstance().getUser();
        // Without a current user from KanUserManager, nothing is sent and the user gets no
        // feedback.
        if (user == null) return;
        RetrofitManager.kangrooService.uploadWeightHistory(user.getId(), user.getTelNum(), weight, time)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        userResponse -> {
                            // Any status other than 0 is ignored: no toast is shown and the screen
                            // stays open, so the user can press confirm again.
                            if (userResponse.getStatus() == 0) {
                                Toast.makeText(AddWeightRecordActivity.this, "已添加", Toast.LENGTH_SHORT).show();
                                // Reuses the launching intent as the result, so the caller also
                                // gets back its original extras, isCalorie included, next to
                                // "value".
                                Intent data = getIntent();
                                data.putExtra("value", weight);
                                setResult(RESULT_OK, data);
                                finish();
                            }
                        },
                        throwable -> Toast.makeText(AddWeightRecordActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show()
                );
    }

    /**
     * Mirrors uploadWeight, but calls the calorie history endpoint and returns the calorie text as
     * "value".
     */
    private void uploadCalorie() {
        String calorie = weightValueEdit.getText().toString();
        String time = "10";
        if (calorie.length() <= 0 || time.length() <= 0) {
            return;
        }
        User user = KanUserManager.getInstance().getUser();
        if (user == null) return;
        RetrofitManager.kangrooService.uploadCalorieHistory(user.getId(), user.getTelNum(), calorie, time)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        userResponse -> {
                            if (userResponse.getStatus() == 0) {
                                Toast.makeText(AddWeightRecordActivity.this, "已添加", Toast.LENGTH_SHORT).show();
                                Intent data = getIntent();
                                data.putExtra("value", calorie);
                                setResult(RESULT_OK, data);
                                finish();
                            }
                        },
                        throwable -> Toast.makeText(AddWeightRecordActivity.this, throwable.toString(), Toast.LENGTH_SHORT).show()
                );
    }

}
