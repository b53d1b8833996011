/*
 * ListView adapter that shows one row per schedule entry in the jihua_list_item layout, with the
 * time stage, organisation name, worker name and address. The address is always shown and
 * xing_layout is always hidden. Row backgrounds alternate between two colours by position. Views
 * are recycled through convertView and rebound from the list on each call.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixreren.worker.R;

import demon.MasterListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 派期Adapter
 */
public class PaiqiAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty list assigned here is replaced by the constructor argument, so getCount throws on
     * a null list.
     */
    private List<MasterListModel.DateModel> list = new ArrayList<MasterListModel.DateModel>();
    private LayoutInflater inflater;


    public PaiqiAdapter(Context context, List<MasterListModel.DateModel> list) {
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
        // The row id is just its position, so ids change when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, and only a null convertView inflates a new row, with no
        // parent.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.jihua_list_item, null);
        }
        TextView timeStageName = (TextView) convertView.findViewById(R.id.timeStageName);//时间
        TextView levelName = (TextView) convertView.findViewById(R.id.levelName);//机构
        TextView workerName = (TextView) convertView.findViewById(R.id.workerName);//阿姨
        LinearLayout xing_layout = (LinearLayout) convertView.findViewById(R.id.xing_layout);
        TextView address = (TextView) convertView.findViewById(R.id.address);
        // Both visibilities are set on every call so a recycled row cannot keep another state.
        address.setVisibility(View.VISIBLE);
        xing_layout.setVisibility(View.GONE);

        timeStageName.setText(list.get(position).getTimeStageName());
        levelName.setText(list.get(position).getOrgName());
        workerName.setText(list.get(position).getWorkerName());
        address.setText(list.get(position).getAddress());

        LinearLayout listItem_bg = (LinearLayout) convertView.findViewById(R.id.listItem_bg);
        // Even positions (0, 2, 4, ...) get the BackGroung colour and odd ones white; both
        // branches set it because rows are reused at different positions.
        if (position % 2 == 0) {
            listItem_bg.setBackgroundResource(R.color.BackGroung);
        } else {
            listItem_bg.setBackgroundResource(com.luck.picture.lib.R.color.white);
        }

        return convertView;
    }



}
