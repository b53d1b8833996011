/*
 * Fills a ListView with selectable plan entries from TypeModel.DataBean. Each row shows a title
 * built from type and price, the description, and a check icon driven only by the bean's isSelect
 * flag. To change the selection, update the beans and refresh the adapter.
 */
package com.ixreren.worker.MyInsurance.gzzrx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixreren.worker.R;

import java.util.List;

public class TypeListAdapter extends BaseAdapter{

    private List<TypeModel.DataBean> list;
    private Context context;

    public TypeListAdapter(Context context,List<TypeModel.DataBean> list){
        this.list=list;
        this.context=context;
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call and ignores convertView, so no row state carries over
        // between positions.
        View view=LayoutInflater.from(context).inflate(R.layout.item_gzzrx_pob_listview, parent,false);
        TextView tv_type_name=(TextView) view.findViewById(R.id.type_name);
        TextView tv_content=(TextView) view.findViewById(R.id.tv_content);
        ImageView iv_select=(ImageView) view.findViewById(R.id.iv_select);
        TypeModel.DataBean dataBean = list.get(position);
        // isValid "0" greys both texts (0xff999999); any other value uses the darker 0xff333333.
        if(dataBean.getIsValid().equals("0")){
            tv_type_name.setTextColor(0xff999999);
            tv_content.setTextColor(0xff999999);
        }else{
            tv_type_name.setTextColor(0xff333333);
            tv_content.setTextColor(0xff333333);
        }
        // For type "A" and price "100" the title reads "方案A：100元".
        tv_type_name.setText("方案"+dataBean.getType()+"："+dataBean.getPrice()+"元");
        tv_content.setText(dataBean.getDesc());

        if(dataBean.isSelect()){
            iv_select.setImageResource(R.mipmap.icon_invoice_checkp);
        }else{
            iv_select.setImageResource(R.mipmap.icon_invoice_checkn);
        }
        return view;
    }
}
