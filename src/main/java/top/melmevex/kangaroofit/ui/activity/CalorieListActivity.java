/*
 * Shows the user's calorie history as a paged list with pull-to-refresh and load-more. initData
 * resets paging, loads the first page in place of the current records, and separately loads the
 * training totals for the summary line. loadMoreData appends the next page when scrolling stops on
 * the last row, and it stops once an empty page arrives. Both methods share pageNum,
 * isAllDataFetched and the records list, and both do nothing without a logged-in user. A
 * successful return from the add-record screen reloads from page one.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;
import top.melmevex.kangaroofit.model.KanUserManager;
import top.melmevex.kangaroofit.model.entity.CalorieRecord;
import top.melmevex.kangaroofit.model.entity.TrainData;
import top.melmevex.kangaroofit.model.entity.User;
import top.melmevex.kangaroofit.network.RetrofitManager;
import top.melmevex.kangaroofit.ui.adapter.CalorieListAdapter;

public class CalorieListActivity extends BaseActivity {

    @Bind(R.id.title_text)
    TextView titleTextView;

    @Bind(R.id.back)
    ImageView backView;

    @Bind(R.id.title_layout)
    ViewGroup titleLayout;

    @Bind(R.id.weight_history_list)
    ListView listView;

    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Bind(R.id.calorie_tip)
    TextView calorieTip;
    @Bind(R.id.latestRecord)
    TextView calorielatestRecord;

    CalorieListAdapter adapter;
    /**
     * The adapter holds this same list; it is changed in place and followed by
     * notifyDataSetChanged, so replacing it with a new list would leave the adapter showing the
     * old one.
     */
    List<CalorieRecord> records = new ArrayList<>();
    /**
     * Set while a load-more request is in flight, so that scroll events cannot start a second one;
     * only loadMoreData sets or clears it.
     */
    private boolean isLoading = false;


    User user = null;

    /**
     * The next page to request. It advances only after a page with at least one record, so after
     * pages 1 and 2 have loaded it is 3.
     */
    private int pageNum = 1;
    private int pageSize = 30;
    /**
     * Set by loadMoreData when a page comes back empty, and cleared only by initData.
     */
    private boolean isAllDataFetched = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calorie_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        titleTextView.setText("我的卡路里");
        backView.setVisibility(View.VISIBLE);

        adapter = new CalorieListAdapter(this, records);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount() - 1 is the last index, so with 30 rows loaded this fires when row 29
                // is visible and scrolling has stopped.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    loadMoreData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refreshData();
            }
        });

        initData();
    }

    private void initData() {

        user = KanUserManager.getInstance().getUser();
        if (user != null) {
            pageNum = 1;
            isAllDataFetched = false;

            // A pull already shows the spinner; this turns it on for loads that did not start from
            // a pull.
            if (!swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(true);
            // The request runs on a new thread and its result is handled on the main thread,
            // because the handler touches views.
            RetrofitManager.kangrooService.getCalorieHis(user.getId(),
                    pageNum, pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(calorieResponse -> {
                        if (!isDestroyed()) {
                            swipeRefreshLayout.setRefreshing(false);
                            if (calorieResponse.getStatus() == 0 &&
                                    calorieResponse.getCalorieList() != null &&
                                    calorieResponse.getCalorieList().size() > 0) {
                                // A successful first page replaces every record, so a refresh
                                // never duplicates earlier pages, and pageNum moves from 1 to 2.
                                records.clear();
                                records.addAll(calorieResponse.getCalorieList());
                                adapter.notifyDataSetChanged();
                                pageNum++;
                                // The first record is shown as the latest; for example, a calorie
                                // value of 250 reads 250K/cal.
                                calorielatestRecord.setText(""+records.get(0).getCalorie()+"K/cal");
                            } else {
                                // A non-zero status or an empty first page leaves the old records
                                // in place and shows the server's message.
                                Toast.makeText(getApplicationContext(), calorieResponse.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, throwable -> {
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getApplicationContext(), throwable.toString(), Toast.LENGTH_SHORT).show();
                    });
        }

        // Independent of the history request, so the summary line can update before or after the
        // list.
        if (user != null) {
            RetrofitManager.kangrooService.getTotalTrainData(user.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(trainDataResponse -> {
                                // The totals are stored on KanUserManager and read back from it.
                                // For example, 1234.5 calories is shown as 总消耗1234.50k/cal through
                                // %.2f.
                                KanUserManager.getInstance().setTotalTrainData(trainDataResponse.getTrainDataTotal());
                                TrainData trainData = KanUserManager.getInstance().getTotalTrainData();
                                if (trainData != null) {
                                    calorieTip.setText("总消耗" + String.format("%.2f", trainData.getCalories()) + "k/cal");
                                }
                            }
                            , throwable -> Toast.makeText(this, throwable.toString(), Toast.LENGTH_SHORT).show()
                    );
        }
    }

    private void loadMoreData() {
        // Returns at once while a page is loading or after the end has been reached, so repeated
        // idle scroll events at the bottom send no duplicate requests.
        if (isAllDataFetched || isLoading)
            return;
        if (user != null) {
            // The progress bar and isLoading are set together here and cleared together on both
            // reply paths.
            progressBar.setVisibility(View.VISIBLE);
            isLoading = true;
            RetrofitManager.kangrooService.getCalorieHis(user.getId(),
                    pageNum, pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(calorieResponse -> {
                        if (!isDestroyed()) {
                            progressBar.setVisibility(View.GONE);
                            isLoading = false;
                            if (calorieResponse.getStatus() == 0 &&
                                    calorieResponse.getCalorieList() != null &&
                                    calorieResponse.getCalorieList().size() > 0) {
                                // Appends without clearing, so the rows already loaded keep their
                                // places.
                                records.addAll(calorieResponse.getCalorieList());
                                adapter.notifyDataSetChanged();
                                pageNum++;

                            }
                            // An empty page, or an error reply with no list, marks the end of the
                            // history, so later loadMoreData calls return at once until initData
                            // resets the flag.
                            if (calorieResponse.getCalorieList() == null || calorieResponse.getCalorieList().size() == 0) {
                                isAllDataFetched = true;
                                Toast.makeText(getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, throwable -> {
                        if (!isDestroyed()) {
                            progressBar.setVisibility(View.GONE);
                            isLoading = false;
                            Toast.makeText(getApplicationContext(), throwable.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    private void refreshData() {
        initData();
    }

    @OnClick(R.id.back)
    public void myBack() {
        finish();
    }

    @OnClick(R.id.record)
    public void record() {
        Intent intent = new Intent(this, AddWeightRecordActivity.class);
        // Passes isCalorie as true to AddWeightRecordActivity; request code 0 brings the result
        // back to onActivityResult.
        intent.putExtra("isCalorie", true);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK triggers a full reload from page one, so a newly added
        // record appears after the reload.
        if (resultCode == Activity.RESULT_OK) {
            initData();
        }
    }
}
