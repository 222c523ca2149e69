/*
 * Shows training history records from a caller-supplied list, one row per TrainingItem with its
 * creation time, mode label and a duration and calorie summary. The list is kept by reference, not
 * copied, so getCount and getView read whatever the caller's list holds at that moment. Rows are
 * recycled through a ViewHolder stored in the view's tag.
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
import top.melmevex.kangaroofit.model.entity.ModeTraining;
import top.melmevex.kangaroofit.model.entity.TrainingItem;

/**
 * 训练历史记录Adapter
 */

public class TrainingListAdapter extends BaseAdapter {

    Context mContext;

    /**
     * Must be non-null; getCount calls size on it directly.
     */
    List<TrainingItem> mList;

    public TrainingListAdapter(Context context, List<TrainingItem> mList){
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
        // Position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_training_data, null);
            viewHolder = new ViewHolder();
            viewHolder.recordDate = (TextView) convertView.findViewById(R.id.record_date);
            viewHolder.recordMode = (TextView) convertView.findViewById(R.id.record_mode);
            viewHolder.recordDescription = (TextView) convertView.findViewById(R.id.record_data);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TrainingItem item = mList.get(position);

        // Period gets one decimal and calories two, formatted in the default locale: period 12.34
        // and calories 56.789 give 12.3min/56.79kcal.
        viewHolder.recordDescription.setText(String.format("%.1f", item.getPeriod()) + "min/" + String.format("%.2f", item.getCalories()) + "kcal");
        viewHolder.recordDate.setText(item.getCreate_time());
        // The mode label is looked up in ModeTraining.modeParaMap by the item's training mode.
        viewHolder.recordMode.setText(ModeTraining.modeParaMap.get(item.getTraining_mode()));
        return convertView;
    }

    class ViewHolder{
        public TextView recordDate;
        public TextView recordMode;
        public TextView recordDescription;
    }
}
