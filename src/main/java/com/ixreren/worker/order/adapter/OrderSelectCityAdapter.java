/*
 * Builds one row per city for a filter list, showing the city name, an all-check label and a grid
 * of that city's areas. Every getView call inflates a fresh row and a fresh OrderSelectBaseAdapter
 * over that city's area list. Area taps and all-check taps are then forwarded to the
 * CitySelectListener together with the row index and that row's grid adapter. The listener
 * therefore decides what the selection change is and can refresh the grid directly.
 */
package com.ixreren.worker.order.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreren.worker.R;
import com.ixreren.worker.order.model.CityModel;
import com.ixreren.worker.repairsContent.model.BaseKVBean;

import java.util.List;

import views.MyGridView;

public class OrderSelectCityAdapter extends BaseAdapter {
    private Activity activity;
    private List<CityModel> list;
    private CitySelectListener citySelectListener;

    public OrderSelectCityAdapter(Activity activity, List<CityModel> list, CitySelectListener citySelectListener) {
        this.activity = activity;
        this.list = list;
        this.citySelectListener = citySelectListener;
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getView index the list directly and are only
        // reached when the count is above zero.
        return list == null ? 0 : list.size();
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
    public View getView(final int pos, View convertView, ViewGroup parent) {
        final CityModel cityModel = list.get(pos);
        final List<BaseKVBean> area = cityModel.getAreaList();
        // convertView is ignored and a new row is inflated on every call, so each row gets its own
        // grid adapter, and that is the instance the listener receives.
        convertView = LayoutInflater.from(activity).inflate(R.layout.item_order_select_citys, parent, false);
        TextView tvCityName = (TextView) convertView.findViewById(R.id.tv_city_name);
        tvCityName.setText(cityModel.getCityInfo());
        final TextView tv_allCheck = (TextView) convertView.findViewById(R.id.tv_city_allCheck);
        MyGridView gv_area = (MyGridView) convertView.findViewById(R.id.gv_area);
        final OrderSelectBaseAdapter orderSelectBaseAdapter = new OrderSelectBaseAdapter(activity, area);
        gv_area.setAdapter(orderSelectBaseAdapter);
        // A transparent selector hides the grid's default press highlight.
        gv_area.setSelector(new ColorDrawable(0));
        gv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // pos is the city row and position is the cell in its area grid; for example,
                // tapping the third area of the second city calls selectItem(1, 2, adapter).
                citySelectListener.selectItem(pos,position, orderSelectBaseAdapter);
            }
        });
        tv_allCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               citySelectListener.selectAll(pos,orderSelectBaseAdapter);
            }
        });

        return convertView;
    }


    public interface CitySelectListener {
        /**
         * The first argument is the city row index, the second is the area index within that row's
         * grid, and the third is the grid's adapter.
         */
        void selectItem(int position, int pos, OrderSelectBaseAdapter orderSelectBaseAdapter);

        /**
         * Called from a row's all-check label with that city's row index.
         */
        void selectAll(int position, OrderSelectBaseAdapter orderSelectBaseAdapter);
    }
}
