package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.DataBaseModel;

import java.util.List;

/**
 * Grid of selectable names (banks, services): an item whose isChecked is "1" shows as selected.
 * The screen toggles isChecked and calls notifyDataSetChanged.
 */
public class BankNameAdapter extends BaseAdapter {
    private List<DataBaseModel> list;
    private Context context;
    private LayoutInflater inflater;

    public BankNameAdapter(List<DataBaseModel> list, Context context) {
        this.list = list;
        this.context = context;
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
            convertView = inflater.inflate(R.layout.item_bank_name, parent, false);
        }
        TextView tv_bank_name = (TextView) convertView.findViewById(R.id.tv_bank_name);
        DataBaseModel bean = list.get(position);
        tv_bank_name.setText(bean.getName());
        // Both branches set the look, since rows are reused.
        if ("1".equals(bean.getIsChecked())) {
            tv_bank_name.setBackgroundResource(R.drawable.button_backgroud_blue2);
            tv_bank_name.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            tv_bank_name.setBackgroundResource(R.drawable.button_backgroud_white);
            tv_bank_name.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }
}
