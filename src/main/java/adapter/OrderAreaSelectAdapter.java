/*
 * Fills a ListView from the caller's list of AreaBean rows, each with a name and a tick image. The
 * selection lives in each bean's isSelect flag. The screen sets the flags and calls
 * notifyDataSetChanged to move the mark, and the adapter paints whatever flags it finds.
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

import demon.ProvinceListM;

import java.util.List;

/**
 * 地区选择列表: a province, city or district per row, the selected one (isSelect) marked and in the
 * main colour.
 */
public class OrderAreaSelectAdapter extends BaseAdapter {
    private Context context;
    private List<ProvinceListM.AreaBean> list;
    private LayoutInflater inflater;

    public OrderAreaSelectAdapter(Context context, List<ProvinceListM.AreaBean> list) {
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
        // Recycled rows are taken as they come. Both views are found again on every call, since no
        // holder is cached.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_area_select, parent, false);
        }
        TextView tv_area_name = (TextView) convertView.findViewById(R.id.tv_area_name);
        ImageView iv_area_select = (ImageView) convertView.findViewById(R.id.iv_area_select);
        ProvinceListM.AreaBean bean = list.get(position);
        tv_area_name.setText(bean.getAreaName());
        // Both branches set the colour and the tick, because a recycled row may still show the
        // previous item's state. INVISIBLE keeps the tick's space, so the names stay aligned
        // whether or not a row is selected.
        if (bean.isSelect()) {
            tv_area_name.setTextColor(context.getResources().getColor(R.color.MainColor));
            iv_area_select.setVisibility(View.VISIBLE);
        } else {
            tv_area_name.setTextColor(context.getResources().getColor(R.color.black));
            iv_area_select.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
