/*
 * Hosts three tab fragments in one container and switches them from a radio group. Each tab change
 * runs one fragment transaction. The transaction adds the chosen fragment under its tag the first
 * time and shows it after that, and it hides every other tab that has already been added.
 * Fragments are found again by tag, so a tab's fragment is reused rather than rebuilt. On a fresh
 * start the first tab is shown. After recreation the fragment manager brings its fragments back
 * itself.
 */
package top.melmevex.kangaroofit.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseActivity;
import top.melmevex.kangaroofit.ui.fragment.DiscoverFragment;
import top.melmevex.kangaroofit.ui.fragment.MineFragment;
import top.melmevex.kangaroofit.ui.fragment.MotionFragment;

/**
 * The home screen: the Motion, Discover and Mine tabs. A tab's fragment is added the first time it
 * is chosen and afterwards only shown or hidden, so each keeps its state.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Tags by tab index: showTab and newTab both depend on index 0, 1 and 2 meaning motion,
     * discover and mine.
     */
    private static final String[] TAGS = {"motion", "discover", "mine"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        RadioGroup tabs = (RadioGroup) findViewById(R.id.home_tabs);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.tab_motion) {
                showTab(0);
            } else if (checkedId == R.id.tab_discover) {
                showTab(1);
            } else if (checkedId == R.id.tab_mine) {
                showTab(2);
            }
        });
        // Runs only on a fresh start. After recreation the saved fragments return with their shown
        // or hidden state, and adding tab 0 again would put a second copy in the container.
        if (savedInstanceState == null) {
            showTab(0);
        }
    }

    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Example: showTab(2) after tab 0 was shown finds no "mine", so it adds one and hides
        // "motion". It skips "discover" because that tab was never added.
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    ft.add(R.id.home_container, newTab(i), TAGS[i]);
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
        }
        // Commit does not run at once, so the new fragment cannot be found by tag until the main
        // looper runs the transaction.
        ft.commit();
    }

    /**
     * Any index other than 0 or 1 gives the Mine fragment.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new MotionFragment();
            case 1:
                return new DiscoverFragment();
            default:
                return new MineFragment();
        }
    }
}
