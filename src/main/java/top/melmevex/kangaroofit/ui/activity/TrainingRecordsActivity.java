/*
 * Shows the signed-in user's training history as a list, with a header summing calories, minutes
 * and session count. afterCreate sets up the title, back button, list adapter and pull-to-refresh,
 * then starts two independent server requests. Both requests run on a new thread and deliver their
 * results on the main thread. The summary request fills the three header text views. The list
 * request replaces the shared records list and notifies the adapter. Tapping a row passes that
 * row's record to TrainingDetailActivity. If KanUserManager has no user, neither request is sent.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;
import top.melmevex.kangaroofit.model.KanUserManager;
import top.melmevex.kangaroofit.model.entity.TrainData;
import top.melmevex.kangaroofit.model.entity.TrainingItem;
import top.melmevex.kangaroofit.model.entity.User;
import top.melmevex.kangaroofit.network.RetrofitManager;
import top.melmevex.kangaroofit.ui.adapter.TrainingListAdapter;

public class TrainingRecordsActivity extends BaseActivity {
    @Bind(R.id.title_text)
    TextView titleTextView;
    @Bind(R.id.back)
    ImageView backView;
    @Bind(R.id.title_layout)
    ViewGroup titleLayout;

    @Bind(R.id.training_history_list)
    ListView listView;
    @Bind(R.id.textViewCalorie)
    TextView textViewCalorie;
    @Bind(R.id.textViewTime)
    TextView textViewTime;
    @Bind(R.id.textViewTimes)
    TextView textViewTimes;

    /**
     * The adapter is given this same list instance, so changes made here show up after
     * notifyDataSetChanged. It is only changed from main-thread callbacks.
     */
    List<TrainingItem> records = new ArrayList<>();
    TrainingListAdapter adapter;

    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private boolean isLoading = false;

    /**
     * Reset to 1 before every list request and advanced after a non-empty reply. pageSize asks for
     * 30 items per page.
     */
    private int pageNum = 1;
    private int pageSize = 30;
    private boolean isAllDataFetched = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_training_records;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        titleTextView.setText("训练日志");
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(v -> {
            finish();
        });
        // The adapter wraps records by reference rather than holding its own copy.
        adapter = new TrainingListAdapter(this, records);
        listView.setAdapter(adapter);
        // A pull gesture reloads page 1 and replaces the list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTrainingList();
            }
        });
        // The two requests do not depend on each other and may finish in either order.
        getTrainingSummary();
        getTrainingList();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TrainingRecordsActivity.this, TrainingDetailActivity.class);
                // Rows map one-to-one to records, so position indexes the list directly. The item
                // is passed as the "data" extra.
                intent.putExtra("data", records.get(position));
                startActivity(intent);
            }
        });

    }

    /**
     * Fetches the totals and stores them in KanUserManager. It then reads them back from the
     * manager, so the header shows whatever the manager now holds.
     */
    private void getTrainingSummary() {
        User user = KanUserManager.getInstance().getUser();
        if (user != null) {
            RetrofitManager.kangrooService.getTotalTrainData(user.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(trainDataResponse -> {
                        KanUserManager.getInstance().setTotalTrainData(trainDataResponse.getTrainDataTotal());
                        TrainData data = KanUserManager.getInstance().getTotalTrainData();
                        if(data!=null){
                            // Calories are rounded to two decimals and minutes to one, using the
                            // default locale. For example, 123.456 becomes "123.46" and 45 becomes
                            // "45.0".
                            String cal = String.format("%.2f",data.getCalories());
                            String time = String.format("%.1f",data.getTimeTotal());
                            String times = data.getTimes()+"";
                            // The span covers only the unit suffix, from the end of the number to
                            // the end of the string. For "123.46/kcal" that is indices 6 to 11,
                            // and the unit renders at half size.
                            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);

                            SpannableString calSpan = new SpannableString(cal+"/kcal");
                            calSpan.setSpan(sizeSpan,cal.length(),calSpan.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            SpannableString timesSpan = new SpannableString(times+"/次");
                            timesSpan.setSpan(sizeSpan,times.length(),timesSpan.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            SpannableString timeSpan = new SpannableString(time+"/min");
                            timeSpan.setSpan(sizeSpan,time.length(),timeSpan.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            textViewCalorie.setText(calSpan);
                            textViewTime.setText(timeSpan);
                            textViewTimes.setText(timesSpan);
                        }
                    },throwable -> Toast.makeText(this,throwable.toString(),Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Always requests page 1 and replaces the list on success, so both pull-to-refresh and the
     * first load go through here.
     */
    private void getTrainingList() {
        User user = KanUserManager.getInstance().getUser();
        if(user!=null){
            pageNum = 1;
            isAllDataFetched  = false;
            // A swipe has already shown the indicator, so it is only switched on when the load was
            // started in code.
            if(!swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(true);
            RetrofitManager.kangrooService.getTrainingHistory(user.getId(),pageNum,pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(response -> {
                        // The reply can arrive after the activity is destroyed. Touching its views
                        // then is skipped.
                        if(!isDestroyed()){
                            swipeRefreshLayout.setRefreshing(false);
                            // The list is only replaced for status 0 with a non-empty list.
                            // Otherwise the old rows stay and the server's message is toasted,
                            // including when status 0 comes back with an empty list.
                            if(response.getStatus()==0 && response.getItemList()!=null && response.getItemList().size()>0){
                                records.clear();
                                records.addAll(response.getItemList());
                                adapter.notifyDataSetChanged();
                                pageNum++;
                            }else {
                                Toast.makeText(getApplicationContext(),response.getMsg(),Toast.LENGTH_SHORT).show();
                            }

                        }
                    },throwable -> {
                        if(!isDestroyed()){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Uses the application context, so the error toast is shown even if the
                        // activity has been destroyed.
                        Toast.makeText(getApplicationContext(),throwable.toString(),Toast.LENGTH_SHORT).show();
                    });

        }


    }

    /**
     * Builds three sample items that share one timestamp, the current time in milliseconds as a
     * string. It appends them to records without clearing first and refreshes the adapter.
     */
    private void mockTraingingList() {
        String timestamp=""+new Date().getTime();
        TrainingItem item1 = new TrainingItem();
        item1.setTraining_mode("M1");
        item1.setCalories(300);
        item1.setPeriod(20);
        item1.setCreate_time(timestamp);
        TrainingItem item2 = new TrainingItem();
        item2.setTraining_mode("M2");
        item2.setCalories(300);
        item2.setPeriod(20);
        item2.setCreate_time(timestamp);
        TrainingItem item3 = new TrainingItem();
        item3.setTraining_mode("M3");
        item3.setCalories(300);
        item3.setPeriod(20);
        item3.setCreate_time(timestamp);

        records.add(item1);
        records.add(item2);
        records.add(item3);
        adapter.notifyDataSetChanged();
    }
}
