package top.melmevex.kangaroofit.ui.view.simplespinner;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

/**
 * Shows the selected item's view of its adapter; a tap opens the whole list in a popup, and
 * picking a row selects it and tells the listener.
 */
public class SimpleSpinner extends LinearLayout {
    private BaseAdapter adapter;
    private int selectedIndex;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private ListPopupWindow popup;

    public SimpleSpinner(Context context) {
        super(context);
        init(context);
    }

    public SimpleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        // Modal, so the popup takes touch and key input while it is shown.
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes first. The picked row is then shown, and only after that is the
                // listener told.
                popup.dismiss();
                showItem(position);
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No popup opens before an adapter is set or while it is empty.
                if (adapter != null && adapter.getCount() > 0) {
                    popup.show();
                }
            }
        });
    }

    /**
     * Shows the item at selectedIndex; the listener is not told, as nothing was picked yet.
     */
    public void setAdapter(BaseAdapter adapter, int selectedIndex) {
        this.adapter = adapter;
        popup.setAdapter(adapter);
        // Redraws the shown item when the adapter's data change.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // The index is kept across data changes. If it is now out of range, the spinner
                // shows nothing.
                showItem(SimpleSpinner.this.selectedIndex);
            }
        });
        showItem(selectedIndex);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Needs the adapter set. An index below 0 or past the end clears the spinner but is still
     * stored.
     */
    private void showItem(int index) {
        selectedIndex = index;
        removeAllViews();
        if (index >= 0 && index < adapter.getCount()) {
            // A new view every time, since no convertView is passed.
            addView(adapter.getView(index, null, this));
        }
    }
}
