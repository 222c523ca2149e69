/*
 * Shows a paged history of the signed-in user's weight records, with a header for the stored
 * weight and BMI. initData loads page 1 and replaces records; loadMoreData appends the next page
 * when the list is scrolled to its end. Both share pageNum, the records list and the loading
 * flags. Pull-to-refresh and a RESULT_OK return from AddWeightRecordActivity both go back through
 * initData. Network calls run on a new thread and deliver on the main thread, so every change to
 * the shared state happens there.
 */
package top.melmevex.kangaroofit.ui.activity;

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
import top.melmevex.kangaroofit.kutil.BMIUtil;
import top.melmevex.kangaroofit.model.KanUserManager;
import top.melmevex.kangaroofit.model.entity.User;
import top.melmevex.kangaroofit.model.entity.WeightRecord;
import top.melmevex.kangaroofit.network.RetrofitManager;
import top.melmevex.kangaroofit.ui.adapter.WeightListAdapter;

public class WeightListActivity extends BaseActivity {


    @Bind(R.id.title_text)
    TextView titleTextView;
    @Bind(R.id.back)
    ImageView backView;
    @Bind(R.id.title_layout)
    ViewGroup titleLayout;

    @Bind(R.id.weight_history_list)
    ListView listView;
    /**
     * Same list instance the adapter displays, so appends show up after notifyDataSetChanged.
     */
    List<WeightRecord> records = new ArrayList<>();
    WeightListAdapter adapter;

    @Bind(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * True while a load-more request is in flight. Repeated scroll-idle events at the end then do
     * not send duplicate requests.
     */
    private boolean isLoading = false;
    /**
     * Cached signed-in user, re-read by initData. loadMoreData uses this cached value and sends
     * nothing when it is null.
     */
    User user = null;

    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.weight_tip)
    TextView weightTipTextView;
    @Bind(R.id.bmi_tip)
    TextView bmiTipTextView;

    /**
     * Next page to request. For example, initData fetches page 1 and, if it is non-empty, sets
     * this to 2; the next scroll to the end fetches page 2 and sets 3.
     */
    private int pageNum = 1;
    private int pageSize = 30;
    /**
     * Set once a load-more reply has no list. From then on loadMoreData does nothing until
     * initData resets it.
     */
    private boolean isAllDataFetched = false;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        titleTextView.setText("我的体重");
        backView.setVisibility(View.VISIBLE);

        adapter = new WeightListAdapter(this, records);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling has stopped and the last item is visible. With 30
                // rows, getCount() - 1 is 29, so the last visible position has to be 29.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    loadMoreData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        user = KanUserManager.getInstance().getUser();
        // Cleared first, so a missing user or a failed parse leaves no old weight text behind.
        weightTipTextView.setText("");
        if (user != null) {
            // Height and weight are stored as strings; an empty or non-numeric one leaves the tips
            // empty instead of closing the screen.
            try {
                // The stored height and weight strings are parsed and passed to BMIUtil.getBMI in
                // that order.
                double bmi = BMIUtil.getBMI(Double.parseDouble(user.getHeight()), Double.parseDouble(user.getWeight()));
                weightTipTextView.setText(String.format("%sKG", user.getWeight()));
                // bmi + "" prints the full double without rounding, giving for example "BMI
                // 22.857142857142858|" followed by the category.
                bmiTipTextView.setText(String.format("BMI %s|%s", bmi + "", BMIUtil.getBMICategory(bmi)));
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        // First load of page 1 when the screen opens.
        initData();

    }

    /**
     * Resets paging to page 1, clears the end-of-data flag, then requests the first page. A
     * successful reply replaces all current rows.
     */
    private void initData() {

        user = KanUserManager.getInstance().getUser();
        if (user != null) {
            pageNum = 1;
            isAllDataFetched = false;
            // The indicator is only switched on if a swipe has not already shown it.
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            }
            RetrofitManager.kangrooService.getWeightHis(user.getId(), pageNum, pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(weightResponse -> {
                        if (!isDestroyed()) {
                            swipeRefreshLayout.setRefreshing(false);
                            // Only status 0 with a non-empty list replaces the rows. Otherwise the
                            // current rows stay and the server message is toasted.
                            if (weightResponse.getStatus() == 0 && weightResponse.getWeightList() != null && weightResponse.getWeightList().size() > 0) {
                                records.clear();
                                records.addAll(weightResponse.getWeightList());
                                adapter.notifyDataSetChanged();
                                pageNum++;
                            } else {
                                Toast.makeText(getApplicationContext(), weightResponse.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                    }, throwable -> {
                        // This failure path stops the indicator and toasts the error without
                        // checking whether the activity still exists.
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(getApplicationContext(), throwable.toString(), Toast.LENGTH_SHORT).show();
                    });

        }


    }

    /**
     * Runs only when more pages may exist, no load-more is pending and a user is cached. The fetch
     * uses the current pageNum.
     */
    private void loadMoreData() {
        if (!isAllDataFetched && !isLoading && user != null) {
            progressBar.setVisibility(View.VISIBLE);

            isLoading = true;
            RetrofitManager.kangrooService.getWeightHis(user.getId(), pageNum, pageSize)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(weightResponse -> {
                        if (!isDestroyed()) {
                            progressBar.setVisibility(View.GONE);
                            isLoading = false;
                            // The server's message is toasted on every reply, whether or not it
                            // has data.
                            Toast.makeText(getApplicationContext(), weightResponse.getMsg(), Toast.LENGTH_SHORT).show();
                            if (weightResponse.getStatus() == 0 && weightResponse.getWeightList() != null && weightResponse.getWeightList().size() > 0) {
                                records.addAll(weightResponse.getWeightList());
                                adapter.notifyDataSetChanged();
                                pageNum++;
                            }
                            // An error reply carries no list; it ends the paging like an empty page.
                            if (weightResponse.getWeightList() == null || weightResponse.getWeightList().size() == 0) {
                                isAllDataFetched =true;
                                Toast.makeText(getApplicationContext(), "没有更多数据", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, throwable -> {
                        if(!isDestroyed()){
                            progressBar.setVisibility(View.GONE);
                            // Clearing the flag lets the next scroll to the end retry. pageNum was
                            // not advanced, so the same page is requested again.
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
        Intent intent = new Intent(this,AddWeightRecordActivity.class);
        // Request code 0. onActivityResult ignores the request code and checks only the result
        // code.
        startActivityForResult(intent,0);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads page 1. A cancelled return leaves the list as it was.
        if(resultCode==RESULT_OK){
            initData();
        }
    }
}
