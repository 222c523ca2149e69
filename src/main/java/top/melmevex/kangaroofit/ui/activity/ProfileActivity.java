/*
 * Shows the current user's profile and opens the screens that edit it. afterCreate styles the
 * shared title bar once. initData reads the user from KanUserManager and fills the text views. It
 * runs on every onResume and again when a child screen returns RESULT_OK, so edits made elsewhere
 * appear when this screen comes back. The name, motto and confirm clicks each open a separate
 * editing activity.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;
import top.melmevex.kangaroofit.model.KanUserManager;
import top.melmevex.kangaroofit.model.entity.User;

public class ProfileActivity extends BaseActivity{
    @Bind(R.id.title_text)
    TextView titleTextView;
    @Bind(R.id.title_layout)
    ViewGroup titleLayout;
    @Bind(R.id.title_bottom_line)
    View titleBottomLine;
    @Bind(R.id.back)
    ImageView backView;
    @Bind(R.id.user_name_edit)
    View userEdit;
    @Bind(R.id.user_motto_edit)
    View userMottoEdit;
    @Bind(R.id.name)
    TextView nameTextView;
    @Bind(R.id.motto)
    TextView mottoTextView;
    @Bind(R.id.sex)
    TextView sexTextView;
    @Bind(R.id.birth)
    TextView birthTextView;
    @Bind(R.id.height)
    TextView heightTextView;
    @Bind(R.id.weight)
    TextView weightTextView;
    /**
     * Refreshed by initData from the user manager; it stays null until the first onResume runs.
     */
    User user = null;
    int type = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        titleTextView.setText(getResources().getText(R.string.user_profile));
        titleTextView.setTextColor(Color.BLACK);
        titleLayout.setBackgroundColor(Color.WHITE);
        titleBottomLine.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener((v) -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * When no user is loaded, nothing is written and the views keep their previous text. A null
     * nickname, sex or birthday becomes an empty string. Height and weight get a unit appended, so
     * a height of 175 shows as 175cm.
     */
    private void initData(){
        user = KanUserManager.getInstance().getUser();
        if(user != null){
            nameTextView.setText(user.getNickName() == null ? "" : user.getNickName());
            sexTextView.setText(user.getSex() == null ? "" : user.getSex());
            birthTextView.setText(user.getBirthday() == null ? "" : user.getBirthday());
            heightTextView.setText(user.getHeight()+"cm");
            weightTextView.setText(user.getWeight()+"kg");
            // getFeatures is passed without a null check; a TextView shows a null text as empty.
            mottoTextView.setText(user.getFeatures());
        }
    }

    @OnClick(R.id.user_name_edit)
    public void editUserName(){
        baseStartActivity(EditNameActivity.class,0);
    }

    @OnClick(R.id.user_motto_edit)
    public void editUserMotto(){
        baseStartActivity(EditSignActivity.class,0);
    }

    @OnClick(R.id.confirm)
    public void confirmInfo(){
        // Uses the one-argument baseStartActivity, unlike the two edit handlers above, which also
        // pass 0.
        baseStartActivity(EditHeightAndWeightActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from a child screen triggers a reload here; onResume also reloads
        // whenever this activity returns to the foreground.
        if(resultCode ==  Activity.RESULT_OK){
            initData();
        }
    }
}
