/*
 * Builds the "mine" screen, which shows the signed-in user's profile and their training totals.
 * afterViewCreated sets up the shared title bar, then initData reads the user from KanUserManager
 * into the text views. initData also asks RetrofitManager for totals on a new thread and handles
 * the reply on the main thread. The reply is written back into KanUserManager and read from there
 * to fill the three totals views. Every request is held in one CompositeSubscription that is
 * cleared when the view is destroyed, and the click handlers open other activities through the
 * host BaseActivity.
 */
package top.melmevex.kangaroofit.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;
import top.melmevex.kangaroofit.base.BaseFragment;
import top.melmevex.kangaroofit.model.KanUserManager;
import top.melmevex.kangaroofit.model.entity.TrainData;
import top.melmevex.kangaroofit.model.entity.TrainDataResponse;
import top.melmevex.kangaroofit.model.entity.User;
import top.melmevex.kangaroofit.network.RetrofitManager;
import top.melmevex.kangaroofit.ui.activity.ProfileActivity;
import top.melmevex.kangaroofit.ui.activity.TrainingRecordsActivity;
import top.melmevex.kangaroofit.ui.activity.WebActivity;

public class MineFragment extends BaseFragment {


    @Bind(R.id.title_text) TextView titleTextView;
    @Bind(R.id.include) ViewGroup titleLayout;
    @Bind(R.id.title_set) ImageView titleSetImageView;
    @Bind(R.id.title_img) ImageView titleImageView;
    @Bind(R.id.title_bottom_line) View titleBottomLine;
    @Bind(R.id.mine_avatar) ImageView avatarImageView;
    @Bind(R.id.mine_about_us) TextView aboutTextView;
    @Bind(R.id.mine_update) TextView updateTextView;
    @Bind(R.id.user_name) TextView userNameTextView;
    @Bind(R.id.user_weight) TextView userWeightTextView;
    @Bind(R.id.user_height) TextView userHeightTextView;
    @Bind(R.id.user_motto) TextView userMottoTextView;
    @Bind(R.id.textViewCalorie) TextView textViewCalorie;
    @Bind(R.id.textViewTime) TextView textViewTime;
    @Bind(R.id.textViewTimes) TextView textViewTimes;

    /** The totals requests in flight, dropped with the views they would fill. */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }


    @Override
    protected void afterViewCreated(View view, Bundle savedInstanceState) {
        // The title bar is shared with other screens, so its text is hidden here and the image,
        // settings icon, bottom line and white background are switched on.
        titleTextView.setVisibility(View.GONE);
        titleSetImageView.setVisibility(View.VISIBLE);
        titleLayout.setBackgroundColor(Color.WHITE);
        titleBottomLine.setVisibility(View.VISIBLE);
        titleImageView.setVisibility(View.VISIBLE);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onDestroyView() {
        // clear() unsubscribes every pending request but keeps the container usable for the next
        // view; unsubscribe() would make later adds cancel at once. It runs before super so no
        // reply can reach views being torn down.
        subscriptions.clear();
        super.onDestroyView();
    }

    /**
     * Runs on both view creation and every resume, so one network request is sent per call; those
     * still in flight when the view goes are cancelled in onDestroyView.
     */
    private void initData(){
        User user = KanUserManager.getInstance().getUser();
        // With no user, the views keep their layout text and no request is sent.
        if(user!=null) {
            userNameTextView.setText(user.getNickName());
            userWeightTextView.setText(user.getWeight());
            userHeightTextView.setText(user.getHeight());
            userMottoTextView.setText(user.getFeatures());
            // A null sex leaves the avatar as set in the layout. Only the exact value "女" selects
            // sex_femal, and any other value selects sex_male.
            if(user.getSex()!=null){
                if(user.getSex().equals("女"))
                    avatarImageView.setImageResource(R.drawable.sex_femal);
                else
                    avatarImageView.setImageResource(R.drawable.sex_male);
            }
        }
        if(user!=null) {
            // subscribeOn moves the network call off the main thread and observeOn brings the
            // reply back to it, so the views are only touched from the UI thread.
            subscriptions.add(RetrofitManager.kangrooService
                    .getTotalTrainData(user.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(
                            (TrainDataResponse bean) -> {
                                // The totals are stored in the shared manager first and then read
                                // back, so the views show what the manager holds; if that is null
                                // the views are left as they were.
                                KanUserManager.getInstance().setTotalTrainData(bean.getTrainDataTotal());
                                TrainData data = KanUserManager.getInstance().getTotalTrainData();
                                if (data != null) {
                                    // Calories are shown with two decimals, so 123.456 becomes
                                    // "123.46/cal".
                                    textViewCalorie.setText("" + String.format("%.2f", data.getCalories()) + "/cal\n累计热量");
                                    // Total time is shown with one decimal, so 12.34 becomes
                                    // "12.3/min".
                                    textViewTime.setText("" + String.format("%.1f", data.getTimeTotal()) + "/min\n累计时间");
                                    // The count is printed without formatting, so 7 becomes "7/次".
                                    textViewTimes.setText("" + data.getTimes() + "/次\n累计次数");
                                }
                            }
                            , throwable -> {
                                // Failures only show the exception text in a toast, and the totals
                                // views keep their previous values.
                                Toast.makeText(getActivity(), throwable.toString(), Toast.LENGTH_SHORT).show();
                            }
                    ));
        }
    }

    /**
     * The cast assumes the hosting activity is a BaseActivity, and that holds for every navigation
     * handler here.
     */
    @OnClick({R.id.mine_avatar ,R.id.title_set})
    public void goToProfile(){
        ((BaseActivity)getActivity()).baseStartActivity(ProfileActivity.class);
    }

    @OnClick(R.id.mine_about_us)
    public void aboutUs(){
        ((BaseActivity)getActivity()).baseStartActivity(WebActivity.class);
    }

    @OnClick(R.id.mine_update)
    public void update(){
        // No version check is made; the click always shows the fixed latest_version_tip string.
        Toast.makeText(getActivity() , R.string.latest_version_tip ,Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.goToData)
    public void goToData(){
        ((BaseActivity)getActivity()).baseStartActivity(TrainingRecordsActivity.class);
    }

}
