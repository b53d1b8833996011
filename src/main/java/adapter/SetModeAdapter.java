/*
 * Draws each PizhunModel.DataBean in a ListView as a name and a circle icon, reusing rows handed
 * back as convertView. The check state is read from the bean on every bind. The screen moves the
 * tick by changing the isCheck flags in the shared list and calling notifyDataSetChanged.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.PizhunModel;

import java.util.List;

/**
 * Single-choice list (dispatch mode, level): each row's name with a tick when isCheck is set. The
 * screens keep exactly one row checked.
 */
public class SetModeAdapter extends BaseAdapter {
    private Context context;
    private List<PizhunModel.DataBean> list;
    private LayoutInflater inflater;

    public SetModeAdapter(Context context, List<PizhunModel.DataBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_set_mode, parent, false);
        }
        // Views are found again on each bind, since no holder is cached.
        TextView tv_mode_name = (TextView) convertView.findViewById(R.id.tv_mode_name);
        ImageView iv_mode_check = (ImageView) convertView.findViewById(R.id.iv_mode_check);
        tv_mode_name.setText(list.get(position).getName());
        // Both branches set the icon, so a recycled row never shows a stale tick.
        if (list.get(position).isCheck()) {
            iv_mode_check.setImageResource(R.mipmap.icon_select_circle);
        } else {
            iv_mode_check.setImageResource(R.mipmap.icon_unselect_circle);
        }
        return convertView;
    }
}
