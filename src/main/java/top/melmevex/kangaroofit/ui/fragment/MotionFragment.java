/*
 * Builds the motion screen, which shows the user's stored weight and starts device control.
 * afterViewCreated sets up the shared title bar and fills the weight from KanUserManager.
 * goToControl reads a safety-agreement flag from SharedPreferences. If the flag is set it opens
 * BlueToothChoose directly; otherwise it launches SafeActivity for a result and opens
 * BlueToothChoose from onActivityResult when that result is RESULT_OK. The other handlers open the
 * weight and calorie history screens.
 */
package top.melmevex.kangaroofit.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;
import top.melmevex.kangaroofit.base.BaseFragment;
import top.melmevex.kangaroofit.kutil.Constants;
import top.melmevex.kangaroofit.model.KanUserManager;
import top.melmevex.kangaroofit.model.entity.User;
import top.melmevex.kangaroofit.ui.activity.BlueToothChoose;
import top.melmevex.kangaroofit.ui.activity.CalorieListActivity;
import top.melmevex.kangaroofit.ui.activity.SafeActivity;
import top.melmevex.kangaroofit.ui.activity.WeightListActivity;

public class MotionFragment extends BaseFragment {


    @Bind(R.id.title_layout)
    ViewGroup titleLayout;
    @Bind(R.id.title_bottom_line) View titleBottomLine;
    @Bind(R.id.title_img) ImageView titleImageView;
    @Bind(R.id.title_text) TextView titleTextView;
    @Bind(R.id.motion_img) ImageView motionImageView;
    @Bind(R.id.motion_text) TextView motionTextView;
    @Bind(R.id.weight_history) View weightHistory;
    @Bind(R.id.weight_value)
    TextView weightValueTextView;
    @Bind(R.id.calorie_value) TextView calorieValueTextView;
    @Override
    protected void afterViewCreated(View view, Bundle savedInstanceState) {
        // The text and black colour are applied even though the text is hidden straight after;
        // they only show if titleTextView is made visible later.
        titleTextView.setText(getResources().getString(R.string.motion_title_up));
        titleTextView.setVisibility(View.GONE);
        titleImageView.setVisibility(View.VISIBLE);
        titleLayout.setBackgroundColor(Color.WHITE);
        titleTextView.setTextColor(Color.BLACK);
        titleBottomLine.setVisibility(View.VISIBLE);
        initData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_motion;
    }

    @OnClick({R.id.motion_img , R.id.motion_text})
    public void goToControl(){
        // The flag defaults to false, so a user with no stored answer is sent to SafeActivity
        // first.
        SharedPreferences infos = getActivity().getSharedPreferences(Constants.APPSP, Context.MODE_PRIVATE);
        boolean agree = infos.getBoolean(Constants.APPSP_SAFETY,false);
        if(agree)
            ((BaseActivity)getActivity()).baseStartActivity(BlueToothChoose.class);
        else{
            Intent intent = new Intent(getActivity() ,SafeActivity.class);
            // Request code 0 is not checked on return; onActivityResult acts on the result code
            // alone.
            startActivityForResult(intent , 0);
        }
    }

    private void showSafetyDialog(){
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View v = layoutInflater.inflate(R.layout.safety_dialog , null);
        Dialog dialog = new Dialog(getActivity());
        WebView webView = (WebView)v.findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/safety_notification.html");
        Button agree = (Button)v.findViewById(R.id.agree);
        Button disagree = (Button) v.findViewById(R.id.disagree);

        agree.setOnClickListener(view -> {
            dialog.dismiss();
            SharedPreferences infos = getActivity().getSharedPreferences(Constants.APPSP, Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedata = infos.edit();
            sharedata.putBoolean(Constants.APPSP_SAFETY, true);
            sharedata.commit();
            ((BaseActivity)getActivity()).baseStartActivity(BlueToothChoose.class);
        });

        disagree.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.show();
        dialog.setContentView(v);
    }

    @OnClick(R.id.weight_history)
    public void goToWightHistory(){
        ((BaseActivity)getActivity()).baseStartActivity(WeightListActivity.class);
    }

    @OnClick(R.id.calorieList)
    public void goToCalorieHistory(){
        ((BaseActivity)getActivity()).baseStartActivity(CalorieListActivity.class);
    }
    /**
     * Runs only from afterViewCreated, so a weight changed elsewhere shows only after the view is
     * rebuilt.
     */
    private void initData(){
        User user = KanUserManager.getInstance().getUser();
        if(user!=null){
            // The weight is joined with a unit suffix by string concatenation, so a weight of 65
            // shows as "65kg".
            weightValueTextView.setText(user.getWeight()+"kg");
            // The calorie value is emptied rather than filled from any data.
            calorieValueTextView.setText("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out of SafeActivity, leaves them on this
        // screen.
        if(resultCode == Activity.RESULT_OK)
            ((BaseActivity)getActivity()).baseStartActivity(BlueToothChoose.class);
    }
}
