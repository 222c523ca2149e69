/*
 * Starts profile setup by collecting height and weight. afterCreate clones the cached user,
 * registers the clone with KanUserManager as the temp user, and prefills both fields from it.
 * nextStep writes the entered values into that temp user and moves on to EditBirthAndSexActivity,
 * which reads the same temp user and submits it. Nothing is sent to the server from this screen.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;
import top.melmevex.kangaroofit.model.KanUserManager;
import top.melmevex.kangaroofit.model.entity.User;

public class EditHeightAndWeightActivity extends BaseActivity {

    @Bind(R.id.title_layout) ViewGroup titleLayout;
    @Bind(R.id.title_text) TextView titleTextView;
    @Bind(R.id.back) View backView;
    @Bind(R.id.user_height) EditText userHeightEditText;
    @Bind(R.id.user_weight)  EditText userWeightEditText;

    User userTemp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_height_and_weight;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        // Allows digits with a decimal point, so a value such as 172.5 can be entered.
        userHeightEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        userWeightEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        titleLayout.setBackgroundColor(Color.WHITE);
        titleTextView.setText(R.string.baisc_profile);
        titleTextView.setTextColor(Color.BLACK);
        try {
            // The temp user starts as a clone of the cached user; the cached user is replaced by
            // EditBirthAndSexActivity after a successful save.
            userTemp = (User) KanUserManager.getInstance().getUser().clone();
            // Registering the clone here is what lets EditBirthAndSexActivity pick up the same
            // object through getUserTemp.
            KanUserManager.getInstance().setUserTemp(userTemp);

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        userWeightEditText.setText(userTemp.getWeight());
        userHeightEditText.setText(userTemp.getHeight());

    }

    public void nextStep(View v) {
        String sheight=userHeightEditText.getText().toString();
        String sweight=userWeightEditText.getText().toString();
        // Both are needed: either one empty keeps the screen open.
        if (sheight.length()==0||sweight.length()==0){
            Toast.makeText(getApplicationContext(),"请填写身高和体重信息",Toast.LENGTH_SHORT).show();
            return;
        }
            // Values are stored as the entered text; beyond the input type, nothing checks their
            // range or format.
            userTemp.setHeight(sheight);
            userTemp.setWeight(sweight);

            baseStartActivity(EditBirthAndSexActivity.class,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the superclass; results from the started screen are not used here.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
