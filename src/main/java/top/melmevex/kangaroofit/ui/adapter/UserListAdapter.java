/*
 * Lists users with name, password, remaining uses and a reset control, reading straight from the
 * caller's ArrayList. Pressing reset writes zero uses back into that User and redraws the list, so
 * the edit lands in the shared list rather than a copy.
 */
package top.melmevex.kangaroofit.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import top.melmevex.kangaroofit.R;
import top.melmevex.kangaroofit.bean.User;

public class UserListAdapter extends BaseAdapter {

    /**
     * Held by reference and must be non-null, since getCount calls size on it.
     */
    ArrayList<User> users;
    Context context;

    public class ViewHolder {
        public TextView userTextView;
        public TextView pwdTextView;
        public TextView timesTextView;
        public TextView resetTextView;
    }

    public UserListAdapter(Context context, ArrayList<User> users) {
        this.users = users;
        this.context = context;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_item, null);
            ViewHolder vh = new ViewHolder();
            vh.userTextView = (TextView) convertView.findViewById(R.id.user);
            vh.pwdTextView = (TextView) convertView.findViewById(R.id.pwd);
            vh.timesTextView = (TextView) convertView.findViewById(R.id.times);
            vh.resetTextView = (TextView) convertView.findViewById(R.id.reset);
            convertView.setTag(vh);
        }

        // Both branches reach here: a fresh row has just had its holder tagged, and a recycled one
        // already carries it.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        User user = users.get(position);
        viewHolder.userTextView.setText(user.getUserName());
        viewHolder.pwdTextView.setText(user.getPwd());
        // Remaining uses are maxTimes minus times: a maximum of 10 with 3 used shows 7. The
        // empty-string concatenation turns the int into text so setText does not treat it as a
        // resource id.
        int times = user.getMaxTimes() - user.getTimes();
        viewHolder.timesTextView.setText("" + times);
        // A new listener is attached on every bind, so a recycled row resets the user at its
        // current position, not the one it first showed.
        viewHolder.resetTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                users.get(position).setTimes(0);
                // Redraws the rows so the remaining count returns to maxTimes.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }
}
