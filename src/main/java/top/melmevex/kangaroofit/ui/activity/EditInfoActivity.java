/*
 * A single-value editor whose mode comes from the "type" extra: 0 sex, 1 birthday, 2 height, 3
 * weight, each with its own title and input type. Confirming returns the typed text to the caller
 * in the "content" extra with RESULT_OK. Saving the value is left to the caller.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;
import top.melmevex.kangaroofit.model.KanUserManager;
import top.melmevex.kangaroofit.model.entity.User;

public class EditInfoActivity extends BaseActivity {

    @Bind(R.id.title_text)
    TextView titleTextView;
    @Bind(R.id.back) ImageView backView;
    @Bind(R.id.title_confirm)TextView confirmView;
    @Bind(R.id.valueInput)TextView valueInput;
    /**
     * -1 means no mode; afterCreate overwrites it from the intent.
     */
    int type = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        confirmView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);

        type =  getIntent().getIntExtra("type",-1);

         // Set before the switch, so any type outside 0 to 3 keeps this title and the input's
         // layout input type.
         titleTextView.setText(getResources().getString(R.string.edit_user_name));
        switch (type){
            case 0:
                titleTextView.setText("编辑性别");
                valueInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                titleTextView.setText("编辑生日");
                valueInput.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 2:
                titleTextView.setText("编辑身高");
                // Digits only, without the decimal flag the height and weight setup screen uses,
                // so 172.5 cannot be typed here.
                valueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 3:
                titleTextView.setText("编辑体重");
                valueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
        }



    }

    @OnClick(R.id.back)
    public void myBack(){
        finish();
    }

    @OnClick(R.id.title_confirm)
    public void confirmModify(){

        User user = KanUserManager.getInstance().getUser();
        String input=valueInput.getText().toString();
        // With no cached user or an empty input, the click does nothing and the screen stays open.
        if(user!=null&&input.length()!=0) {
            // Reusing the launching intent means its "type" extra travels back in the result,
            // which lets the caller tell which field the content belongs to.
            Intent intent=getIntent();
            intent.putExtra("content",valueInput.getText().toString());
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
