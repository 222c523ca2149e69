/*
 * Binds a list of calorie records to rows of the shared record layout, one row per element, in
 * list order, with the position as the id. Rows are recycled. A row is inflated only when the list
 * view passes none, and its two text views are cached in a ViewHolder kept as the row's tag. The
 * constructor keeps the caller's list reference, so count and rows follow that list's contents.
 */
package top.melmevex.kangaroofit.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.model.entity.CalorieRecord;

/**
 * 卡路里历史记录Adapter
 */

public class CalorieListAdapter extends BaseAdapter {

    Context mContext;

    List<CalorieRecord> mList;

    public CalorieListAdapter(Context context, List<CalorieRecord> mList){
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout root's own layout params are not resolved
            // against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_record, null);
            viewHolder = new ViewHolder();
            viewHolder.recordValue = (TextView) convertView.findViewById(R.id.record_value);
            viewHolder.recordDate = (TextView) convertView.findViewById(R.id.record_date);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row still carries the holder from its first inflation, so its views need
            // no lookup by id.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CalorieRecord item = mList.get(position);

        // The value is joined by string concatenation: a calorie value printing as 120 shows as
        // "120K/cal". The date appears as the record gives it.
        viewHolder.recordValue.setText(item.getCalorie() + "K/cal");
        viewHolder.recordDate.setText(item.getCreate_time());
        return convertView;
    }

    class ViewHolder{
        public TextView recordValue;
        public TextView recordDate;
    }
}
