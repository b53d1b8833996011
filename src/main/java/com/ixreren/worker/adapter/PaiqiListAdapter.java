/*
 * Adapter for an AbsListView that shows each DateModel as a row with its time-stage name and
 * address, filled through the base CommonAdapter's holder by view id.
 */
package com.ixreren.worker.adapter;

import android.content.Context;

import com.ixreren.worker.R;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import demon.MasterListModel;

import java.util.List;

public class PaiqiListAdapter extends CommonAdapter<MasterListModel.DateModel> {

    private MyOnclicklistener myOnclicklistener;

    public void setMyOnclicklistener(MyOnclicklistener myOnclicklistener) {
        this.myOnclicklistener = myOnclicklistener;
    }

    public PaiqiListAdapter(Context context, int layoutId, List<MasterListModel.DateModel> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Both texts are set straight from the model with no empty check.
     */
    @Override
    public void convert(ViewHolder holder, MasterListModel.DateModel item) {
        holder.setText(R.id.paiqi_time, item.getTimeStageName());
        holder.setText(R.id.paiqi_address, item.getAddress());
    }

    public interface MyOnclicklistener {
        void onClickDelte(String id);
    }
}
