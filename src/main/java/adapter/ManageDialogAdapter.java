package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.ManageTypeModel;

import java.util.List;

/**
 * Option grid of the team filters and the organisation picker: each option's name, highlighted
 * while isCheck is set. The screens toggle the flags.
 */
public class ManageDialogAdapter extends BaseAdapter {
    private Context context;
    private List<ManageTypeModel.DateModel> list;
    private LayoutInflater inflater;

    public ManageDialogAdapter(Context context, List<ManageTypeModel.DateModel> list) {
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
            convertView = inflater.inflate(R.layout.item_manage_dialog, parent, false);
        }
        TextView tv_manage_name = (TextView) convertView.findViewById(R.id.tv_manage_name);
        tv_manage_name.setText(list.get(position).getName());
        if (list.get(position).isCheck()) {
            tv_manage_name.setBackgroundResource(R.drawable.button_backgroud_blue2);
            tv_manage_name.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            tv_manage_name.setBackgroundResource(R.drawable.button_backgroud_white);
            tv_manage_name.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }
}
