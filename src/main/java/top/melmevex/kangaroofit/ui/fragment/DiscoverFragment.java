/*
 * Shows the discover screen from fragment_discover and restyles its shared title bar: the text
 * title is hidden, the bar turns white and the title image appears.
 */
package top.melmevex.kangaroofit.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.base.BaseFragment;

public class DiscoverFragment extends BaseFragment {

    /**
     * These field names must match the ones the binder assigns, so renaming one means changing the
     * binder too.
     */
    @Bind(R.id.title_text)
    TextView titleTextView;
    @Bind(R.id.include)
    ViewGroup titleLayout;
    @Bind(R.id.title_set)
    ImageView titleSetImageView;
    @Bind(R.id.title_img)
    ImageView titleImageView;
    @Bind(R.id.title_bottom_line)
    View titleBottomLine;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    /**
     * The bound fields must already be set when this runs, because it uses them without null
     * checks.
     */
    @Override
    protected void afterViewCreated(View view, Bundle savedInstanceState) {
        titleTextView.setVisibility(View.GONE);
        titleLayout.setBackgroundColor(Color.WHITE);
        titleImageView.setVisibility(View.VISIBLE);
    }
}
