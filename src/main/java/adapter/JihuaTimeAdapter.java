package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.JihuaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Time-stage chips of the plan screen, highlighted while ticked.
 */
public class JihuaTimeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<JihuaModel.DateModel> list = new ArrayList<>();

    public JihuaTimeAdapter(Context context, List<JihuaModel.DateModel> list) {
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
        TextView textView = (TextView) convertView.findViewById(R.id.tv_manage_name);
        JihuaModel.DateModel item = list.get(position);
        textView.setText(item.getName());
        // Drawn like the option grid beside it (ManageDialogAdapter).
        if (item.isCheck()) {
            textView.setBackgroundResource(R.drawable.button_backgroud_blue2);
            textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.button_backgroud_white);
            textView.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }
}
